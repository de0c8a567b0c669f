package com.jaltelin.ratingsandreviews.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.ratingsandreviews.viewmodels.RatingsAndReviewsViewModel

class RatingsAndReviewsPage : Fragment() {

    companion object {
        val TAG = "RatingsAndReviewsPage"
    }

    // region ANDROID OVERRIDES
    var mRatingsAndReviewsViewModel: RatingsAndReviewsViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            // The keys "product", "user" and "chat_thread" must match the arguments bundle;
            // requireArguments throws if the fragment has none.
            val product = requireArguments().getParcelable<Product>("product")
            val user = requireArguments().getParcelable<User>("user")
            val childChatThread = requireArguments().getParcelable<ChatThread>("chat_thread")

            // Scoped to the activity, so other fragments of the same activity share this instance.
            mRatingsAndReviewsViewModel = ViewModelProvider(requireActivity())[RatingsAndReviewsViewModel::class.java]
            // Init runs only with a product; the user and chat thread may be null.
            if (null != product && null != mRatingsAndReviewsViewModel) {
                mRatingsAndReviewsViewModel!!.init(product, user, context, childChatThread)
            }

            setContent {

                // # VIEW DATA
                val ratings = mRatingsAndReviewsViewModel?.ratings?.observeAsState()!!
                val showRatingsViews = mRatingsAndReviewsViewModel?.showRatingsViews?.observeAsState()!!
                val isPositiveReview = mRatingsAndReviewsViewModel?.isPositiveReview?.observeAsState()!!
                // Kept across recompositions only, not across configuration changes.
                val reviewText = remember { mutableStateOf("") }

                JalteLinAppTheme {
                    ReviewsScaffoldContent(reviewText, isPositiveReview, ratings, showRatingsViews, this@RatingsAndReviewsPage)()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (null != mRatingsAndReviewsViewModel) {
            mRatingsAndReviewsViewModel!!.onCleared()
        }
        // This clears the fragment's own store; the shared view model lives in the activity's
        // store.
        viewModelStore.clear()
    }
    // endregion
}
