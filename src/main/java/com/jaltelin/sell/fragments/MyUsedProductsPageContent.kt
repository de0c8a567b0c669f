/*
 * Draws the seller's used-products screen as a composable that is called like a function. The
 * Boolean state picks either a centred spinner or the product branch. The product branch reads the
 * seller view model's products flow. A success response that has documents renders a padded
 * FlowColumn holding ProductsGrid. Error, null or other responses leave the outer column empty.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.google.accompanist.flowlayout.FlowColumn
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.jaltelin.R
import com.jaltelin.buy.views.NoItems
import com.jaltelin.common.repository.OnError
import com.jaltelin.common.repository.OnSuccess
import com.jaltelin.common.repository.ProductsResponse
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import kotlinx.coroutines.flow.asStateFlow

/**
 * Screen body of the seller's used products: a spinner while [state] reports loading,
 * otherwise the products from the seller view model.
 */
internal class MyUsedProductsPageContent(
    private val page: MyUsedProductsPage,
    private val state: State<Boolean?>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The scaffold padding is not applied to this column.
        Column {
            // Only an explicit true shows the spinner; both null and false fall through to the
            // product branch.
            if (state.value == true) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        color = accent,
                        strokeWidth = Dimensions.grid_0_5
                    )
                }
            } else {
                // collectAsState subscribes to a read-only view of the view model's flow, so each
                // newly emitted response recomposes this branch.
                val productsResponse: ProductsResponse? =
                    page.sellerViewModel.productsStateFlow.asStateFlow().collectAsState().value
                // Only OnSuccess responses go on; an error, a null response or any other response
                // type draws nothing here.
                if (productsResponse !is OnError && productsResponse is OnSuccess) {
                    val querySnapshot: QuerySnapshot? = productsResponse.querySnapshot
                    // A null snapshot gives null documents, which skips both the empty-state
                    // message and the grid.
                    val documents: List<DocumentSnapshot>? =
                        if (querySnapshot == null) null else querySnapshot.documents
                    if (documents != null) {
                        // With zero documents the NoItems message is shown, and the grid below is
                        // still composed with the same response.
                        if (documents.size == 0) {
                            NoItems(
                                stringResource(R.string.no_used_products),
                                painterResource(R.drawable.sell)
                            )
                        }
                        val modifier: Modifier = Modifier.padding(Dimensions.grid_2)
                        FlowColumn(modifier = modifier) {
                            ProductsGrid(productsResponse, page)
                        }
                    }
                }
            }
        }
    }
}
