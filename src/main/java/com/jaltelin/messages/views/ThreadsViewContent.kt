/*
 * Shows a user's chat threads from the view model's thread response, with a centered spinner while
 * the loading flag is true. An error response is reported back to the view model through
 * setErrorGetThreads and nothing is drawn. On success, each Firestore document becomes a
 * ChatThread with two boolean flags copied from the raw document. Each thread is handed to
 * ThreadItemContent along with the user and both callbacks.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.jaltelin.R
import com.jaltelin.buy.views.NoItems
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.repository.OnErrorThreads
import com.jaltelin.messages.repository.OnSuccessThreads
import com.jaltelin.messages.repository.ThreadsResponse
import com.jaltelin.messages.viewmodels.ThreadsViewModel
import kotlinx.coroutines.flow.asStateFlow

/**
 * If model is null, the state and the response stay null, so once loading ends nothing is shown
 * inside the outer column.
 */
@Composable
public fun ThreadsViewContent(
    model: ThreadsViewModel?,
    loadingState: State<Boolean>,
    user: User,
    onThreadClick: (ChatThread?) -> Unit,
    onAction: (ChatThread?) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top) {
        // Reading the state's value during composition subscribes to it, so flipping the flag
        // recomposes between the spinner and the list.
        val isLoading: Boolean = loadingState.value
        if (isLoading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            )
            {
                CircularProgressIndicator(color = accent,
                        strokeWidth = Dimensions.grid_0_5)
            }
        }
        else {
            // collectAsState subscribes to the read-only view of the model's flow, so each new
            // ThreadsResponse it emits recomposes this branch.
            val flowThreadList = model?.threadsStateFlow?.asStateFlow()
            val state = flowThreadList?.collectAsState()
            val `res`: ThreadsResponse? = state?.value
            if (`res` is OnErrorThreads) {
                // This call sits in composition, so it runs again on every recomposition while the
                // response stays an error.
                model?.setErrorGetThreads(true)
            }
            else {
                if (`res` is OnSuccessThreads) {
                    val snapShot: QuerySnapshot? = `res`.querySnapshot
                    if (snapShot != null) {
                        val documents: List<DocumentSnapshot>? = snapShot.documents
                        if (documents != null) {
                            // An empty result shows the NoItems placeholder, and the column below
                            // is still added, holding an empty list.
                            if (documents.size == 0) {
                                NoItems(stringResource(R.string.message_no_results),
                                        painterResource(R.drawable.buy))
                            }
                            Column(modifier = Modifier.fillMaxSize().padding(Dimensions.grid_1))
                            {
                                // weight(1f) lets the list fill the height left in the padded
                                // column.
                                LazyColumn(modifier = Modifier.weight(1f))
                                {
                                    // The loop runs while the list content is built, so every
                                    // document is converted here, not when its row scrolls into
                                    // view.
                                    for (snapshot in documents)
                                    {
                                        // toObject can yield null, and a null thread is still
                                        // given its own row.
                                        val thread: ChatThread? = snapshot.toObject(ChatThread::class.java)
                                        // Copy the flag fields from the raw document onto the thread
                                        if (snapshot.get("isChatSupport") != null && thread != null) {
                                            // When the field is absent, the thread keeps whatever
                                            // value toObject gave it.
                                            thread.isChatSupport = snapshot.get("isChatSupport") as Boolean
                                        }
                                        if (snapshot.get("isProductSold") != null && thread != null) {
                                            thread.isProductSold = snapshot.get("isProductSold") as Boolean
                                        }
                                        item {
                                            ThreadItemContent(
                                                    user,
                                                    thread,
                                                    onThreadClick,
                                                    onAction)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
