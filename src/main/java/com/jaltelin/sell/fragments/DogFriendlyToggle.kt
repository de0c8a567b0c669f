package com.jaltelin.sell.fragments

/** Sets the dog-friendly property of the product on the post screen. */
internal class DogFriendlyToggle(
    private val page: PostHomePage,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Each change replaces the stored value with the switch state.
        page.mPostViewModel.productPropertyDogFriendly.setValue(checked)
    }
}
