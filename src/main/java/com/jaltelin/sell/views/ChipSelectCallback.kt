/*
 * Reports its fixed value on every toggle, ignoring the Boolean flag.
 */
package com.jaltelin.sell.views

private class ChipSelectCallback(
    private val value: String,
    private val onSelect: (String) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) = onSelect(value)
}
