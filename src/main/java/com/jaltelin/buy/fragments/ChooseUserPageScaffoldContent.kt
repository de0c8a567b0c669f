/*
 * Builds the Compose screen where the seller picks who bought a product: a scaffold with a top
 * bar, a product card, a headline question, a list of chat threads and a confirm button. The class
 * holds the scaffold state, the hosting page, an optional product and a coroutine scope, and
 * Content reads two streams from the page's view model, snackbar requests and the products query
 * result. Only when that result is a success are the snapshot's documents turned into ChatThread
 * objects and shown with a remembered selection. The confirm button then calls the page's
 * removeProduct, and whether the page holds a chat thread decides the soldOnApp flag.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.common.repository.OnError
import com.jaltelin.common.repository.OnSuccess
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.messages.models.ChatThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow

/**
 * The same ScaffoldState goes to the Scaffold and to ShowSnackbarListener, and the scope is handed
 * to that listener as well.
 */
internal class ChooseUserPageScaffoldContent(
    private val state: ScaffoldState,
    private val page: ChooseUserPage,
    private val product: Product?,
    private val scope: CoroutineScope
) {
    /**
     * Must run in composition. Reading productsStateFlow through collectAsState makes this
     * recompose each time a new response is emitted.
     */
    @Composable
    fun Content() {
        Scaffold(
            scaffoldState = state,
            topBar = {
                ScaffoldTopBar(page)
            },
            snackbarHost = ChooseUserPageSingletons.accentSnackbarHost,
            backgroundColor = MaterialTheme.colorScheme.background,
        ) {
            // Snackbar requests from the view model are shown through ShowSnackbarListener. Tying the
            // observer to the page's view lifecycle stops delivery once that view is destroyed.
            DisposableEffect(page.viewLifecycleOwner) {
                // The observer is built once inside the effect, so the very instance registered
                // with observe is the one removeObserver gets on dispose. A new instance at
                // dispose time would not match and the old one would stay attached.
                val observer = Observer(ShowSnackbarListener(scope, page, state))
                page.chooseBuyerViewModel.showSnackbar.observe(page.viewLifecycleOwner, observer)
                onDispose { page.chooseBuyerViewModel.showSnackbar.removeObserver(observer) }
            }
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Dimensions.grid_1_5)
            ) {
                Card(
                    shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = Dimensions.grid_1
                        ), elevation = Dimensions.grid_0_5
                ) {
                    // The product may be null here and is passed on unchanged.
                    ChooseUserPageProductCardContent(product)
                }
                Divider(
                    modifier = Modifier.padding(
                        top = Dimensions.grid_1,
                        bottom = Dimensions.grid_1,
                        start = 0.dp,
                        end = 0.dp
                    )
                )
                Text(
                    stringResource(id = R.string.who_bought_question),
                    textAlign = TextAlign.Start,
                    style = textTitleStyle().headlineSmall
                )
                Divider(
                    modifier = Modifier.padding(
                        top = Dimensions.grid_1,
                        bottom = 0.dp,
                        start = 0.dp,
                        end = 0.dp
                    )
                )
                // asStateFlow gives a read-only view and collectAsState turns it into Compose
                // state. The value read is the latest response at this recomposition.
                val productsResponse =
                    page.chooseBuyerViewModel.productsStateFlow.asStateFlow().collectAsState().value
                // OnError and any other response type draw nothing below the second divider. The
                // list and the confirm button only appear once an OnSuccess arrives.
                when (productsResponse) {
                    is OnError -> {}
                    is OnSuccess -> {
                        val chatThreads = ArrayList<ChatThread>()
                        // A null snapshot or a null document list skips mapping and leaves
                        // chatThreads empty. A snapshot with three documents gives three
                        // ChatThread entries, in snapshot order.
                        if (productsResponse.querySnapshot?.documents != null) {
                            if (productsResponse.querySnapshot.documents.size > 0) {
                                val threads =
                                    productsResponse.querySnapshot.toObjects(ChatThread::class.java)
                                threads.forEach { chatThread ->
                                    chatThreads.add(chatThread)
                                }
                            }
                        }

                        // remember keeps the selected value across recompositions, and
                        // destructuring yields the current value and its setter, which the list
                        // item gets to change the selection. Because this sits inside the
                        // OnSuccess branch, leaving that branch drops the state and it starts
                        // again from its initial value.
                        val (selectedValue, onValueChange) = remember { mutableStateOf("-1") }
                        // weight(1f) comes from the enclosing Column, so the list takes the height
                        // left over and the confirm button stays visible below it.
                        LazyColumn(modifier = Modifier
                            .weight(1f)
                            .padding(top = Dimensions.grid_1)) {
                            // A single item holds the whole list content, so every thread row is
                            // composed within this one item.
                            item {
                                ChooseUserPageListItemContent(
                                    selectedValue,
                                    chatThreads,
                                    onValueChangeEvent = onValueChange,
                                    page = page
                                )
                            }
                        }
                        // If the page holds a chat thread, removal passes it with soldOnApp
                        // true. Otherwise it passes no thread. A null product makes the click do
                        // nothing.
                        val onClick: () -> Unit =
                            {
                                if (page.chatThread != null) {
                                    product?.let {
                                        page.removeProduct(
                                            it,
                                            soldOnApp = true,
                                            chatThread = page.chatThread
                                        )
                                    }
                                } else {
                                    product?.let {
                                        page.removeProduct(
                                            it,
                                            soldOnApp = false,
                                            chatThread = null
                                        )
                                    }
                                }
                            }
                        // The container uses the background color and the label uses the surface
                        // color.
                        val colors: ButtonColors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.background,
                            contentColor = MaterialTheme.colorScheme.surface
                        )
                        val content: @Composable RowScope.() -> Unit =
                            ChooseUserPageSingletons.confirmButtonLabel
                        ButtonPrimaryStyle {
                            Button(onClick = onClick, colors = colors, content = content)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
