package com.jaltelin.sell.fragments

/** Sets the cat-friendly property of the product on the post screen. */
internal class CatFriendlyToggle(
    private val page: PostHomePage,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Each change replaces the stored value with the switch state.
        page.mPostViewModel.productPropertyCatFriendly.setValue(checked)
    }
}
