/*
 * Builds the product details screen from thin extension and adapter functions on
 * ProductDetailsPage. ProductDetailsBody wraps plain values in rememberUpdatedState before handing
 * them to the lazy column content, so that content reads the latest values without being rebuilt.
 * The offer-sheet functions pass one shared set of sheet state, price states, focus requester,
 * keyboard controller and scope to helper classes, and some adapters cast star-projected states
 * back to concrete types. The remaining members return click actions and button labels built from
 * helper objects, or run those actions at once.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.jaltelin.R
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.white
import kotlinx.coroutines.CoroutineScope

/**
 * Product details list: images, actions, details, location, seller and similar products.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class, ExperimentalPagerApi::class)
@Composable
internal fun ProductDetailsPage.ProductDetailsBody(
    showFavoritesProgress: MutableState<Boolean>,
    listState: LazyListState,
    state: PagerState,
    isFavProduct: Boolean,
    favoritesProgress: Boolean,
    favoritesCount: String,
    viewsCountText: String,
    priceValue: MutableState<TextFieldValue>,
    scope: CoroutineScope,
    productPrice: MutableState<String>,
    isEmpty: MutableState<Boolean>,
    modalBottomSheetState: ModalBottomSheetState,
    editPriceFocusRequester: FocusRequester,
    keyboard: SoftwareKeyboardController?,
    showBoostProductBtn: Boolean,
    deal: LocationObject?,
    showSimilarProducts: Boolean,
) {
    // rememberUpdatedState gives each plain value a State whose identity stays the same across
    // recompositions while its value follows the latest argument. This lets
    // ProductDetailsLazyColumnContent read the current favourite, count and visibility values. The
    // MutableStates and deal are passed through without wrapping.
    LazyColumn(
        state = listState,
        content = ProductDetailsLazyColumnContent(
            this, state, showFavoritesProgress,
            rememberUpdatedState(isFavProduct), rememberUpdatedState(favoritesProgress),
            rememberUpdatedState(favoritesCount), rememberUpdatedState(viewsCountText),
            priceValue, scope, productPrice, isEmpty, modalBottomSheetState,
            editPriceFocusRequester, keyboard, rememberUpdatedState(showBoostProductBtn), deal,
            rememberUpdatedState(showSimilarProducts)
        )
    )
}

/** Offer sheet */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun ProductDetailsPage.BottomSheetContent(
    modalBottomSheetState: ModalBottomSheetState,
    priceValue: MutableState<TextFieldValue>,
    productPrice: MutableState<String>,
    isEmpty: MutableState<Boolean>,
    editPriceFocusRequester: FocusRequester,
    keyboard: SoftwareKeyboardController?,
    scope: CoroutineScope,
) {
    // Passes the page as this, and the sheet body is built as a ColumnScope lambda rather than
    // being composed directly.
    val content = SheetContent(
        modalBottomSheetState, priceValue, productPrice, isEmpty, editPriceFocusRequester,
        keyboard, this, scope
    )
    // The Column provides the ColumnScope receiver that the content lambda needs.
    Column { content(this) }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun BottomSheetBody(
    modalBottomSheetState: ModalBottomSheetState,
    keyboard: SoftwareKeyboardController?,
    scope: CoroutineScope,
) {
    OfferSheetBackHandler(modalBottomSheetState, scope, keyboard)
}

@Composable
internal fun ProductDetailsSnackbarHost(snackbarHostState: SnackbarHostState) {
    SnackbarHostContent(snackbarHostState)
}

/** Image pager with the back button, favourite and view count */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun PagerPageContent(
    sheetVisible: MutableState<Boolean>,
    priceText: State<*>,
    priceValue: State<*>,
    offerText: State<*>,
    offerPrice: State<*>,
    pagerState: PagerState,
    page: ProductDetailsPage,
) {
    // priceText and priceValue are cast to Boolean states, and offerText and offerPrice to String
    // states; a state of another type fails only when its value is read.
    ProductDetailsPageContent(
        page, sheetVisible, priceText as State<Boolean>, priceValue as State<Boolean>,
        offerText as State<String>, offerPrice as State<String>, pagerState
    )
}

/** Price field of the offer sheet */
internal object ProductDetailsItems {
    @OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
    fun LazyListScope.productDetailsItems(
        sheetState: ModalBottomSheetState,
        offerState: MutableState<TextFieldValue>,
        priceState: MutableState<String>,
        errorState: MutableState<Boolean>,
        requester: FocusRequester,
        controller: SoftwareKeyboardController?,
        page: ProductDetailsPage,
        scope: CoroutineScope,
    ) {
        // Adds the items to this LazyListScope at once, unlike OfferSheetItems on the Discover
        // screen, which returns a lambda instead.
        LazyColumnContent(
            sheetState, offerState, priceState, errorState, requester, controller, page, scope
        ).invoke(this)
    }
}

internal object OfferButtonLabel {
    @Composable
    fun RowScope.offerLabel() {
        // Hands the RowScope receiver on as an ordinary argument.
        MakeOfferButtonContent(this)
    }
}

internal fun SimilarProductsItemContent(
    listOfSimilarProducts: List<List<Product?>>,
    page: ProductDetailsPage,
): @Composable LazyItemScope.(Int) -> Unit {
    // Nulls are dropped inside each row while the row count stays the same, so indexes still line
    // up; for example [[a, null], [b, c]] becomes [[a], [b, c]].
    val row = ProductRowItem(listOfSimilarProducts.map { it.filterNotNull() }, page)
    // Each lazy item calls the one shared row object with its own index.
    return { index -> with(row) { invoke(index) } }
}

internal fun ProductClickAction(page: ProductDetailsPage, product: Product) {
    // Builds the open-details action for this product and runs it at once.
    OpenProductDetailsAction(page, product).invoke()
}

/**
 * Returns the ProductDetailsSellerClick object directly as the click lambda; SecondaryButtonClick
 * does the same with BoostProductAction.
 */
internal fun SellerClickAction(page: ProductDetailsPage): () -> Unit = ProductDetailsSellerClick(page)

internal fun SecondaryButtonClick(page: ProductDetailsPage): () -> Unit = BoostProductAction(page)

@Composable
internal fun BoostButtonLabel() {
    Text(text = stringResource(R.string.title_sell_faster))
}

/**
 * Invokes the factory at once, so the caller receives the camera position state for these
 * coordinates rather than the factory.
 */
internal fun CameraPositionInit(latitude: Double, longitude: Double) =
    CameraPositionStateFactory(latitude, longitude).invoke()

/** Button labels of the product details page */
object ProductDetailsButtonLabels {
    val sellFasterButtonLabel: @Composable RowScope.() -> Unit = SellFasterButtonContent

    val shareButtonLabel: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Box and Row both fill the width, so Arrangement.Center centres the icon and label
            // across the whole button.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                // The content description uses the label's string resource, so the spoken text
                // matches the visible label.
                Icon(
                    painter = painterResource(id = R.drawable.ic_share_24px),
                    contentDescription = stringResource(id = R.string.product_share),
                    tint = white
                )
                Spacer(Modifier.width(Dimensions.grid_0_5))
                Text(text = stringResource(id = R.string.product_share), style = MaterialTheme.typography.displayLarge)
            }
        }
    }

    val deleteButtonLabel: @Composable RowScope.() -> Unit = ProductDetailsDeleteButtonLabel.content
}

/** Title row of the offer sheet, with its close icon */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun LazyItemScope.sheetHeader(
    sheetState: ModalBottomSheetState,
    controller: SoftwareKeyboardController?,
    scope: CoroutineScope,
) {
    // Builds a new header item and composes its Content within this LazyItemScope.
    with(MakeOfferHeaderItem(scope, sheetState, controller)) { Content() }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
internal fun closeOnClick(
    sheetState: ModalBottomSheetState,
    controller: SoftwareKeyboardController?,
    scope: CoroutineScope,
) {
    // Builds the hide action from the sheet, keyboard controller and scope, and runs it at once.
    HideSheetAction(sheetState, controller, scope).invoke()
}

/** Make-offer label of the buy button */
internal val productDetailsBuyButtonContent: @Composable RowScope.() -> Unit = MakeOfferButtonContent

internal fun contactSellerClick(page: ProductDetailsPage) {
    // Builds the contact action for the page and runs it at once, instead of returning it as a
    // lambda.
    ContactSellerClick(page).invoke()
}
