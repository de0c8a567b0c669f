/*
 * Reports the chosen value through onSelect, then passes that value's position in modes to
 * page.changeMode.
 */
package com.jaltelin.profile.fragment

class ChangeModeAction(
    private val onSelect: (String) -> Unit,
    private val value: String,
    private val page: EditProfileInfoPage,
    private val modes: List<String>
) : () -> Unit {
    override fun invoke() {
        onSelect.invoke(value)
        // indexOf returns the first match, or -1 when the value is absent.
        val i = modes.indexOf(value)
        page.changeMode(i)
    }
}
