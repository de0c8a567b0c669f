/*
 * Builds the scrolling product details list as a function over LazyListScope. It adds a fixed
 * sequence of single items, each created from the page and invoked with its item scope, then adds
 * similar products in rows of three when that section is visible. The caller's states are
 * forwarded only to the items that use them.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

import com.google.accompanist.pager.PagerState
import com.jaltelin.common.model.LocationObject

import kotlinx.coroutines.CoroutineScope

internal class ProductDetailsLazyColumnContent(
    private val page: ProductDetailsPage,
    private val pagerState: PagerState,
    private val pagerItemMutableState: MutableState<*>,
    private val pagerItemFirstState: State<*>,
    private val pagerItemSecondState: State<*>,
    private val pagerItemThirdState: State<*>,
    private val pagerItemFourthState: State<*>,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val scope: CoroutineScope,
    private val priceTextState: MutableState<String>,
    private val editingState: MutableState<Boolean>,
    private val bottomSheetState: ModalBottomSheetState,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val dealSummaryState: State<*>,
    private val locationObject: LocationObject?,
    private val similarProductsVisibleState: State<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            LazyPagerItemContent(
                pagerItemMutableState as MutableState<Boolean>, pagerItemFirstState, pagerItemSecondState,
                pagerItemThirdState, pagerItemFourthState, pagerState,
                page
            )(this)
        }

        // Each helper object is created inside its item lambda and invoked right away with the
        // item scope, so list order follows the order of these calls.
        lazyListScope.item { YardSaleDateLabel(page)(this) }
        lazyListScope.item { ProductPostedLabel(page)(this) }
        lazyListScope.item { ContactSellerButton(page)(this) }
        lazyListScope.item { ProductDetailsOwnerActions(page)(this) }
        lazyListScope.item { OwnerButtonsItem(page)(this) }
        lazyListScope.item { ProductDetailsItemContent(page)(this) }
        lazyListScope.item { ProductDescriptionItem(page)(this) }
        lazyListScope.item { ProductTagsSection(page)(this) }

        // The make-offer item receives the same price, text field, editing, sheet, focus and
        // keyboard handles this class holds.
        lazyListScope.item {
            MakeOfferButtonItem(
                bottomSheetState, textFieldValueState,
                priceTextState, editingState,
                focusRequester,
                keyboardController, page, scope
            )(this)
        }

        lazyListScope.item { SecondaryButtonItem(dealSummaryState as State<Boolean>, page)(this) }

        lazyListScope.item { ProductVinItem(page)(this) }
        lazyListScope.item { ProductAmenitiesItem(page)(this) }
        lazyListScope.item { ReportButtonItem(page)(this) }

        lazyListScope.item { ProductLocationItem(locationObject)(this) }

        lazyListScope.item { SellerCardItem(page)(this) }

        lazyListScope.item { SimilarProductsTitleItem(similarProductsVisibleState)(this) }

        // The flag is read while the list is being built, so the rows and the closing spacer are
        // added only if it is true at that moment; the title item is added either way and receives
        // the state itself.
        if (similarProductsVisibleState.value) {
            // Similar products are laid out three per row.
            val listOfSimilarProducts =
                page.mProductDetailViewModel.similarProducts.chunked(3)
            // There is one entry per chunk: 7 similar products chunk into rows of 3, 3 and 1,
            // giving count 3, and each index picks one row. An empty list gives count 0, so only
            // the spacer follows.
            lazyListScope.items(
                count = listOfSimilarProducts.size,
                itemContent = SimilarProductsItemContent(
                    listOfSimilarProducts = listOfSimilarProducts,
                    page = page
                )
            )

            lazyListScope.item(content = ProductDetailsItemSpacer.content)
        }
    }
}
