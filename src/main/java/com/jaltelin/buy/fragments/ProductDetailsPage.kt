/*
 * Shows one product's details in a Compose screen and handles the actions taken on it.
 * onCreateView reads the Parcelable "product" and the optional "isBoostedProduct" string from the
 * arguments. It works out display strings (condition, category, vehicle title and mileage, lot
 * size) and stores them in the view model. It repeats that work each time
 * MainViewModel.loginFinish reports true. onActivityCreated turns the view model's LiveData flags
 * into navigation, loading dialogs and snackbar text, and resets each one-shot flag after handling
 * it. The public handlers cover deleting, editing, marking as sold, boosting, sharing and button
 * labels, and the boost result comes back through onActivityResult under IS_BOOSTED.
 */
package com.jaltelin.buy.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.size
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.buy.viewmodels.ProductDetailViewModel
import com.jaltelin.common.model.ArchivedProduct
import com.jaltelin.common.model.Product
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.main.viewmodels.MainViewModel
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.utils.CategoryUtil
import com.jaltelin.utils.PreferenceUtils
import dmax.dialog.SpotsDialog
import kotlin.jvm.JvmField
import timber.log.Timber

class ProductDetailsPage : Fragment() {

    /**
     * Constructed directly, so its state belongs to this fragment instance and is rebuilt with it.
     * Its fields hold the derived strings and flags that the composable content reads.
     */
    val mProductDetailViewModel: ProductDetailViewModel = ProductDetailViewModel()

    /**
     * Holds the activity's snackbar coordinator layout, looked up in onCreateView and again when
     * login finishes.
     */
    var viewPos: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val v = ComposeView(inflater.context)
        // requireArguments throws IllegalStateException if the fragment was created without an
        // arguments bundle. A missing "product" only yields null, and then every product-based
        // step below is skipped.
        val product = requireArguments().getParcelable<Product>("product")
        val isBoostedProduct = requireArguments().getString("isBoostedProduct")

        // The id-to-index map must exist before the category lookup below. The function fills it
        // only while it is null, so the later calls reuse it.
        createCategoryIdsMap()
        // A null user here later switches both button labels to their sign-up variants.
        mProductDetailViewModel.mUser =  PreferenceUtils.getUser(requireContext())
        product?.let {
            mProductDetailViewModel.setProduct(it)
            mProductDetailViewModel.setIsUserLogin(PreferenceUtils.isUserLoggedIn(requireContext()))

            // condition is used directly as an index into condition_array, e.g. a condition of 2
            // picks the array's third entry.
            if (mProductDetailViewModel.product?.condition != null) {
                val condArray = v.resources.getStringArray(R.array.condition_array)
                mProductDetailViewModel.productCondStatus =
                    condArray[mProductDetailViewModel.product?.condition!!]
            }

            try {
                // Category lookup in two steps: categoryId to index through mCategoryIdsMaps, then
                // index to label in category_array. An id absent from the map makes `!!` throw
                // NullPointerException, which the catch below turns into the category_others
                // string.
                val categoryPosition = mProductDetailViewModel.mCategoryIdsMaps!![mProductDetailViewModel.product?.categoryId]!!.toInt()
                // An index inside the map's size uses the string array, and any other index falls
                // back to CategoryUtil looking the label up by id.
                if (categoryPosition in 0 until mProductDetailViewModel.mCategoryIdsMaps!!.size) {
                    mProductDetailViewModel.categoryName =
                        v.resources.getStringArray(R.array.category_array)[categoryPosition]
                } else {
                    mProductDetailViewModel.categoryName =
                        CategoryUtil.getCategoryById(requireContext(), mProductDetailViewModel.product?.categoryId!!)
                }

            } catch (e: NullPointerException) {
                mProductDetailViewModel.categoryName = getString(R.string.category_others)
            }

            mProductDetailViewModel.otherString = this.getString(R.string.other)

            if (mProductDetailViewModel.product?.vehicleTitleStatus != null) {
                // field_with_space takes two arguments: the title status followed by the
                // product_title string.
                mProductDetailViewModel.vehicleTitleStatus = getString(R.string.field_with_space,
                    mProductDetailViewModel.product?.vehicleTitleStatus,
                    getString(R.string.product_title)
                )
            }

            if (mProductDetailViewModel.product?.vehicleMileage != null) {
                // The mileage number is formatted with the view model's format object, and its
                // unit is passed as the second argument.
                mProductDetailViewModel.vehicleMileage = getString(R.string.field_with_space,
                    mProductDetailViewModel.format.format(mProductDetailViewModel.product?.vehicleMileage)
                        .toString(), mProductDetailViewModel.product?.vehicleMileageUnit
                )
            }


            // A lot size is shown only for a non-null, non-zero value on a product for which
            // isHome() is true. The nested field_with_space first joins number and unit, then
            // joins the lot_size label with that result.
            if (mProductDetailViewModel.product?.propertyLotSize != null
                && mProductDetailViewModel.product?.propertyLotSize != 0.0
                && mProductDetailViewModel.isHome()
            ) {
                mProductDetailViewModel.propertyLotSize =
                    getString(R.string.field_with_space, getString(R.string.lot_size),
                        getString(R.string.field_with_space,
                            mProductDetailViewModel.format.format(mProductDetailViewModel.product?.propertyLotSize)
                                .toString(), mProductDetailViewModel.product?.propertyLotSizeUnit
                        )
                    )
            }
        }

        // Only the exact string "yes" hides the boost button, while a missing or other value
        // leaves it as the view model has it.
        if (isBoostedProduct != null && isBoostedProduct == "yes") {
            mProductDetailViewModel.setShowBoostProductBtn(false)
        }

        // A fresh logging service is created for each view, and onDestroy releases it.
        mProductDetailViewModel.mLoggingService = LoggingService(requireContext())
        createCategoryIdsMap()
        val mainActivity = requireActivity() as MainActivity
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        viewPos = mainActivity.findViewById(R.id.snackbarErrorCoordinatorLayout)
        mProductDetailViewModel.currentUserId = PreferenceUtils.getUserId(requireContext())
        mProductDetailViewModel.product?.let {
            // Records a view-item event on every onCreateView call for a present product.
            LoggingService.logViewItem(requireActivity(), it)
        }

        // Tied to the view lifecycle, so it stops with the view. A true value re-reads the user,
        // login state and arguments and recomputes the same fields, because the stored user and
        // login state change after signing in.
        MainViewModel.loginFinish.observe(viewLifecycleOwner) {
            if (it) {
                // Re-read here so the lambda does not depend on the outer variable of the same
                // name.
                val isBoostedProduct = requireArguments().getString("isBoostedProduct")
                mProductDetailViewModel.mUser =  PreferenceUtils.getUser(requireContext())
                product?.let {
                    mProductDetailViewModel.setProduct(it)
                    mProductDetailViewModel.setIsUserLogin(PreferenceUtils.isUserLoggedIn(requireContext()))

                    if (mProductDetailViewModel.product?.condition != null) {
                        val condArray = v.resources.getStringArray(R.array.condition_array)
                        mProductDetailViewModel.productCondStatus =
                            condArray[mProductDetailViewModel.product?.condition!!]
                    }

                    try {
                        val categoryPosition = mProductDetailViewModel.mCategoryIdsMaps!![mProductDetailViewModel.product?.categoryId]!!.toInt()
                        if (categoryPosition in 0 until mProductDetailViewModel.mCategoryIdsMaps!!.size) {
                            mProductDetailViewModel.categoryName =
                                v.resources.getStringArray(R.array.category_array)[categoryPosition]
                        } else {
                            mProductDetailViewModel.categoryName =
                                CategoryUtil.getCategoryById(requireContext(), mProductDetailViewModel.product?.categoryId!!)
                        }

                    } catch (e: NullPointerException) {
                        mProductDetailViewModel.categoryName = getString(R.string.category_others)
                    }

                    mProductDetailViewModel.otherString = this.getString(R.string.other)

                    if (mProductDetailViewModel.product?.vehicleTitleStatus != null) {
                        mProductDetailViewModel.vehicleTitleStatus = getString(R.string.field_with_space,
                            mProductDetailViewModel.product?.vehicleTitleStatus,
                            getString(R.string.product_title)
                        )
                    }

                    if (mProductDetailViewModel.product?.vehicleMileage != null) {
                        mProductDetailViewModel.vehicleMileage = getString(R.string.field_with_space,
                            mProductDetailViewModel.format.format(mProductDetailViewModel.product?.vehicleMileage)
                                .toString(), mProductDetailViewModel.product?.vehicleMileageUnit
                        )
                    }

                    if (mProductDetailViewModel.product?.propertyLotSize != null
                        && mProductDetailViewModel.product?.propertyLotSize != 0.0
                        && mProductDetailViewModel.isHome()
                    ) {
                        mProductDetailViewModel.propertyLotSize =
                            getString(R.string.field_with_space, getString(R.string.lot_size),
                                getString(R.string.field_with_space,
                                    mProductDetailViewModel.format.format(mProductDetailViewModel.product?.propertyLotSize)
                                        .toString(), mProductDetailViewModel.product?.propertyLotSizeUnit
                                )
                            )
                    }
                }

                if (isBoostedProduct != null && isBoostedProduct == "yes") {
                    mProductDetailViewModel.setShowBoostProductBtn(false)
                }

                mProductDetailViewModel.mLoggingService = LoggingService(requireContext())
                createCategoryIdsMap()
                val mainActivity = requireActivity() as MainActivity
                viewPos = mainActivity.findViewById(R.id.snackbarErrorCoordinatorLayout)
                mProductDetailViewModel.currentUserId = PreferenceUtils.getUserId(requireContext())
                product?.let {
                    LoggingService.logViewItem(requireActivity(), product)
                }
            }

            // Runs on every emission, true or false. LiveData replays its latest value to a new
            // observer, so the content appears as soon as loginFinish holds any value, and it
            // stays empty until then.
            v.setContent {
                // Without a product the screen draws nothing.
                if (mProductDetailViewModel.product != null) {
                    ProductDetailsContent()
                }
            }
        }

        return v
    }

    override fun onDestroy() {
        // The service is assigned only in onCreateView, so it can still be null if the view was
        // never created.
        if (mProductDetailViewModel.mLoggingService != null) {
            mProductDetailViewModel.mLoggingService?.onDestroy()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Tags are recomputed and the screen is logged under TAG every time the fragment resumes.
        mProductDetailViewModel.setProductTags()
        LoggingService.logCurrentScreen(requireActivity(), TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A product without an id skips the view-count update but still reaches the user-action
        // step below.
        if (mProductDetailViewModel.product != null && mProductDetailViewModel.product?.id != null) {
            // Update product views
            mProductDetailViewModel.maybeUpdateProductView(mProductDetailViewModel.product?.id!!)
        }

        mProductDetailViewModel.maybeAddViewProductUserAction()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // After navigating with the chat thread the flag is reset to false. Without the reset, the
        // replayed true would navigate again whenever a new observer attaches.
        mProductDetailViewModel.navigateToThread.observe(viewLifecycleOwner) { value ->
            if (value) {
                val bundle = bundleOf("chat_thread" to mProductDetailViewModel.chatThread)
                Navigation.findNavController(requireView()).navigate(R.id.contact_seller_action, bundle)
                mProductDetailViewModel.navigateToThread.value = false
            }
        }

        // Handling of sendMessage is delegated to ActivityCreatedSendMessage, which is given this
        // fragment.
        mProductDetailViewModel.sendMessage.observe(viewLifecycleOwner, ActivityCreatedSendMessage(this))

        // Forwards the login request to the shared MainViewModel flag, then clears the local flag
        // so the request fires once.
        mProductDetailViewModel.showAuthLogin.observe(viewLifecycleOwner) {
            if (it) {
                MainViewModel.showAuthLogin.value = true
                mProductDetailViewModel.showAuthLogin.value = false
            }
        }

        // The dialog is built once per onActivityCreated. The isShowing checks make repeated true
        // or false values neither stack dialogs nor dismiss one that is not open.
        val offerLoadingDialog = SpotsDialog.Builder()
            .setContext(requireContext())
            .setMessage(R.string.loading)
            .setTheme(R.style.CustomAlertDialog)
            .build()
        mProductDetailViewModel.showOfferLoading.observe(viewLifecycleOwner) {
            if (it) {
                if (!offerLoadingDialog.isShowing) {
                    offerLoadingDialog.show()
                }
            } else {
                if (offerLoadingDialog.isShowing) {
                    offerLoadingDialog.dismiss()
                }
            }
        }

        // Same show/dismiss pattern as the offer dialog, driven by showContactSellerLoading.
        val contactSellerLoading = SpotsDialog.Builder()
            .setContext(requireContext())
            .setMessage(R.string.loading)
            .setTheme(R.style.CustomAlertDialog)
            .build()
        mProductDetailViewModel.showContactSellerLoading.observe(viewLifecycleOwner) {
            if (it) {
                if (!contactSellerLoading.isShowing) {
                    contactSellerLoading.show()
                }
            } else {
                if (contactSellerLoading.isShowing) {
                    contactSellerLoading.dismiss()
                }
            }
        }
        // The error becomes a snackbar: the text is set first, then showSnackbar is raised, and
        // the error flag is cleared so it is handled once.
        mProductDetailViewModel.showErrorContactSeller.observe(viewLifecycleOwner) {
            if (it) {
                mProductDetailViewModel.textSnackbar.value =
                    getString(R.string.error_contacting_seller)
                mProductDetailViewModel.showSnackbar.value = true
                mProductDetailViewModel.showErrorContactSeller.value = false
            }
        }
    }

    /**
     * The product is wrapped in ArchivedProduct with false and serialized to JSON by Gson. With no
     * product, Gson serializes null as the string "null", and that string is sent.
     */
    fun onDeleteProductButtonClick() {
        val archivedProduct = if (mProductDetailViewModel.product != null) {
            ArchivedProduct(mProductDetailViewModel.product!!, false)
        } else null
        val data = Gson().toJson(archivedProduct)

        val deleteProductDialog = SpotsDialog.Builder()
            .setContext(requireContext())
            .setMessage(R.string.removing)
            .setTheme(R.style.CustomAlertDialog)
            .build()
        // The dialog opens before the callable runs and is dismissed in both the success and
        // failure branches.
        deleteProductDialog.show()

        // Calls the "deleteUsedProduct" callable function with the JSON string as its data.
        FirebaseFunctions.getInstance().getHttpsCallable("deleteUsedProduct")
            .call(data)
            .continueWith { task ->
                if (task.isSuccessful) {
                    deleteProductDialog.dismiss()
                    Timber.tag(ChooseUserPage.TAG).d("Product removed with ID: ${mProductDetailViewModel.product?.id}")
                    mProductDetailViewModel.showSnackbar.value = true
                    mProductDetailViewModel.textSnackbar.value = getString(R.string.product_removed)
                    // view?.let skips navigation when the fragment's view is already gone by the
                    // time the call completes.
                    view?.let { Navigation.findNavController(it).navigate(R.id.remove_product_action) }
                } else {
                    // A failed call is only logged, so the user sees the dialog close without a
                    // snackbar.
                    deleteProductDialog.dismiss()
                    Timber.tag(ChooseUserPage.TAG).d("Error delete product ${mProductDetailViewModel.product?.id}")
                }
            }
    }

    /**
     * Adds 1 to the "clicks" field of boosted_products/{id} inside a Firestore transaction using a
     * server-side increment. A product without an id leaves ref null, so the transaction writes
     * nothing and still reports success.
     */
    fun addClick(product: Product) {
        val ref: DocumentReference? = if (product.id != null) FirebaseFirestore.getInstance()
            .collection("boosted_products")
            .document(product.id!!) else null
        // Firestore's update fails on a document that does not exist, and that failure reaches the
        // failure listener below, which logs a warning.
        FirebaseFirestore.getInstance().runTransaction { transaction ->
            ref?.let { transaction.update(it, "clicks", FieldValue.increment(1)) }
        }
            .addOnSuccessListener {
                Timber.tag("Links Activity").d("Revenue counter increment successful.")
            }
            .addOnFailureListener { e ->
                Timber.tag("MainDiscoverAdapter").w(
                    e,
                    "addClick Transaction failure."
                )
            }
    }

    /**
     * Hands the current product to the mark-as-sold destination under the "product" key.
     */
    fun onMarkAsSoldButtonClick() {
        val bundle = bundleOf(
            "product" to mProductDetailViewModel.product
        )
        Navigation.findNavController(requireView()).navigate(R.id.mark_as_sold_action, bundle)
    }

    fun onEditBtnClicked() {
        // isUserLoggedin is compared with true, so a null result counts as logged out and raises
        // the login request.
        if (mProductDetailViewModel.isUserLoggedin() == true) {
            // A logged-in user who is not the seller, or a product without a seller, falls through
            // and nothing happens.
            if (mProductDetailViewModel.product?.seller != null && mProductDetailViewModel.product?.seller?.id == mProductDetailViewModel.mUser?.id) {

                // The conversion event is logged before the editor screen is chosen.
                mProductDetailViewModel.mLoggingService?.logBuyerContactSellerConversionEvent(
                    mProductDetailViewModel.product!!
                )

                /* Edit Product */
                val bundle = bundleOf(
                    "product" to mProductDetailViewModel.product
                    ,
                    "isProductBoosted" to "${mProductDetailViewModel.enableBoost},${mProductDetailViewModel.product?.id}"
                )

                // Only the first matching editor is opened, checked in this order: vehicle
                // (non-zero vehicleYear), home (non-empty propertyType), yard sale (non-zero
                // yardSaleStartTime), tablet, mobile, then the generic editor. The bundle's
                // isProductBoosted is enableBoost and the id joined by a comma with no space, e.g.
                // "yes,p42".
                if (mProductDetailViewModel.product?.vehicleYear != null && (mProductDetailViewModel.product?.vehicleYear == null || mProductDetailViewModel.product?.vehicleYear != 0)) {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.edit_product_vehicle_action, bundle)
                } else if (mProductDetailViewModel.product?.propertyType != null && mProductDetailViewModel.product?.propertyType != "") {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.edit_product_home_action, bundle)
                } else if (mProductDetailViewModel.product?.yardSaleStartTime != null && (mProductDetailViewModel.product?.yardSaleStartTime == null || mProductDetailViewModel.product?.yardSaleStartTime != 0L)) {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.edit_product_yard_action, bundle)
                } else if (mProductDetailViewModel.product?.tabletBrand != null) {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.edit_product_tablet_action, bundle)
                } else if (mProductDetailViewModel.product?.mobileBrand != null) {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.edit_product_mobile_action, bundle)
                } else {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.edit_product_action, bundle)
                }
            }
        } else {
            mProductDetailViewModel.showAuthLogin.value = true
        }
    }

    /**
     * No user gives the sign-up label, the product's owner gets an empty string, and everyone else
     * gets contact_seller.
     */
    fun getContactSellerBtnText(): String {
        return if (mProductDetailViewModel.mUser == null) {
            getString(R.string.signup_to_contact_seller)
        } else if (mProductDetailViewModel.product?.seller != null && mProductDetailViewModel.isProductOwner()) {
            ""
        } else {
            getString(R.string.contact_seller)
        }
    }

    /**
     * Only the user's absence matters here, so even the owner gets the make-offer label.
     */
    fun getMakeOfferButtonText(): String {
        return if (mProductDetailViewModel.mUser == null) {
            getString(R.string.signup_to_make_offer)
        } else getString(R.string.product_make_offer)
    }

    /**
     * Create a map between categoryId to category index in R.array.category_ids
     */
    private fun createCategoryIdsMap() {
        // The loop runs over indices 0 until size − 1, so with five ids the map receives indices 0
        // to 3. The map is filled only while it is still null.
        val totalCount = resources.getStringArray(R.array.category_ids).size - 1
        if (mProductDetailViewModel.mCategoryIdsMaps == null) {
            mProductDetailViewModel.mCategoryIdsMaps = HashMap()
            for (i in 0 until totalCount) {
                mProductDetailViewModel.mCategoryIdsMaps!![resources.getStringArray(R.array.category_ids)[i]] = i
            }
        }
    }

    /**
     * Acts only on IS_BOOSTED with RESULT_OK. Feedback "yes" opens the feedback screen and leaves
     * the boost button as it is. Otherwise a result of "yes" hides the button, whether feedback is
     * absent or has another value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IS_BOOSTED) {
            if (resultCode == Activity.RESULT_OK) {
                val result = data?.getStringExtra("is_boosted_key")
                val feedback = data?.getStringExtra("feedback")

                if (feedback != null) {
                    if (feedback == "yes") {
                        Navigation.findNavController(requireView()).navigate(R.id.feedback_action)
                    } else if (result != null && result == "yes") {
                        mProductDetailViewModel.setShowBoostProductBtn(false)
                    }
                } else {
                    if (result != null && result == "yes") {
                        mProductDetailViewModel.setShowBoostProductBtn(false)
                    }
                }
            }
        }
    }

    /**
     * Starts BoostProductActivity with the IS_BOOSTED request code, the same code onActivityResult
     * checks. Without a product nothing starts.
     */
    fun boostProduct() {
        mProductDetailViewModel.product?.let { product ->
            ActivityCompat.startActivityForResult(
                requireActivity(),
                BoostProductActivity.createIntent(
                    context = requireContext(),
                    product = product
                ), IS_BOOSTED, Bundle()
            )
        }
    }

    /**
     * Shares the product link as plain text. The share is logged only when the product has both an
     * id and a title, but the chooser opens in every case.
     */
    fun onShareClicked() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "https://shop.example/product/" + mProductDetailViewModel.product?.id)
            type = "text/plain"
        }

        if (mProductDetailViewModel.product != null && mProductDetailViewModel.product?.id != null && mProductDetailViewModel.product?.title != null) {
            LoggingService.logShare(
                context = requireContext(),
                contentType = "product_share",
                itemId = mProductDetailViewModel.product?.id!!,
                itemName = mProductDetailViewModel.product?.title!!,
                method = "product_details_share_button"
            )
        }

        // A null title lets the system chooser use its default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    /**
     * Back navigation is delegated to NavigateBackAction, which is given this fragment.
     */
    fun performBack() {
        NavigateBackAction(this).invoke()
    }

    /**
     * The favorite toggle is delegated to AddToFavoriteAction in the same way.
     */
    fun performAddToFavorite() {
        AddToFavoriteAction(this).invoke()
    }

    companion object {
        @JvmField
        val TAG: String = ProductDetailsPage::class.java.simpleName
        /**
         * Request code shared by boostProduct and onActivityResult; the two must match for the
         * boost result to be handled.
         */
        const val IS_BOOSTED = 1000
    }
}
