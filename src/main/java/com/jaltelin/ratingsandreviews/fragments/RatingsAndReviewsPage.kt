/*
 * Hosts the ratings-and-reviews screen in a fragment whose whole view is a ComposeView. On view
 * creation it reads the product, user and chat thread from the fragment arguments and initialises
 * an activity-scoped view model with them. It then observes that model's ratings, visibility and
 * review-sign LiveData as Compose state. These states and a locally remembered review text feed
 * the scaffold content drawn inside the app theme. SheetHeader is a separate submit button with a
 * centred label.
 */
package com.jaltelin.ratingsandreviews.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.ratingsandreviews.viewmodels.RatingsAndReviewsViewModel

@Composable
fun SheetHeader(onSubmit: () -> Unit){
Button(onClick = onSubmit) {
// The full-width Box and centred Column keep the submit label in the middle of the button whatever
// its width.
Box(Modifier.fillMaxWidth()) {
Column (
Modifier.fillMaxWidth(),
horizontalAlignment = Alignment.CenterHorizontally
){
Row {
Text(
text = stringResource(R.string.submit),
style = MaterialTheme.typography.displayLarge,
)
        }
    }
}
}
}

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
            // requireArguments throws if the fragment has no arguments at all; each getParcelable
            // yields null when its key is absent.
            val product = requireArguments().getParcelable<Product>("product")
            val user = requireArguments().getParcelable<User>("user")
            val childChatThread = requireArguments().getParcelable<ChatThread>("chat_thread")

            // Scoping to requireActivity means every fragment in the same activity gets this same
            // view model instance.
            mRatingsAndReviewsViewModel = ViewModelProvider(requireActivity())[RatingsAndReviewsViewModel::class.java]
            // Without a product the model is not initialised, but the content below is still set.
            if (null != product && null != mRatingsAndReviewsViewModel) {
                mRatingsAndReviewsViewModel!!.init(product, user, context, childChatThread)
            }

            setContent {

                // # VIEW DATA
                val ratings = mRatingsAndReviewsViewModel?.ratings?.observeAsState()!!
                val showRatingsViews = mRatingsAndReviewsViewModel?.showRatingsViews?.observeAsState()!!
                val isPositiveReview = mRatingsAndReviewsViewModel?.isPositiveReview?.observeAsState()!!
                // The review text lives only in this composition, so it starts empty each time the
                // view is created.
                val reviewText = remember { mutableStateOf("") }

                JalteLinAppTheme {
                    // ReviewsScaffoldContent is called with the states and this fragment, and the
                    // value it returns is invoked at once by the trailing parentheses.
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
        // This clears only view models held in the fragment's own store; the activity-scoped model
        // is not in it and is reached only through the direct onCleared call above.
        viewModelStore.clear()
    }
    // endregion
}
