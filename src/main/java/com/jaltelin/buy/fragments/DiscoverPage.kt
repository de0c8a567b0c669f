/*
 * Shows the Discover screen as a Compose view inside a fragment, filling the activity-scoped
 * DiscoverNewViewModel with the category, country code and location stored in PreferenceUtils
 * before anything is drawn. onCreateView sets slider defaults by country and connects LiveData
 * from DiscoverNewViewModel and ProductDetailViewModel to dialogs, snackbars, navigation and the
 * location picker, then renders DiscoverScreen inside a Scaffold. The composable and click helpers
 * pass the fragment itself to separate handler classes, so those classes can reach its view models
 * and helpers. Product actions (Firestore click counting, deletion through a callable Firebase
 * function, editing and sharing) act on ProductDetailViewModel.product. A location picked in
 * another activity comes back through onActivityResult, which hands it to LocationUpdater, then
 * reloads the filters, refreshes the data and resets the slider.
 */
package com.jaltelin.buy.fragments

import com.google.accompanist.pager.ExperimentalPagerApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.android.gms.maps.MapView
import com.jaltelin.common.model.Category
import com.jaltelin.sell.viewmodels.MainState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Transaction
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.buy.viewmodels.DiscoverNewViewModel
import com.jaltelin.buy.viewmodels.ProductDetailViewModel
import com.jaltelin.buy.views.rememberMapViewWithLifeCycle
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.common.model.ArchivedProduct
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.utils.CategoryUtil
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getPrice
import dmax.dialog.SpotsDialog
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Fragment for the Discover page.
 */
class DiscoverPage : Fragment(), CoroutineScope {
    /**
     * Backs coroutineContext, so cancelling it in onDestroy cancels coroutines launched on the
     * fragment's own scope; coroutines on viewLifecycleOwner.lifecycleScope do not depend on it.
     */
    val job: CompletableJob = Job()
    /**
     * Shared with the hosting activity and its other fragments, so products and filters outlive
     * this fragment's view; several null checks below rely on this to skip work that is already
     * done.
     */
    val discoverNewViewModel: DiscoverNewViewModel by activityViewModels()

    /**
     * Read by the composition as slideShowOpened; closeFragment sets it back to false.
     */
    var isSlideShowOpened: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * Built lazily by createCategoryIdsMap and kept for the life of the fragment; it maps each
     * category id string to its position in R.array.category_ids.
     */
    private var mCategoryIdsMaps: HashMap<String, Int>? = null

    /**
     * Constructed directly rather than through a ViewModelProvider, so each fragment instance gets
     * a new one; the observers in onCreateView and the edit, delete and share actions all read its
     * product.
     */
    var mProductDetailViewModel: ProductDetailViewModel = ProductDetailViewModel()

    /**
     * Reads preferences again on every call, so getCity and getLocation read storage several times
     * per call.
     */
    private fun currentLocation(): LocationObject? {
        return PreferenceUtils.getLocation(requireContext())
    }


    /**
     * Returns a non-empty city first, then the state, then the localized placeholder. For example,
     * a city of "" with a state of "Ohio" gives "Ohio". A null city gives the placeholder even
     * when a state is stored.
     */
    fun getCity(): String {
        if (currentLocation()?.city != null) {
            if (currentLocation()?.city?.length!! > 0) {
                return "" + currentLocation()?.city
            } else {
                return currentLocation()?.state ?: requireActivity().getString(R.string.location)
            }
        }
        return requireActivity().getString(R.string.location)
    }

    /**
     * Needs both city and state to be non-null. A city of "Dayton" with "Ohio" gives "Dayton,
     * Ohio", and an empty city gives just "Ohio". A null state gives the placeholder even when a
     * city is stored.
     */
    fun getLocation(): String {
        if (currentLocation()?.city != null && currentLocation()?.state != null) {
            return if (currentLocation()?.city?.length!! > 0)
                "" + currentLocation()?.city + ", " + currentLocation()?.state else "" + currentLocation()?.state
        }
        return requireActivity().getString(R.string.location)
    }

    /**
     * Everything inside apply runs once each time the view is created, before setContent composes
     * anything; the view is returned at the end.
     */
    @OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(inflater.context).apply {
            // Turns on verbose Firestore client logging for the whole process, not only for this
            // screen.
            FirebaseFirestore.setLoggingEnabled(true)
            // Loads the stored filters into the view model before composition starts, so the first
            // load uses them.
            discoverNewViewModel.setSelectedCategory(PreferenceUtils.getCategory(requireContext()))
            discoverNewViewModel.setSelectedCountryCode(PreferenceUtils.getUserCountryCode(requireContext()))
            discoverNewViewModel.setSelectedLocation(PreferenceUtils.getLocation(requireContext()))

            // The same array is read at index 1 for the US or unknown-location branch and at index
            // 0 otherwise.
            val distanceValues = resources.getStringArray(R.array.vehicle_mileage_unit)

            // A null location or the country code "US" gives a slider range of 10..120 at position
            // 5 with the label "60"; any other country gives 10..200 at position 9 with the label
            // "100". getUserLocationDataForSlider makes the same choice again after the location
            // changes.
            if (PreferenceUtils.getLocation(requireContext()) == null
                || PreferenceUtils.getLocation(requireContext())?.countryCode == "US"
            ) {
                // The live and final slider values get the same start position, so the state and
                // stateFinal flows collected below begin equal.
                discoverNewViewModel.createSlider(10, 120)
                discoverNewViewModel.updateSlider(5)
                discoverNewViewModel.updateSliderFinal(5)
                discoverNewViewModel.distanceString.value =
                    getString(R.string.field_with_space, "60", distanceValues[1])
            } else {
                discoverNewViewModel.createSlider(10, 200)
                discoverNewViewModel.updateSlider(9)
                discoverNewViewModel.updateSliderFinal(9)
                discoverNewViewModel.distanceString.value =
                    getString(R.string.field_with_space, "100", distanceValues[0])
            }

            // Treated as a one-shot event: a true value opens the picker and is reset to false at
            // once. LiveData delivers its latest value to new observers, so without the reset a
            // recreated view would reopen the picker.
            discoverNewViewModel.startLocationActivity.observe(
                viewLifecycleOwner
            ) { buttonTapped: Boolean ->
                if (buttonTapped) {
                    val intent =
                        JalteLinLocationActivity.createIntent(requireContext(), "")
                    // The result comes back to onActivityResult under REQUEST_CODE_USER_LOCATION.
                    startActivityForResult(intent, REQUEST_CODE_USER_LOCATION)
                    discoverNewViewModel.startLocationActivity.value = false
                }
            }

            // Observes LiveData held statically on MainViewModel. After a login the stored country
            // code and location may have changed, so both are loaded into the view model again.
            MainViewModel.loginCompletedSuccessfully.observe(viewLifecycleOwner) { loggedin ->
                if (loggedin) {
                    discoverNewViewModel.setSelectedCountryCode(PreferenceUtils.getUserCountryCode(requireContext()))
                    discoverNewViewModel.setSelectedLocation(PreferenceUtils.getLocation(requireContext()))

                    // Sets the country code once more from a coroutine tied to the view lifecycle,
                    // so it does not run after the view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        discoverNewViewModel.setSelectedCountryCode(PreferenceUtils.getUserCountryCode(requireContext()))
                    }
                }
            }

            // Fetches product detail data only while the shared view model has no products yet,
            // that is, on the first view creation. The fetch runs on the IO dispatcher and is
            // cancelled with the view.
            if (discoverNewViewModel.products.value == null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        mProductDetailViewModel.parseProductFromFirebase()
                    }
                }
            }
            // The composable body below runs again on every state change; remember keeps values
            // across those runs, and LaunchedEffect(Unit) registers the observers only when the
            // composition starts.
            setContent {
                // Because confirmValueChange rejects HalfExpanded, this sheet moves only between
                // Hidden and Expanded; the second and third sheets below use the same rule.
                val modalBottomSheetState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
                )
                val coroutineScope = rememberCoroutineScope()
                val focusRequester = remember { FocusRequester() }
                val distance by discoverNewViewModel.distanceString.observeAsState("")
                val sliderState by discoverNewViewModel.state.collectAsState()
                val sliderStateFinal by discoverNewViewModel.stateFinal.collectAsState()
                val selectedCategory by discoverNewViewModel.selectedCategory.observeAsState(null)
                // Defaults to true before the LiveData emits, so the swipe-refresh indicator
                // starts out spinning.
                val showLoading by discoverNewViewModel.loading.observeAsState(true)
                val swipeRefreshState = rememberSwipeRefreshState(showLoading)
                val products by discoverNewViewModel.products.observeAsState()
                val textSnackbar by discoverNewViewModel.textSnackbar.observeAsState("")
                val keyboardController = LocalSoftwareKeyboardController.current
                val slideShowOpened by isSlideShowOpened.observeAsState(false)
                // remember has no keys, so the price text is taken from the product once, at first
                // composition; later changes to the product do not reset it.
                var priceString by remember {
                    mutableStateOf(getPrice(mProductDetailViewModel.product?.price))
                }
                var isPriceEmpty by remember {
                    mutableStateOf(priceString.isEmpty())
                }
                // Cursor goes to the start for an empty price, else to the end of the text
                val selection = (if (isPriceEmpty) 0 else priceString.length)
                    .takeIf { it <= priceString.length } ?: priceString.length
                // With priceString "25", isPriceEmpty is false and the selection is 2, so the
                // field opens with the cursor after the "5".
                var price by remember {
                    mutableStateOf(
                        TextFieldValue(
                            priceString,
                            selection = TextRange(selection)
                        )
                    )
                }
                val selectedProduct by discoverNewViewModel.selectedProduct.observeAsState()
                // Until the LiveData emits, falls back to the view model's current feedType.
                val selectedFeedType by discoverNewViewModel.selectedFeedType
                    .observeAsState(discoverNewViewModel.feedType)
                val mapView = rememberMapViewWithLifeCycle()
                val showMarkerCard by discoverNewViewModel.showMarkerCard.observeAsState()
                val secondBottomSheetState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
                )
                val secondCoroutineScope = rememberCoroutineScope()
                val thirdBottomSheetState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
                )
                val thirdCoroutineScope = rememberCoroutineScope()

                // Reload the saved filters whenever the selected feed type changes
                if (discoverNewViewModel.stat == null || !discoverNewViewModel.stat.equals(selectedFeedType)) {
                    // stat holds the last feed type that was handled; the block runs again only
                    // when selectedFeedType differs from it.
                    discoverNewViewModel.stat = discoverNewViewModel.feedType
                    // Setting this flag makes the showAboutApp observers below call refreshData() and show the guide once.
                    discoverNewViewModel.showAboutApp.value = true
                    // Reads preferences again on each feed change, so any values stored since the
                    // last read are applied.
                    val category = PreferenceUtils.getCategory(requireContext())
                    discoverNewViewModel.setSelectedCountryCode(PreferenceUtils.getUserCountryCode(requireContext()))
                    discoverNewViewModel.setSelectedCategory(category)
                    discoverNewViewModel.setSelectedLocation(PreferenceUtils.getLocation(requireContext()))
                }

                // Runs in the composable body, so each recomposition builds a new dialog, but the
                // observer in the LaunchedEffect below captures the instance from the first
                // composition.
                val offerLoadingDialog: AlertDialog = SpotsDialog.Builder()
                    .setContext(requireContext())
                    .setMessage(R.string.loading)
                    .setTheme(R.style.CustomAlertDialog)
                    .build()
                // The observers are registered once per entry into the composition and bound to
                // viewLifecycleOwner, so LiveData removes them when the view is destroyed.
                LaunchedEffect(Unit) {
                mProductDetailViewModel.showOfferLoading.observe(viewLifecycleOwner) { show ->
                    if (show) offerLoadingDialog.show() else offerLoadingDialog.dismiss()
                }
                // sendMessage emissions go to SendOfferHandler, which receives this fragment.
                mProductDetailViewModel.sendMessage.observe(viewLifecycleOwner, SendOfferHandler(this@DiscoverPage))
                val contactSellerLoadingDialog: AlertDialog = SpotsDialog.Builder()
                    .setContext(requireContext())
                    .setMessage(R.string.loading)
                    .setTheme(R.style.CustomAlertDialog)
                    .build()
                mProductDetailViewModel.showContactSellerLoading.observe(viewLifecycleOwner) { show ->
                    if (show) contactSellerLoadingDialog.show() else contactSellerLoadingDialog.dismiss()
                }
                // navigateToThread emissions go to ContactSellerNavigator, which receives this
                // fragment.
                mProductDetailViewModel.navigateToThread.observe(viewLifecycleOwner, ContactSellerNavigator(this@DiscoverPage))
                mProductDetailViewModel.showErrorContactSeller.observe(viewLifecycleOwner) { show ->
                    if (show) {
                        // Sets the text before raising the flag, so by the time the snackbar
                        // observer fires, the textSnackbar state already holds this message.
                        discoverNewViewModel.textSnackbar.value =
                            getString(R.string.something_went_wrong_try_again)
                        discoverNewViewModel.showSnackbar.value = true
                    }
                }
                // When showAboutApp becomes true (see the feed-type block), this observer calls
                // refreshData and AboutAppHandler below also receives the value.
                discoverNewViewModel.showAboutApp.observe(viewLifecycleOwner) { show ->
                    if (show) {
                        discoverNewViewModel.refreshData()
                    }
                }
                discoverNewViewModel.showAboutApp.observe(viewLifecycleOwner, AboutAppHandler(this@DiscoverPage))
                }

                val scaffoldState = rememberScaffoldState()
                val snackbarScope = rememberCoroutineScope()
                // When the flag is true, launches on the composition's scope. showSnackbar
                // suspends until the snackbar is dismissed, and only then is the flag reset, so
                // the next true value is a real change and a value delivered again after
                // recreation does not show a second snackbar.
                LaunchedEffect(Unit) {
                discoverNewViewModel.showSnackbar.observe(viewLifecycleOwner) { show ->
                    if (show) {
                        snackbarScope.launch {
                            scaffoldState.snackbarHostState.showSnackbar(textSnackbar)
                            discoverNewViewModel.showSnackbar.value = false
                        }
                    }
                }
                }
                // The Scaffold content ignores the padding it is given; DiscoverScreen receives
                // the fragment and the home NavController.
                JalteLinAppTheme {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        content = {
                            DiscoverScreen(
                                modifier = Modifier.fillMaxSize(),
                                discoverFrag = this@DiscoverPage, homeNavController = findNavController(),
                            )
                        }
                    )
                }
            }

            return this
        }
    }

    /**
     * Counts a click on the product's boosted_products document inside a Firestore transaction, so
     * the read and the write are applied together even when clicks happen at the same time. For
     * example, clicks 4 becomes 5, and a missing field counts as 0 and becomes 1. A product with
     * no such document returns early and nothing is written. Nothing is done with the result;
     * failures are only logged.
     */
    fun addClick(product: Product) {
        val mobileProductDocId = product.id
        val doc = if (mobileProductDocId != null) {
            FirebaseFirestore.getInstance().collection("boosted_products")
                .document(mobileProductDocId)
        } else null
        FirebaseFirestore.getInstance().runTransaction(
            Transaction.Function<Product?> {
                val snapshot = it.get(doc!!)
                if (!snapshot.exists()) return@Function null
                val numberOfClicks = snapshot.getLong("clicks") ?: 0L
                it.update(doc, "clicks", numberOfClicks + 1)
                null
            }
        )
            .addOnSuccessListener { }
            .addOnFailureListener { e: Exception ->
                Timber.tag("MainDiscoverAdapter").w(e, "addClick Transaction failure.")
            }
    }


    /**
     * Builds the map only once. For ids ["a","b"] it holds {"a":0,"b":1}; if an id appears twice,
     * the later index wins.
     */
    private fun createCategoryIdsMap() {
        val arr = resources.getStringArray(R.array.category_ids)
        val length = arr.size
        if (mCategoryIdsMaps == null) {
            mCategoryIdsMaps = HashMap<String, Int>()
            for (i in 0 until length) {
                mCategoryIdsMaps!![resources.getStringArray(R.array.category_ids)[i]] = i
            }
        }
    }

    /**
     * Looks up the id's index and reads the entry at the same position in R.array.category_array,
     * so both arrays must stay in the same order. An index outside 0 until the map size goes to
     * CategoryUtil. A null id or an id not in the map throws at the !! and ends in the catch. For
     * example, the id at index 2 returns category_array[2].
     */
    fun getCategoryName(categoryId: String?): String {
        createCategoryIdsMap()
        return try {
            val catIndex = mCategoryIdsMaps!![categoryId!!]!!
            if (catIndex >= 0 && catIndex < mCategoryIdsMaps!!.size) {
                resources.getStringArray(R.array.category_array)[catIndex]
            } else {
                CategoryUtil.getCategoryById(requireContext(), categoryId)
            }
        } catch (e: NullPointerException) {
            // Missing or unknown category ids fall back to "others"
            getString(R.string.category_others)
        }
    }

    /**
     * Uses the field_with_space resource with the price as the first argument and the currency as
     * the second.
     */
    fun getFormattedPrice(price: String, currency: String?): String {
        return requireActivity().getString(R.string.field_with_space, price, currency)
    }

    /**
     * Coroutines launched with this fragment as their scope run on the main thread and end when
     * onDestroy cancels job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * False when no user is stored or the product has no seller; otherwise compares the seller id
     * with the stored user's id.
     */
    fun isProductOwner(product: Product?): Boolean {
        return if (PreferenceUtils.getUser(requireContext()) == null) false else if (product?.seller == null) false else product?.seller?.id.equals(
            PreferenceUtils.getUser(requireContext())?.id
        )
    }

    /**
     * For a logged-in user who owns the product, opens an edit screen chosen by the product's
     * fields. The checks run in order: non-zero vehicleYear, non-empty propertyType, non-zero
     * yardSaleStartTime, tabletBrand, mobileBrand, then the generic editor. So a product with both
     * a non-zero vehicleYear and a mobileBrand opens the vehicle editor. A logged-in non-owner
     * gets no action, and a logged-out user is asked to log in.
     */
    fun onEditBtnClicked() {

        if (mProductDetailViewModel.isUserLoggedin == true) {
            if (mProductDetailViewModel.product?.seller != null) {
                if (mProductDetailViewModel.product?.seller?.id.equals(mProductDetailViewModel.mUser?.id)) {

                    val args = Bundle()
                    // The conversion event is logged only when a logging service is present.
                    if (mProductDetailViewModel.mLoggingService != null) {
                        mProductDetailViewModel.mLoggingService!!.logBuyerContactSellerConversionEvent(
                            mProductDetailViewModel.product!!
                        )
                    }

                    args.putParcelable("product", mProductDetailViewModel.product)
                    // Packs the boost flag and the product id into one comma-joined string, for
                    // example "true,abc123".
                    args.putString(
                        "isProductBoosted",
                        mProductDetailViewModel.enableBoost.toString() + "," + mProductDetailViewModel.product?.id
                    )
                    var action = 0

                    if (mProductDetailViewModel.product?.vehicleYear != null && mProductDetailViewModel.product?.vehicleYear != 0) {
                        action = R.id.edit_product_vehicle_action
                    } else if (mProductDetailViewModel.product?.propertyType != null && mProductDetailViewModel.product?.propertyType != "") {
                        action = R.id.edit_product_home_action
                    } else if (mProductDetailViewModel.product?.yardSaleStartTime != null && mProductDetailViewModel.product?.yardSaleStartTime != 0L) {
                        action = R.id.edit_product_yard_action
                    } else if (mProductDetailViewModel.product?.tabletBrand != null) {
                        action = R.id.edit_product_tablet_action
                    } else if (mProductDetailViewModel.product?.mobileBrand != null) {
                        action = R.id.edit_product_mobile_action
                    } else {
                        action = R.id.edit_product_action
                    }

                    Navigation.findNavController(requireView())
                        .navigate(
                            action,
                            args
                        )
                }
            }
        } else {
            mProductDetailViewModel.showAuthLogin.value = true
        }
    }

    /**
     * Wraps the current product as an ArchivedProduct with the flag false, serializes it with Gson
     * and sends it to the deleteUsedProduct callable while a progress dialog is shown. If there is
     * no product, Gson serializes null as "null". currentProductPosition must be a valid index
     * into the current products list, or removeAt throws.
     */
    fun onDeleteProductButtonClick(currentProductPosition: Int) {
        val archivedProduct = mProductDetailViewModel.product?.let { ArchivedProduct(it, false) }
        val data: String = Gson().toJson(archivedProduct)

        val deleteDialog: AlertDialog = SpotsDialog.Builder()
            .setContext(requireContext())
            .setMessage(R.string.removing)
            .setTheme(R.style.CustomAlertDialog)
            .build()


        deleteDialog.show()
        FirebaseFunctions.getInstance().getHttpsCallable("deleteUsedProduct").call(data)
            .continueWith { task ->
                val response = task.isSuccessful
                if (response) {
                    deleteDialog.dismiss()

                    Timber.tag(ChooseUserPage.TAG).d(
                        "Product removed with ID: " + mProductDetailViewModel.product?.id,
                    )

                    discoverNewViewModel.showSnackbar.value = true
                    discoverNewViewModel.textSnackbar.value =
                        getString(R.string.product_removed)

                    // Removes the item from a copy and publishes a new list, so observers of
                    // products receive a new instance.
                    discoverNewViewModel._products.value =
                        discoverNewViewModel.products.value?.toMutableList()?.let {
                            it.removeAt(currentProductPosition)
                            it.toList()
                        }

                } else {
                    deleteDialog.dismiss()

                    Timber.tag(ChooseUserPage.TAG).d("Error delete product ${mProductDetailViewModel.product?.id}")
                }

                "null"
            }
    }

    /**
     * Sends the product link as plain text through the system chooser. The share event is logged
     * only when both the product id and the title are present, and the chooser opens either way.
     */
    private fun onShareClicked() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "https://marketplace.example/product/" + mProductDetailViewModel.product?.id
        )
        intent.type = "text/plain"

        val productID = mProductDetailViewModel.product?.id
        val productName = mProductDetailViewModel.product?.title
        if (productID != null && productName != null) {
            LoggingService.logShare(
                requireContext(),
                "product_share",
                productID,
                productName,
                "product_details_share_button"
            )
        }
        val shareIntent = Intent.createChooser(intent, null)
        startActivity(shareIntent)
    }


    /**
     * Hands the rendering of one pager item to DiscoverProductPagerItem; the state holders are
     * passed through, so any edits to the price fields change the caller's state.
     */
    @OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
    @Composable
    fun drawPage(
        products: State<List<Product>?>,
        price: MutableState<TextFieldValue>,
        scope: CoroutineScope,
        priceString: MutableState<String>,
        isPriceEmpty: MutableState<Boolean>,
        sheetState: ModalBottomSheetState,
        focusRequester: FocusRequester,
        keyboardController: SoftwareKeyboardController?,
        index: Int
    ) {
        DiscoverProductPagerItem(
            products, this, price, scope, priceString, isPriceEmpty,
            sheetState, focusRequester, keyboardController
        ).invoke(index)
    }

    /**
     * Hands the main content to DiscoverPageComposeContent, passing this fragment along with the
     * observed states.
     */
    @Composable
    fun drawContent(
        feedType: State<String>,
        products: State<List<Product>?>,
        loading: State<Boolean>,
        slideShowOpened: State<Boolean>,
        composeView: ComposeView,
        mapView: MapView,
        showMarkerCard: State<Boolean?>,
        selectedProduct: State<Product?>
    ) {
        DiscoverPageComposeContent(
            this, feedType, products, loading, slideShowOpened,
            composeView, mapView, showMarkerCard, selectedProduct
        ).Content()
    }

    /**
     * DiscoverPageSheetOpen receives this fragment, the scope, the slider state and the sheet
     * state.
     */
    fun toggleLocation(sliderState: State<MainState>, scope: CoroutineScope, sheetState: ModalBottomSheetState) {
        DiscoverPageSheetOpen(this, scope, sliderState, sheetState).invoke()
    }

    /**
     * DiscoverPageLogClick receives the feed type state, the category state and this fragment.
     */
    fun toggleCity(feedType: State<String>, category: State<Category?>) {
        DiscoverPageLogClick(feedType, category, this).invoke()
    }

    /**
     * ViewLifecycleLoader receives this fragment.
     */
    fun onRefresh() {
        ViewLifecycleLoader(this).invoke()
    }

    @Composable
    fun onPermissionButtonOne() {
        DiscoverPagePermissionButton(this).invoke()
    }

    @Composable
    fun onPermissionButtonTwo() {
        DiscoverPageOpenLocationButton(this).invoke()
    }

    /**
     * Called from onActivityResult on the IO dispatcher; LocationUpdater does the work.
     */
    private suspend fun storeLatLongIntoUserPreference(context: Context, location: LocationObject) {
        LocationUpdater(this, location).update()
    }

    private fun storeUserObjectIntoUserPreference(context: Context, user: User) {
        // Only a user with an id replaces the stored one
        if (user.id != null) PreferenceUtils.storeUserChanges(context, user)
    }

    /**
     * Reads the resources and preferences on the caller's dispatcher (IO when called from
     * onActivityResult), then switches to Main because LiveData.setValue must run on the main
     * thread. It uses the same branch values as onCreateView.
     */
    private suspend fun getUserLocationDataForSlider(context: Context) {
        val distanceValues = context.resources.getStringArray(R.array.vehicle_mileage_unit)
        val location = PreferenceUtils.getLocation(context)
        withContext(Dispatchers.Main) {
            if (location == null || location.countryCode == "US") {
                discoverNewViewModel.createSlider(10, 120)
                discoverNewViewModel.updateSlider(5)
                discoverNewViewModel.updateSliderFinal(5)
                discoverNewViewModel.distanceString.value =
                    context.getString(R.string.field_with_space, "60", distanceValues[1])
            } else {
                discoverNewViewModel.createSlider(10, 200)
                discoverNewViewModel.updateSlider(9)
                discoverNewViewModel.updateSliderFinal(9)
                discoverNewViewModel.distanceString.value =
                    context.getString(R.string.field_with_space, "100", distanceValues[0])
            }
        }
    }

    /**
     * The composition reads this flag as slideShowOpened.
     */
    fun closeFragment() {
        isSlideShowOpened.value = false
    }


    /**
     * Runs after onCreateView and loads the stored filters again only while no products have
     * arrived yet.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (discoverNewViewModel.products.value == null) {
            discoverNewViewModel.setSelectedCategory(PreferenceUtils.getCategory(requireContext()))
            discoverNewViewModel.setSelectedCountryCode(PreferenceUtils.getUserCountryCode(requireContext()))
            discoverNewViewModel.setSelectedLocation(PreferenceUtils.getLocation(requireContext()))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result of this fragment's own location request, or the location that
        // MainActivity stored at start, is handled.
        if ((requestCode == REQUEST_CODE_USER_LOCATION || requestCode == MainActivity.LOCATION_UPDATE) && (resultCode == Activity.RESULT_OK)) {
            // When data is null or has no "location_key" extra, storing is skipped, but the
            // filters, refresh and slider reset below still run with whatever is already stored.
            val userLocationData: LocationObject? = data?.getParcelableExtra("location_key")
            // Runs on the view lifecycle scope on the main thread; the storing steps finish first,
            // so the preference reads below come after LocationUpdater has run.
            viewLifecycleOwner.lifecycleScope.launch {
                if (userLocationData != null) {
                    withContext(Dispatchers.IO) {
                        storeLatLongIntoUserPreference(
                            requireContext(),
                            userLocationData
                        )
                        // Passes a newly constructed User, which is stored only if its id is
                        // non-null.
                        storeUserObjectIntoUserPreference(
                            requireContext(),
                            User()
                        )
                    }
                }
            discoverNewViewModel.setSelectedCountryCode(PreferenceUtils.getUserCountryCode(requireContext()))
            discoverNewViewModel.setSelectedLocation(PreferenceUtils.getLocation(requireContext()))
            discoverNewViewModel.refreshData()
                // getUserLocationDataForSlider switches back to Main itself before it writes to
                // the view model.
                withContext(Dispatchers.IO) {
                    getUserLocationDataForSlider(requireContext())
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels only coroutines on this fragment's own scope; coroutines on the view lifecycle
        // scope were already cancelled when the view was destroyed.
        job.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val TAG: String = DiscoverPage::class.java.simpleName

        const val REQUEST_LOCATION = 99

        /**
         * Matched in onActivityResult together with MainActivity.LOCATION_UPDATE; only a RESULT_OK
         * result is handled.
         */
        private const val REQUEST_CODE_USER_LOCATION = 1090
    }
}
