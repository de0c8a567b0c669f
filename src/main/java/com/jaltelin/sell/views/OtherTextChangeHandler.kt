/*
 * A text change callback that reports non-blank input as the selection and stores it in the view
 * model's otherText.
 */
package com.jaltelin.sell.views

import com.jaltelin.sell.viewmodels.NewPostViewModel

internal class OtherTextChangeHandler(
    private val onSelected: (String?) -> Unit,
    private val model: NewPostViewModel
) : Function1<String, Unit> {
    override fun invoke(tfv: String) {
        // Blank input is ignored, so clearing the field keeps the last non-blank value in both the
        // caller's selection and the view model.
        if (tfv.isNotBlank()) {
            onSelected(tfv)
            model.otherText.value = tfv
        }
    }
}
