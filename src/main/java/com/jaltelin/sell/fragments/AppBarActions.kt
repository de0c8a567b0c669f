package com.jaltelin.sell.fragments

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jaltelin.sell.viewmodels.NewPostViewModel

/** Back actions of the post pages' app bars, which keep the back button hidden. */
internal object AppBarBackAction : () -> Unit {
    override fun invoke() {}
}

internal object AppBarBackCallback : () -> Unit {
    override fun invoke() {}
}

internal object AppBarNavigationAction : () -> Unit {
    override fun invoke() {}
}

/**
 * Shares the link of the listing being edited, in the same form as the product details share.
 * A new listing has no id yet, so there is nothing to share.
 */
internal class AppBarShareAction(private val page: Fragment, private val viewModel: NewPostViewModel) : () -> Unit {
    constructor(page: PostOtherItemsPage) : this(page, page.mPostViewModel)
    constructor(page: PostYardPage) : this(page, page.mPostViewModel)

    override fun invoke() {
        val productId = viewModel.productId.value ?: return
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "https://shop.example/product/$productId")
            type = "text/plain"
        }
        page.startActivity(Intent.createChooser(sendIntent, null))
    }
}

internal class AppBarActionCallback(private val page: PostTabletPage) : () -> Unit {
    override fun invoke() = AppBarShareAction(page, page.mPostViewModel).invoke()
}
