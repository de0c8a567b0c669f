/*
 * Does the same as ChangeModeAction: onSelect runs first, then page.changeMode gets the value's
 * index in modes.
 */
package com.jaltelin.profile.fragment

class ChangeModeFallbackAction(
    private val onSelect: (String) -> Unit,
    private val value: String,
    private val page: EditProfileInfoPage,
    private val modes: List<String>
) : () -> Unit {
    override fun invoke() {
        onSelect.invoke(value)
        // A value missing from modes is passed on as -1.
        val i: Int = modes.indexOf(value)
        page.changeMode(i)
    }
}
