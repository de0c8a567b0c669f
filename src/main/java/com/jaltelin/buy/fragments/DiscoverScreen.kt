/*
 * Builds the Discover feed screen and routes each part of its scaffold through small adapter
 * functions. DiscoverScreen gathers all the screen state in one place: three bottom sheets,
 * observers of the page's view model and fragment, remembered offer-price fields, coroutine
 * scopes, the keyboard controller and a map view. It then hands all of it to
 * DiscoverPageScaffoldContent. Many adapters below take states with star-projected types and cast
 * them back to concrete types before building a helper object, so each caller must pass a state
 * holding the matching value type. The remaining functions build a helper per call and either
 * return it as a click or content lambda or invoke it at once.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.findFragment
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.android.gms.maps.MapView
import com.jaltelin.buy.views.rememberMapViewWithLifeCycle
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners
import com.jaltelin.sell.viewmodels.MainState
import com.google.maps.android.ui.IconGenerator
import kotlinx.coroutines.CoroutineScope

/**
 * Discover page: the feed (grid, map or slideshow) with its filter, offer and category sheets.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun DiscoverScreen(
    modifier: Modifier,
    discoverFrag: DiscoverPage,
    homeNavController: NavController,
) {
    // The page's view model supplies the product list, loading flag, category, feed type, distance
    // and slider states read below.
    val viewModel = discoverFrag.discoverNewViewModel
    val scaffoldState = rememberScaffoldState()
    // Returning false for HalfExpanded rejects that value, so this sheet settles only on Hidden or
    // fully Expanded; the offer and category sheets below follow the same rule.
    val filterSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // Separate state for the offer sheet, so it opens and closes independently of the filter
    // sheet.
    val offerSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    val categorySheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // Starts as false until the fragment's LiveData emits, so the slideshow counts as closed on
    // the first frame.
    val slideShowOpened = discoverFrag.isSlideShowOpened.observeAsState(false)
    // Null stands for no category filter until the view model emits a category.
    val selectedCategory = viewModel.selectedCategory.observeAsState(null)
    val categoryScope = rememberCoroutineScope()
    // Has no initial value, so the list is null before the first emission; every helper receives
    // it typed as List<Product>?.
    val products = viewModel.products.observeAsState()
    // Starts as true, so the first frame counts as loading; the swipe-refresh state is created
    // from this value.
    val showLoading = viewModel.loading.observeAsState(true)
    val swipeRefreshState = rememberSwipeRefreshState(showLoading.value)
    val filterScope = rememberCoroutineScope()
    // Both slider flows are collected into Compose states here, and stateFinal and state are
    // handed to the scaffold as separate arguments.
    val sliderStateFinal = viewModel.stateFinal.collectAsState()
    val distance = viewModel.distanceString.observeAsState("")
    // Until the LiveData emits, the view model's current feedType value is used as the initial
    // feed type.
    val selectedFeedType = viewModel.selectedFeedType.observeAsState(viewModel.feedType)
    // The offer price is kept twice: as a TextFieldValue, which holds the text with its selection,
    // and as a plain String in priceString. ValueChangeAction receives both.
    val price = remember { mutableStateOf(TextFieldValue("")) }
    val offerScope = rememberCoroutineScope()
    val priceString = remember { mutableStateOf("") }
    // Starts as false, so no empty-price state is set before the user enters anything.
    val isPriceEmpty = remember { mutableStateOf(false) }
    // Remembered so that one FocusRequester survives recomposition; it is shared with the offer
    // sheet and the slideshow offer button.
    val focusRequester = remember { FocusRequester() }
    // Can be null, which is why every downstream parameter for it is nullable.
    val keyboardController = LocalSoftwareKeyboardController.current
    val mapView = rememberMapViewWithLifeCycle()
    val showMarkerCard = viewModel.showMarkerCard.observeAsState()
    val selectedProduct = viewModel.selectedProduct.observeAsState()
    val sliderState = viewModel.state.collectAsState()

    // requireView throws if the fragment has no view, and the cast requires the fragment's root
    // view to be a ComposeView.
    Box(modifier) {
        // The arguments are positional, so their order must match DiscoverPageScaffoldContent's
        // parameter list exactly.
        DiscoverPageScaffoldContent(
            scaffoldState, filterSheetState, offerSheetState, categorySheetState, discoverFrag,
            slideShowOpened, selectedCategory, categoryScope, products, swipeRefreshState,
            filterScope, sliderStateFinal, distance, selectedFeedType, price, offerScope,
            priceString, isPriceEmpty, focusRequester, keyboardController, showLoading,
            discoverFrag.requireView() as ComposeView, mapView, showMarkerCard, selectedProduct,
            sliderState,
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DiscoverPageTopBar(
    page: DiscoverPage,
    slideShowOpened: State<*>,
    category: State<*>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    // A new AppBarContent is built on each recomposition and invoked at once. The casts are
    // unchecked for the type argument, so a state holding another value type fails only when its
    // value is read.
    AppBarContent(
        page, slideShowOpened as State<Boolean>, category as State<Category?>, scope, sheetState
    ).invoke()
}

@Composable
internal fun DiscoverPageSnackbarHost(snackbarHostState: SnackbarHostState) {
    // Uses the shared accent snackbar lambda, so Discover snackbars get the accent background.
    SnackbarHost(snackbarHostState, snackbar = DiscoverPageSingletons.accentSnackbar)
}

@Composable
internal fun DiscoverPageFab(products: State<*>, slideShowOpened: State<*>, page: DiscoverPage) {
    // The products state may hold null before the first load, so it is cast to a nullable list
    // type.
    DiscoverPageFabContent(
        products as State<List<Product>?>, slideShowOpened as State<Boolean>, page
    ).invoke()
}

/**
 * Returns a new SlideShowOpener that serves directly as the click lambda, so no extra wrapper is
 * built.
 */
internal fun discoverPageFabClick(page: DiscoverPage): () -> Unit = SlideShowOpener(page)

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun DiscoverPageBody(
    page: DiscoverPage,
    swipeRefreshState: com.google.accompanist.swiperefresh.SwipeRefreshState,
    scope: CoroutineScope,
    padding: PaddingValues,
    sliderStateFinal: State<*>,
    sheetState: ModalBottomSheetState,
    distance: State<*>,
    feedType: State<*>,
    category: State<*>,
    products: State<*>,
    slideShowOpened: State<*>,
    price: MutableState<*>,
    offerScope: CoroutineScope,
    priceString: MutableState<*>,
    isPriceEmpty: MutableState<*>,
    offerSheetState: ModalBottomSheetState,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    loading: State<*>,
    composeView: ComposeView,
    mapView: MapView,
    showMarkerCard: State<*>,
    selectedProduct: State<*>,
) {
    // Each star-projected state is cast back to its concrete type here. The scaffold's padding
    // goes to invoke rather than the constructor, so the body lays out inside the insets of the
    // current frame.
    DiscoverPageContent(
        page, swipeRefreshState, scope, sliderStateFinal as State<MainState>, sheetState,
        distance as State<String>, feedType as State<String>, category as State<Category?>,
        products as State<List<Product>?>, slideShowOpened as State<Boolean>,
        price as MutableState<TextFieldValue>, offerScope, priceString as MutableState<String>,
        isPriceEmpty as MutableState<Boolean>, offerSheetState, focusRequester, keyboardController,
        loading as State<Boolean>, composeView, mapView, showMarkerCard as State<Boolean?>,
        selectedProduct as State<Product?>,
    ).invoke(padding)
}

/** Distance filter sheet */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ColumnScope.DiscoverPageSheetContent(
    sheetState: ModalBottomSheetState,
    sliderState: State<*>,
    view: ComposeView,
    page: DiscoverPage,
    scope: CoroutineScope,
) {
    // Passes this ColumnScope as the receiver, so the sheet content lays out inside the sheet's
    // column.
    DiscoverSheetContent(sheetState, sliderState as State<MainState>, view, page, scope).invoke(this)
}

/** The sheet layouts draw nothing under their sheets */
@Composable
internal fun DiscoverPageSheetBackground() {
}

/** Offer sheet */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun ColumnScope.DiscoverPageSheet2Content(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    price: MutableState<*>,
    priceString: MutableState<*>,
    isPriceEmpty: MutableState<*>,
    page: DiscoverPage,
) {
    // Casts the offer-sheet states back to the TextFieldValue, String and Boolean types that
    // OfferSheetContent expects.
    OfferSheetContent(
        scope, sheetState, keyboardController, focusRequester,
        price as MutableState<TextFieldValue>, priceString as MutableState<String>,
        isPriceEmpty as MutableState<Boolean>, page
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DiscoverPageSheet2Background(
    sheetState: ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
) {
    BackHandlerContent(sheetState, keyboardController, scope).invoke()
}

/** Category sheet */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ColumnScope.DiscoverPageSheet3Content(
    sheetState: ModalBottomSheetState,
    page: DiscoverPage,
    scope: CoroutineScope,
) {
    // The category sheet content receives this ColumnScope, just as the filter sheet content does.
    SheetContentLambda(sheetState, page, scope).invoke(this)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DiscoverPageSheet3Background(
    sheetState: ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
) {
    SheetBackHandler(sheetState, keyboardController, scope).invoke()
}

/**
 * The returned lambda captures this LazyListScope and adds the offer items only when it is called;
 * calling OfferSheetItems alone adds nothing to the list.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun LazyListScope.OfferSheetItems(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    price: MutableState<TextFieldValue>,
    priceString: MutableState<String>,
    isPriceEmpty: MutableState<Boolean>,
    page: DiscoverPage,
): () -> Unit = {
    DiscoverPageLazyColumnContent(
        scope, sheetState, keyboardController, focusRequester, price, priceString, isPriceEmpty, page
    ).invoke(this)
}

/**
 * Returns the DiscoverPageLazyColumn object without invoking it, so the caller decides when it is
 * laid out.
 */
internal fun DiscoverSheetItems(
    sheetState: ModalBottomSheetState,
    sliderState: State<MainState>,
    view: ComposeView,
    page: DiscoverPage,
    scope: CoroutineScope,
) = DiscoverPageLazyColumn(sheetState, sliderState, view, page, scope)

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DiscoverPageItemOne(
    sheetState: ModalBottomSheetState,
    sliderState: State<MainState>,
    view: ComposeView,
    page: DiscoverPage,
    scope: CoroutineScope,
) {
    // LocationItem takes these arguments in a different order from this function's parameter list.
    LocationItem(page, view, scope, sheetState, sliderState).invoke()
}

@Composable
internal fun DiscoverPageItemTwo(sliderState: State<MainState>, view: ComposeView, page: DiscoverPage) {
    DistanceItem(page, sliderState, view).invoke()
}

@Composable
internal fun BodyText(text: String) {
    // Uses the displayLarge style, the same style as the button labels on this screen.
    Text(text = text, style = MaterialTheme.typography.displayLarge)
}

@Composable
internal fun FiltersIcon(feedType: State<String>) {
    DiscoverPageFeedIcon(feedType).invoke()
}

/**
 * Both casts are unchecked: price must hold a TextFieldValue and priceString a String, or the
 * handler fails when it uses them.
 */
internal fun ValueChangeAction(price: MutableState<*>, priceString: MutableState<*>): (TextFieldValue) -> Unit =
    OnTextFieldValueChanged(price as MutableState<TextFieldValue>, priceString as MutableState<String>)

/** The category sheet's choices: picking or clearing a category reloads the feed */
@OptIn(ExperimentalMaterialApi::class)
internal fun DialogChoicesLambda(state: ModalBottomSheetState, page: DiscoverPage, scope: CoroutineScope) =
    CategoryDialogChoices(state, page, scope)

/**
 * Unlike CategoryGridLambda, this accepts any IDialogChoices rather than only
 * CategoryDialogChoices.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun ButtonContentLambda(
    state: ModalBottomSheetState,
    choices: IDialogChoices,
    page: DiscoverPage,
    scope: CoroutineScope,
) = ClearCategoryButton(state, choices, page, scope)

@OptIn(ExperimentalMaterialApi::class)
internal fun CategoryGridLambda(
    state: ModalBottomSheetState,
    choices: CategoryDialogChoices,
    page: DiscoverPage,
    scope: CoroutineScope,
): @Composable androidx.compose.foundation.layout.BoxScope.(Category) -> Unit {
    // The card is built once for each CategoryGridLambda call, and every grid cell reuses it with
    // its own BoxScope and category.
    val card = DiscoverPageCategoryCard(state, page, scope, choices)
    return { category -> card(this, category) }
}

@OptIn(ExperimentalMaterialApi::class)
internal fun selectCategory(
    page: DiscoverPage,
    category: Category,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    choices: IDialogChoices,
) {
    // Builds a CategoryRowClick for this one category and runs it at once, instead of returning it
    // as a lambda.
    CategoryRowClick(page, category, scope, state, choices).invoke()
}

@Composable
internal fun DiscoverCategoryCardContent(category: Category, page: DiscoverPage) {
    CategoryRowContent(category, page).invoke()
}

/** Grid rows of the near-me feed */
internal fun rowItemContent(
    rows: List<List<Product>>,
    page: DiscoverPage,
): @Composable LazyItemScope.(Int) -> Unit {
    // ListItemContent is built once from the rows, and each lazy item calls it with its own scope
    // and row index.
    val content = ListItemContent(rows, page)
    return { i -> content(this, i) }
}

internal fun onProductClick(page: DiscoverPage, product: Product): () -> Unit =
    OpenProductDetailForProduct(page, product)

/** Map feed */
internal fun mapViewFactory(mapView: MapView) = MapViewFactory(mapView)

/**
 * Returns the MapViewReadyListener without running it; the listener receives the products State
 * rather than a list.
 */
internal fun mapViewUpdate(
    location: LocationObject,
    products: State<List<Product>?>,
    iconGenerator: IconGenerator,
    page: DiscoverPage,
    view: ComposeView,
) = MapViewReadyListener(location, products, iconGenerator, page, view)

/**
 * Passes the State rather than its current product, so the action can read the product that is
 * selected when it runs.
 */
internal fun cardClick(selectedProduct: State<Product?>, page: DiscoverPage): () -> Unit =
    OpenProductDetail(selectedProduct, page)

/**
 * Each call returns a new lambda that composes DiscoverPageProductContent from the
 * selected-product state.
 */
internal fun cardContent(selectedProduct: State<Product?>, page: DiscoverPage): @Composable () -> Unit =
    { DiscoverPageProductContent(selectedProduct, page) }

internal fun openProductPage(selectedProduct: State<Product?>, page: DiscoverPage) {
    // Performs the same action as cardClick, but runs it at once instead of returning it.
    OpenProductDetail(selectedProduct, page).invoke()
}

internal fun openDiscoverPage(page: DiscoverPage) {
    HideMarkerCard(page).invoke()
}

/** Slideshow page of one product */
internal fun onImageClick(page: Int, productsState: State<List<Product>?>, discoverPage: DiscoverPage) {
    // Here page is the slideshow page index as an Int, and the Discover fragment arrives as
    // discoverPage; the card functions below use the same convention.
    DiscoverPageProductClick(page, productsState, discoverPage).invoke()
}

@Composable
internal fun priceCardContent(page: Int, productsState: State<List<Product>?>, discoverPage: DiscoverPage) {
    DiscoverPagePriceText(page, productsState, discoverPage).invoke()
}

@Composable
internal fun distanceCardContent(page: Int, productsState: State<List<Product>?>, discoverPage: DiscoverPage) {
    DistanceText(page, productsState, discoverPage).invoke()
}

@Composable
internal fun thirdCardContent(page: Int, productsState: State<List<Product>?>, discoverPage: DiscoverPage) {
    TimeAgoText(page, productsState, discoverPage).invoke()
}

/** Contact seller, or edit for the owner */
@Composable
internal fun RowScope.buyButtonContent(page: Int, productsState: State<List<Product>?>, discoverPage: DiscoverPage) {
    // The weight of 0.5f splits the row's free width by ratio, so next to another button with
    // weight 0.5f each takes half.
    Button(
        onClick = ContactSellerAction(page, productsState, discoverPage),
        modifier = Modifier.weight(0.5f),
        shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.surface
        ),
    ) {
        // Passes the button's RowScope on, so EditButtonContent lays out inside the button's row.
        EditButtonContent(page, productsState, discoverPage).invoke(this)
    }
}

/** Make an offer, or mark as sold for the owner */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun RowScope.secondaryButtonContent(
    page: Int,
    productsState: State<List<Product>?>,
    discoverPage: DiscoverPage,
    sheetState: MutableState<TextFieldValue>,
    scope: CoroutineScope,
    showDialog: MutableState<String>,
    showGeolock: MutableState<Boolean>,
    state: ModalBottomSheetState,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
) {
    // Despite its name, sheetState here is the offer price text state; the ModalBottomSheetState
    // arrives as state.
    DiscoverPageOfferButton(
        discoverPage, productsState, page, sheetState, scope, showDialog, showGeolock,
        state, focusRequester, keyboardController
    )
}

/** Delete, for the owner */
@Composable
internal fun ownerButtonContent(page: Int, productsState: State<List<Product>?>, discoverPage: DiscoverPage) {
    DiscoverPageDeleteButton(page, productsState, discoverPage).invoke()
}

internal suspend fun loadDiscoverPage(page: DiscoverPage) {
    // Suspends until ProductsLoader.load returns, so the calling coroutine resumes only after
    // loading has finished.
    ProductsLoader(page).load()
}

/** Spinner of the feed's pull to refresh, shown while the Discover feed loads */
@Composable
internal fun Loading() {
    // findFragment throws if this view does not belong to a DiscoverPage fragment, so Loading can
    // be composed only inside that page.
    val page = LocalView.current.findFragment<DiscoverPage>()
    // Starts as false, unlike DiscoverScreen's loading observer, which starts as true, so no
    // spinner appears before the first emission.
    val loading by page.discoverNewViewModel.loading.observeAsState(false)
    if (loading) {
        CircularProgressIndicator(color = accent, strokeWidth = Dimensions.grid_0_5)
    }
}
