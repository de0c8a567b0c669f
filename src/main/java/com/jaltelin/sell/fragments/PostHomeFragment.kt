/*
 * Drives the form for posting or editing a home listing for sale or for rent. onCreateView builds
 * everything the rest relies on: it fetches the activity-scoped PostViewModel, copies an incoming
 * product into it, fills the views, and wires click listeners, text watchers and the map. Choice
 * dialogs, text watchers and onActivityResult all write into that shared view model and the
 * matching field. postProduct validates the form, then addProduct or updateProduct derives the
 * title, units and tags and sends JSON to the createOrUpdateUsedProduct callable. On success,
 * postSuccess either returns to the product detail or opens the boost screen, whose answer comes
 * back through onActivityResult.
 */
package com.jaltelin.sell.fragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.location.activity.BingoDealLocationActivity
import com.jaltelin.common.managers.AppLocationManager
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.LocationObject
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.common.repository.ProductRepository
import com.jaltelin.databinding.FragmentPostHomeBinding
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.adapters.PostPhotoAdapter
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.sell.views.ChooseAmenitiesDialog
import com.jaltelin.sell.views.ChooseVehicleOptionsDialog
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.TermsOfServiceActivity
import com.jaltelin.utils.getCurrencyCode
import dmax.dialog.SpotsDialog
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Implements the photo and finish callbacks that the layout reaches through data binding
 * (iPostPhotoFragment and iPostFinishFragment are both set to this in onCreateView), plus
 * OnMapReadyCallback for the embedded MapView. Listing state is not kept in the fragment: it lives
 * in the shared view model, and the fragment's own fields hold only view helpers, validators and
 * handles.
 */
@StabilityInferred(parameters = 0)
class PostHomeFragment(): Fragment(),
    IPostPhotoFragment,  IPostFinishFragment, OnMapReadyCallback {
    /**
     * Assigned only in onCreateView. Every lifecycle override and every companion helper reaches
     * the views through it, so calling any of them before onCreateView throws an
     * uninitialized-property exception.
     */
    lateinit var mBinding: FragmentPostHomeBinding
    /**
     * Created in onCreateView only when the view model exists. Every photo change below calls
     * notifyDataSetChanged on it so the horizontal strip reflects the view model's image list.
     */
    private var mPostPhotoAdapter: PostPhotoAdapter? = null
    /**
     * Five EventHandler instances are kept, one per validated field. They all share the same
     * binding, patterns and view model, so they differ only in which method their text watcher
     * calls.
     */
    private var mEventHandler: EventHandler? = null
    private var mBedRoomsEventHandler: EventHandler? = null
    private var mBathRoomsEventHandler: EventHandler? = null
    private var mAreaEventHandler: EventHandler? = null
    private var mLotSizeEventHandler: EventHandler? = null
    /**
     * Comes from the activity's ViewModelProvider, so other fragments of the same activity see the
     * same listing and the data outlives this fragment's view. Every access uses a safe call, so a
     * null view model turns writes into no-ops instead of crashes.
     */
    private var mPostViewModel: PostViewModel? = null
    /**
     * Starts as "no". Only the is_boosted_key extra returned by the boost screen overwrites it,
     * right before the fragment navigates back to the product detail with that value.
     */
    private var isBoostedProduct: String = "no"
    /**
     * Both patterns are compiled in onCreateView. Before that, the matchers are null, and every
     * EventHandler method falls through to setting its invalid-input error.
     */
    private var mRoomsPattern: Pattern? = null
    private var mPricePattern: Pattern? = null
    /**
     * Shows at most one fraction digit and drops a trailing zero: 2.0 becomes "2", 1.5 becomes
     * "1.5" and 850.0 becomes "850". The same instance formats the restored field text, every
     * generated title, and the tags built in setHomeTags.
     */
    private var format = DecimalFormat("0.#")
    /**
     * Stays null until onMapReady runs. saveLocation and updateMap receive whatever value is
     * current, so a location result that arrives before the map is ready passes null.
     */
    private var mGoogleMap: GoogleMap? = null
    /**
     * Obtained in onCreateView and handed to saveImageHome whenever a picked or captured image
     * goes through the compression path.
     */
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Computed once in onCreateView from the stored user's country code. It is shown next to the
     * price field, and EventHandler stores it with every price that passes validation.
     */
    private var mCurrencyCode: String? = null
    private var mLoggingService: LoggingService? = null

    /**
     * Holds the request codes and the static helpers used by click listeners and task
     * continuations. Each public function only forwards to a private helper that takes the
     * fragment as an explicit argument and reaches its view model and binding through it.
     */
    companion object {
        /**
         * Request code sent with the terms-of-service intent in openTermsOfServiceLink.
         */
        const val TERMS_OF_SERVICE = 50
        /**
         * Fallback centre for the map. onMapReady uses it when the listing's deal location is
         * missing a latitude or a longitude.
         */
        @JvmField
        val DETROIT = LatLng(42.331429, -83.045753)
        /**
         * Request code for BoostProductActivity, started from postSuccess. The trailing if-chain
         * in onActivityResult handles its result, including the feedback and boosted-flag extras.
         */
        const val IS_BOOSTED = 1000
        /**
         * Key for the MapView's saved state. onCreateView and onSaveInstanceState both spell out
         * the same literal instead of this constant, so renaming it here alone changes nothing.
         */
        const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
        @JvmField
        val TAG: String = PostHomeFragment::class.java.simpleName
        /**
         * openPlaceAutocomplete and onActivityResult both use the literal 1, so changing this
         * value alone would not reroute the autocomplete result.
         */
        const val AUTOCOMPLETE_REQUEST_CODE = 1
        /**
         * Matches the literal 2 used by takePhotoFromCamera and by the first branch of
         * onActivityResult.
         */
        const val CAMERA = 2
        /**
         * Matches the literal 3 used by choosePhotoFromGallery and by the gallery branch of
         * onActivityResult.
         */
        const val GALLERY = 3
        /**
         * Matches the literal 1080 used by showChangeLocationActivity and by the location branch
         * of onActivityResult.
         */
        const val REQUEST_CODE_USER_LOCATION = 1080

        /**
         * Bound to clicks on the address field in onCreateView. The view argument is passed along
         * but never read.
         */
        fun launchPlaceAutocomplete(mPostHomeFragment: PostHomeFragment, v: View) {
            openPlaceAutocomplete(mPostHomeFragment, v)
        }

        /**
         * Entry point for the property-type field click. The list comes from
         * R.array.property_types, loaded in onCreateView.
         */
        fun showPropertyTypeDialog(
            list: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            showPropertyTypeChoices(list, mPostHomeFragment, v)
        }

        /**
         * Entry point for the heating-type field, using the R.array.heating_types list.
         */
        fun showHeatingTypeDialog(
            list: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            showHeatingTypeChoices(list, mPostHomeFragment, v)
        }

        /**
         * Entry point for the air-conditioning field, using the R.array.ac_types list.
         */
        fun showAcTypeDialog(
            list: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            showAcTypeChoices(list, mPostHomeFragment, v)
        }

        /**
         * Entry point for the parking field. Despite the generic name, the dialog it opens writes
         * only the parking value and the parking text field.
         */
        fun showOptionsDialog(
            list: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            showListChoiceDialog(list, mPostHomeFragment, v)
        }

        /**
         * Entry point for the sale-or-rent field. Unlike the other wrappers, it takes the fragment
         * as its first argument.
         */
        fun showHomeTypeDialog(
            fragment: PostHomeFragment,
            list: ArrayList<String>,
            view: View
        ) {
            showHomeTypeChoices(fragment, list, view)
        }

        /**
         * Entry point for the lease-length field, which is visible only while the listing is for
         * rent.
         */
        fun showLeaseLengthDialog(
            list: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            showLeaseLengthChoices(list, mPostHomeFragment, v)
        }

        /**
         * Bound to the close icon. It leaves the form through the activity's back handling without
         * saving anything.
         */
        fun navigateBack(mPostHomeFragment: PostHomeFragment, v: View) {
            navigateBackAction(mPostHomeFragment, v)
        }

        /**
         * Takes a callable-function task and, on success, loads the returned product into the
         * form.
         */
        fun onProductLoaded(fragment: PostHomeFragment, task: Task<HttpsCallableResult>) {
            onProductLoadedHandler(fragment, task)
        }

        /**
         * Used as the continueWith body in updateProduct. A continuation added without an executor
         * runs on the main thread, which is why it can dismiss the dialog and show a snackbar
         * directly.
         */
        fun handleUpdateProductResult(
            progressDialog: SpotsDialog,
            postHomeFragment: PostHomeFragment,
            task: Task<HttpsCallableResult?>
        ): String {
            return updateProductTask(progressDialog, postHomeFragment, task)
        }

        /**
         * Used as the continueWith body in addProduct. Like the update path, it runs on the main
         * thread and returns a string only as the continuation's result.
         */
        fun handleAddProductResult(
            progressDialog: SpotsDialog,
            postHomeFragment: PostHomeFragment,
            task: Task<HttpsCallableResult?>
        ): String {
            return addProductTask(progressDialog, postHomeFragment, task)
        }

        /**
         * Turns the server response into the id assigned to the new listing. Storing that id in
         * productId means the product that postSuccess reads from the view model carries the
         * server's id when passed to the detail screen or the boost screen.
         */
        private fun addProductTask(
            progressDialog: SpotsDialog,
            postHomeFragment: PostHomeFragment,
            task: Task<HttpsCallableResult?>
        ): String {
            // Success requires a successful task, a non-null result and non-null data. A
            // successful call that returns no data falls into the failure branch, so the dialog
            // closes without postSuccess.
            if (task.isSuccessful && task.result != null && task.result?.data != null) {
                try {
                    // The response data is turned back into text and parsed as a Product. Only its
                    // id is used afterwards.
                    val product = Gson().fromJson(task.result?.data.toString(), Product::class.java)
                    // Written through the observable field directly. This is what later lets
                    // isNewProduct and getProduct treat the listing as existing.
                    postHomeFragment.mPostViewModel?.productId?.set(product.id)
                    // Logging the conversion event is best-effort and must not block the post.
                    try {
                        // Because the catch below is empty, a null product from the view model
                        // (which makes the double-bang throw) is absorbed the same way as any
                        // logging error.
                        val service = LoggingService(postHomeFragment.requireContext())
                        // This local shadows the parsed response. It is the view model's product,
                        // read after the id was stored above.
                        val product = postHomeFragment.mPostViewModel?.getProduct(postHomeFragment.requireContext())
                        service.logProductPostConversionEvent(product!!)
                    } catch (e: Exception) {
                    }
                } catch (e: JsonSyntaxException) {
                }
                // The dialog closes before postSuccess so the snackbar and any navigation are not
                // hidden behind it. A JSON parse failure still reaches this point, so the post
                // counts as done even when no id was recorded.
                progressDialog.dismiss()
                postHomeFragment.postSuccess()
            } else {
                // On failure, only the dialog closes. The form keeps everything the user entered,
                // so posting again resends the same data.
                val exception = task.exception
                // Functions errors also carry a code and details, which are logged in addition to
                // the general warning below.
                if (exception is FirebaseFunctionsException) {
                    Timber.w(exception, "Error adding rating and review: %s %s", exception.code, exception.details)
                }
                progressDialog.dismiss()
                Timber.w(exception, "Error adding document")
            }
            // The empty string only serves as the continuation's value. Callers attach nothing to
            // the returned task.
            return ""
        }

        /**
         * Judges the update purely by isSuccessful and ignores the response body, since the
         * listing's id is already held in the view model.
         */
        private fun updateProductTask(
            progressDialog: SpotsDialog,
            postHomeFragment: PostHomeFragment,
            task: Task<HttpsCallableResult?>
        ): String {
                    // On failure the dialog closes and the error is logged, leaving the user on
                    // the form. On success postSuccess runs exactly as it does after an add.
                    if (!task.isSuccessful) {
                        val exception = task.exception
                        if (exception is FirebaseFunctionsException) {
                            Timber.w(exception, "Error adding rating and review: %s %s", exception.code, exception.details)
                        }
                        progressDialog.dismiss()
                        Timber.w(exception, "Error adding document")
                    } else {
                        progressDialog.dismiss()
                        postHomeFragment.postSuccess()
                    }
                    return ""
        }

        /** A product loaded from the server fills the form. */
        private fun onProductLoadedHandler(fragment: PostHomeFragment, task: Task<HttpsCallableResult>) {
            // A failed task or missing data leaves the form unchanged. Otherwise setProduct
            // replaces the view model's listing with the parsed one.
            if (task.isSuccessful && task.result?.data != null) {
                fragment.mPostViewModel?.setProduct(Gson().fromJson(task.result?.data.toString(), Product::class.java))
            }
        }

        /**
         * The requested fields are what onActivityResult can read from the chosen place; there,
         * only the coordinates are used to build the location. Places must already be initialized,
         * which onCreateView does before this click listener can fire.
         */
        private fun openPlaceAutocomplete(mPostHomeFragment: PostHomeFragment, v: View) {
            // Set the fields to specify which types of place data to
            // return after the user has made a selection.
            val fields: List<Place.Field> = listOf(
                com.google.android.libraries.places.api.model.Place.Field.ID,
                com.google.android.libraries.places.api.model.Place.Field.NAME,
                com.google.android.libraries.places.api.model.Place.Field.LAT_LNG,
                com.google.android.libraries.places.api.model.Place.Field.ADDRESS
            )
            // Start the autocomplete intent.
            val intent: Intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields
            ).build(mPostHomeFragment.requireContext())
            // Started from the fragment rather than the activity, so the result comes back to this
            // fragment's onActivityResult under code 1.
            mPostHomeFragment.startActivityForResult(
                intent,
                1
            )

        }

        /**
         * Options are year strings from ProductRepository.getYears. The chosen entry is parsed
         * with toInt, so a list entry that is not a plain integer would throw inside the dialog
         * callback.
         */
        private fun showYearRenovatedChoices(
            yearRenovated: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            // Each choice callback writes the same three things in the same order: the view model
            // value, the visible text, and clearing any validation error left on the field's
            // layout.
            val dialogChoices: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    if (mPostHomeFragment.mPostViewModel != null) {
                        mPostHomeFragment.mPostViewModel?.setProductPropertyYearRenovated(
                            yearRenovated[choiceNum].toInt()
                        )
                    }

                    mPostHomeFragment.mBinding.editTextYearRenovated.setText(
                        yearRenovated[choiceNum]
                    )
                    mPostHomeFragment.mBinding.editTextYearRenovatedLayout.error = null
                }

                override fun setChoiceText(text: String) {}
            }
            val title: String = mPostHomeFragment.requireActivity().resources.getString(
                R.string.year_renovated
            )
            // Calling toString on a null value yields the text "null", so an unset year passes
            // "null" as the preselected option and no entry matches it.
            val headerChoice: String = mPostHomeFragment.mPostViewModel?.productPropertyYearRenovated?.get()
                .toString()
            // One dialog class serves every list in this fragment. Its yearsOptions parameter
            // simply takes the list to show, and the selected option marks the current value.
            ChooseVehicleOptionsDialog.newInstance(
                iDialogChoices = dialogChoices,
                yearsOptions = yearRenovated,
                dialogTitle = title,
                selectedOption = headerChoice,
                otherText = ""
            ).show(
                mPostHomeFragment.requireActivity().supportFragmentManager,
                "ChooseHomeYearRenovatedDialog"
            )
        }

        /**
         * Works like the year dialog, except the chosen string is stored as-is. The index the
         * dialog reports selects from the same list it was given, so both must stay in sync.
         */
        private fun showPropertyTypeChoices(
            propertyTypes: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {

            val dialogChoices: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    if (mPostHomeFragment.mPostViewModel != null) {
                        // Stores the label text itself, so the listing keeps the localized string
                        // shown in the dialog rather than an index.
                        mPostHomeFragment.mPostViewModel?.setProductPropertyType(propertyTypes[choiceNum])
                    }

                    mPostHomeFragment.mBinding.editTextPropertyType.setText(
                        propertyTypes[choiceNum]
                    )
                    mPostHomeFragment.mBinding.editTextPropertyTypeLayout.error = null
                }

                override fun setChoiceText(text: String) {
                }
            }

            val title = mPostHomeFragment.requireActivity().resources.getString(
                R.string.property_type
            )
            // Preselects the current type, or "null" when none is set, as with the other choice
            // dialogs.
            val headerChoice: String = mPostHomeFragment.mPostViewModel?.productPropertyType?.get()
                .toString()
            ChooseVehicleOptionsDialog.newInstance(
                iDialogChoices = dialogChoices,
                yearsOptions = propertyTypes,
                dialogTitle = title,
                selectedOption = headerChoice,
                otherText = ""
            ).show(
                mPostHomeFragment.requireActivity().supportFragmentManager,
                "ChooseHomePropertyTypeDialog"
            )
        }

        /**
         * Heating choices follow the same pattern, each shown under its own fragment-manager tag
         * so the dialogs stay distinguishable.
         */
        private fun showHeatingTypeChoices(
            heatingTypes: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            val dialogChoices: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    if (mPostHomeFragment.mPostViewModel != null) {
                        // The value written here goes into both the add and update payloads as
                        // productPropertyHeating.
                        mPostHomeFragment.mPostViewModel?.setProductPropertyHeating(heatingTypes[choiceNum])
                    }

                    mPostHomeFragment.mBinding.editTextHeatingType.setText(
                        heatingTypes[choiceNum]
                    )
                    mPostHomeFragment.mBinding.editTextHeatingTypeLayout.error = null
                }

                override fun setChoiceText(text: String) {
                }
            }

            val title: String = mPostHomeFragment.requireActivity().resources.getString(
                R.string.heating_type
            )
            val headerChoice: String = mPostHomeFragment.mPostViewModel?.productPropertyHeating?.get()
                .toString()
            ChooseVehicleOptionsDialog.newInstance(
                iDialogChoices = dialogChoices,
                yearsOptions = heatingTypes,
                dialogTitle = title,
                selectedOption = headerChoice,
                otherText = ""
            ).show(
                mPostHomeFragment.requireActivity().supportFragmentManager,
                "ChooseHomeHeatingTypesDialog"
            )
        }

        /**
         * Lease length only means something for rentals. addProduct and updateProduct clear it
         * again when the listing is for sale.
         */
        private fun showLeaseLengthChoices(
            leaseLength: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            val dialogChoices: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    // The null check is redundant with the safe call but harmless. The text field
                    // is updated even when there is no view model.
                    if (mPostHomeFragment.mPostViewModel != null) {
                        mPostHomeFragment.mPostViewModel?.setProductPropertyLeaseLength(
                            leaseLength[choiceNum]
                        )
                    }

                    mPostHomeFragment.mBinding.editTextLeaseLength.setText(
                        leaseLength[choiceNum]
                    )
                    mPostHomeFragment.mBinding.editTextLeaseLengthLayout.error = null
                }

                override fun setChoiceText(text: String) {
                }
            }

            val title: String = mPostHomeFragment.requireActivity().resources.getString(
                R.string.lease_length
            )
            val headerChoice: String = mPostHomeFragment.mPostViewModel?.productPropertyLeaseLength?.get()
                .toString()
            ChooseVehicleOptionsDialog.newInstance(
                iDialogChoices = dialogChoices,
                yearsOptions = leaseLength,
                dialogTitle = title,
                selectedOption = headerChoice,
                otherText = ""
            ).show(
                mPostHomeFragment.requireActivity().supportFragmentManager,
                "ChooseLeaseLengthDialog"
            )
        }

        /**
         * Laundry choices follow the shared pattern. Nothing in this fragment validates the field,
         * so it stays optional.
         */
        private fun showLaundryTypeChoices(
            laundryTypes: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            val dialogChoices: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    if (mPostHomeFragment.mPostViewModel != null) {
                        mPostHomeFragment.mPostViewModel?.setProductPropertyLaundry(laundryTypes[choiceNum])
                    }
                    mPostHomeFragment.mBinding.editTextLaundryType.setText(
                        laundryTypes[choiceNum]
                    )
                    mPostHomeFragment.mBinding.editTextLaundryTypeLayout.error = null
                }

                override fun setChoiceText(text: String) {
                }
            }
            val title: String = mPostHomeFragment.requireActivity().resources.getString(
                R.string.laundry_type
            )
            val headerChoice: String = mPostHomeFragment.mPostViewModel?.productPropertyLaundry?.get()
                .toString()
            ChooseVehicleOptionsDialog.newInstance(
                iDialogChoices = dialogChoices,
                yearsOptions = laundryTypes,
                dialogTitle = title,
                selectedOption = headerChoice,
                otherText = ""
            ).show(
                mPostHomeFragment.requireActivity().supportFragmentManager,
                "ChooseHomeLaundryTypesDialog"
            )
        }

        /**
         * Air-conditioning choices write productPropertyAc and the editTextAirCondType field; the
         * error cleared belongs to editTextAcTypeLayout.
         */
        private fun showAcTypeChoices(
            acTypes: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            val dialogChoices: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    if (mPostHomeFragment.mPostViewModel != null) {
                        mPostHomeFragment.mPostViewModel?.setProductPropertyAc(acTypes[choiceNum])
                    }
                    mPostHomeFragment.mBinding.editTextAirCondType.setText(
                        acTypes[choiceNum]
                    )
                    mPostHomeFragment.mBinding.editTextAcTypeLayout.error = null
                }

                override fun setChoiceText(text: String) {
                }
            }
            val title: String = mPostHomeFragment.requireActivity().resources.getString(
                R.string.air_cond_type
            )
            val headerChoice: String = mPostHomeFragment.mPostViewModel?.productPropertyAc?.get()
                .toString()
            ChooseVehicleOptionsDialog.newInstance(
                iDialogChoices = dialogChoices, yearsOptions = acTypes, dialogTitle = title,
                selectedOption = headerChoice,
                otherText = ""
            ).show(
                mPostHomeFragment.requireActivity().supportFragmentManager,
                "ChooseHomeAirCondTypeDialog"
            )
        }

        /**
         * The view argument is ignored. Going back abandons unsaved input, although the
         * activity-scoped view model still holds whatever was already written to it.
         */
        private fun navigateBackAction(mPostHomeFragment: PostHomeFragment, v: View) {
            mPostHomeFragment.requireActivity().onBackPressed()
        }

        /**
         * Switches the listing between sale and rent. The preselected entry is derived from the
         * for-sale flag: true gives homeTypes[0], false gives homeTypes[1], and null gives an
         * empty selection.
         */
        private fun showHomeTypeChoices(
            fragment: PostHomeFragment,
            homeTypes: ArrayList<String>,
            v: View
        ) {
            var headerChoice = ""
            // Only the for-sale flag is checked, so a listing with forSale unset shows no
            // selection even if forRent is set.
            if (fragment.mPostViewModel?.productPropertyForSale?.get() != null) headerChoice =
                if (fragment.mPostViewModel?.productPropertyForSale?.get() == true) {
                    homeTypes[0]
                } else {
                    homeTypes[1]
                }
            val dialogChoices: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    // Index 0 means for sale and any other index means for rent. Reordering
                    // R.array.homes_types would swap the meanings.
                    if (choiceNum == 0) {
                        if (fragment.mPostViewModel != null) {
                            // Both flags are written on every choice so exactly one ends up true.
                            // addProduct and updateProduct branch on these flags to build the
                            // title.
                            fragment.mPostViewModel?.setProductPropertyForRent(false)
                        }

                        fragment.mBinding.textViewPrice.text =
                            fragment.requireActivity().getString(
                                R.string.label_with_star,
                                fragment.requireActivity().getString(
                                    R.string.price_label
                                )
                            )
                        if (fragment.mPostViewModel != null) {
                            fragment.mPostViewModel?.setProductPropertyForSale(true)
                        }
                        // Available date, pets and lease length are rental-only, so a sale hides
                        // them. Their stored values are cleared later, at post time.
                        fragment.mBinding.editTextAvailableDateLayout.visibility = View.GONE
                        fragment.mBinding.catLinearLayout.visibility = View.GONE
                        fragment.mBinding.dogLinearLayout.visibility = View.GONE

                        fragment.mBinding.editTextLeaseLengthLayout.visibility = View.GONE
                    } else {
                        // For rent, the price label switches to the per-month text and the
                        // rental-only fields reappear.
                        fragment.mBinding.textViewPrice.text =
                            fragment.requireActivity().getString(
                                R.string.label_with_star,
                                fragment.requireActivity().getString(
                                    R.string.price_per_month
                                )
                            )
                        if (fragment.mPostViewModel != null) {
                            fragment.mPostViewModel?.setProductPropertyForRent(true)
                        }
                        fragment.mBinding.editTextAvailableDateLayout.visibility = View.VISIBLE
                        fragment.mBinding.editTextLeaseLengthLayout.visibility = View.VISIBLE
                        fragment.mBinding.catLinearLayout.visibility = View.VISIBLE
                        fragment.mBinding.dogLinearLayout.visibility = View.VISIBLE
                        if (fragment.mPostViewModel != null) {
                            fragment.mPostViewModel?.setProductPropertyForSale(false)
                        }
                    }
                    // The field shows the chosen label. Clearing the error removes any "required"
                    // mark set earlier by validateHomeData.
                    fragment.mBinding.editTextHomeType.setText(homeTypes[choiceNum])
                    fragment.mBinding.editTextHometypeLayout.error = null
                }

                override fun setChoiceText(text: String) {}
            }
            val title: String = fragment.requireActivity().resources.getString(
                R.string.create_home_title
            )

            ChooseVehicleOptionsDialog.newInstance(
                iDialogChoices = dialogChoices, yearsOptions = homeTypes, dialogTitle = title,
                selectedOption = headerChoice,
                otherText = ""
            ).show(
                fragment.requireActivity().supportFragmentManager,
                "ChooseHomeTypesDialog"
            )
        }

        /**
         * Passes arguments by position: callback, options, title, selected option, then empty
         * other-text. The string template turns an unset parking value into "null", as toString
         * does in the other dialogs.
         */
        private fun showListChoiceDialog(parkingTypes: ArrayList<String>,
                                         fragment: PostHomeFragment, view: View){
            ChooseVehicleOptionsDialog.newInstance(
                object: IDialogChoices {

                    override fun setChoiceNum(choiceNum: Int) {
                        // Stores the parking label in the view model, then mirrors it in the field
                        // and clears any error.
                        fragment.mPostViewModel?.setProductPropertyParking(parkingTypes[choiceNum])
                        fragment.mBinding!!.editTextParkingTypeType.setText(parkingTypes[choiceNum])
                        fragment.mBinding!!.editTextParkingTypeLayout.error = null
                    }

                    override fun setChoiceText(choiceText: String) {
                    }
                },  parkingTypes, fragment.requireActivity().resources.getString(R.string.parking_type),
                "${fragment.mPostViewModel?.productPropertyParking?.get()}", "").show(
                fragment.requireActivity().supportFragmentManager, "ChooseHomeParkingTypesDialog")
        }

        /**
         * Completes the default-category fetch started in onCreateView. The form stays hidden
         * behind the progress bar until this succeeds with a non-null category.
         */
        private fun onCategoryFetched(fragment: PostHomeFragment,
                                      task: Task<DocumentSnapshot>) {
            // A failed fetch leaves the progress bar showing and the form hidden; nothing retries
            // here.
            if (task.isSuccessful) {
                val doc = task.result
                // toObject yields null when the document does not exist, which takes the same path
                // as a failure.
                val category = doc.toObject<Category>(Category::class.java)
                if (category != null) {
                    // Stores the category, then derives its display title from the fragment's
                    // context, which may be null if the fragment has detached.
                    fragment.mPostViewModel?.setProductCategory(category)
                    fragment.mPostViewModel?.setProductCategoryTitle(fragment.context)
                    fragment.mBinding!!.processingProgressBar.setVisibility(View.GONE)
                    fragment.mBinding!!.rootLeyaut.setVisibility(View.VISIBLE)
                }
            }
        }

        /**
         * Although named for laundry, this fills the year-built field from the builtYears list and
         * stores the choice as an Int.
         */
        private fun showLaundryTypeDialog(yearBuilt: ArrayList<String>,
                                          fragment: PostHomeFragment, view: View
        ){
            ChooseVehicleOptionsDialog.newInstance(
                object: IDialogChoices {

                    override fun setChoiceNum(choiceNum: Int) {
                        // Parses the chosen year string. Year-built and year-renovated use
                        // separate lists obtained from the same getYears call.
                        fragment.mPostViewModel?.setProductPropertyYearBuilt(yearBuilt[choiceNum].toInt())
                        fragment.mBinding!!.editTextYearBuilt.setText(yearBuilt[choiceNum])
                        fragment.mBinding!!.editTextYearBuiltLayout.error = null
                    }

                    override fun setChoiceText(choiceText: String) {
                    }
                },  yearBuilt, fragment.requireActivity().resources.getString(R.string.year_built),
                "${fragment.mPostViewModel?.productPropertyYearBuilt?.get()}", "").show(
                fragment.requireActivity().supportFragmentManager, "ChooseHomeYearBuiltDialog")
        }


        /**
         * Writes the picked year, month and day into the shared calendar and stores its epoch
         * millis. Calendar.MONTH is zero-based like the picker's month, so the value passes
         * straight through.
         */
        private fun onAvailableDateSet(myCalendar: Calendar, fragment: PostHomeFragment, picker: DatePicker, year: Int, month: Int, day: Int) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day)
            // Uses Locale.US, whereas the listener built in onCreateView formats with the user's
            // chosen locale.
            val format =  SimpleDateFormat("MM/dd/yyyy", Locale.US)
            fragment.mPostViewModel?.setProductPropertyDateAvailableTimestamp(myCalendar.time.time)

            fragment.mBinding.editTextAvailableDate.setText(format.format(myCalendar.getTime()));
        }
        /**
         * Opens preset to the calendar's current date. The listener writes into that same
         * calendar, so reopening the picker shows the last date chosen.
         */
        private fun showAvailableDatePicker(fragment: PostHomeFragment,
                                            date: DatePickerDialog.OnDateSetListener,
                                            myCalendar: Calendar, view: View
        ){

            DatePickerDialog(fragment.requireContext(), date, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        }

        /**
         * The dialog receives the current amenity set and answers through setChoiceText with a
         * single comma-separated string. setChoiceNum is not used.
         */
        private fun showAmenitiesDialog(fragment: PostHomeFragment, view: View){
            ChooseAmenitiesDialog.newInstance(object: IDialogChoices {
                    override fun setChoiceNum(choiceNum: Int) {

                    }

                    // Rebuilds the amenity chips from the comma-separated selection
                    override fun setChoiceText(choiceText: String) {
                        // "Pool,Gym" splits into two entries and becomes two chips. Empty text
                        // still splits into one empty entry, which is why the length check decides
                        // the branch instead of the array.
                        val amenitiesArray = choiceText.split(",").toTypedArray()
                        if (choiceText.length > 0){
                            // Clearing first means the chips replace the previous selection
                            // instead of being appended to it.
                            fragment.mBinding.amenities.removeAllViews()
                            fragment.mPostViewModel?.setProductPropertyAmenities(amenitiesArray.toList())
                            for (item in amenitiesArray){
                                // The cast requires the root of item_amenity to be a Chip. The
                                // chips are display-only because checking is disabled.
                                val chip = View.inflate(fragment.context, R.layout.item_amenity, null) as Chip
                                chip.setText(item)
                                chip.isChipIconVisible = false
                                chip.isCheckable = false
                                fragment.mBinding.amenities.addView(chip)
                            }
                        }else{
                            fragment.mBinding.amenities.removeAllViews()
                            // An empty selection removes every chip and stores null rather than an
                            // empty list.
                            fragment.mPostViewModel?.setProductPropertyAmenities(null)
                        }
                    }}, fragment.mPostViewModel?.productPropertyAmenities?.get()).show(
                fragment.requireActivity().supportFragmentManager, "ChooseHomeYearRenovatedDialog")
        }
    }

    /**
     * Collects the whole form into a new Product and sends it as JSON to the callable. Derived
     * values (pet flags, area and lot units, address, title, tags) are written into the view model
     * first, because the payload below reads everything back from it.
     */
    private fun addProduct() {

        val spotDialog = SpotsDialog(
            activity,
            getString(R.string.adding), R.style.CustomAlertDialog
        )
        spotDialog.show()
        // Stays "unknown" whenever the package lookup throws, for example when Google Play
        // services is not installed.
        var gmsVersion = "unknown"

        // Getting the Google Play Services version of the app on the phone
        try {
            gmsVersion = PackageInfoCompat.getLongVersionCode(requireActivity()
                .packageManager.getPackageInfo(
                    "com.google.android.gms",
                    0
                )
            ).toString()
        } catch (e: Exception) {}
        // The switches are read only at post time. Toggling them does not update the view model
        // until a post.
        if(mBinding.catSwitch.isChecked) mPostViewModel?.setProductPropertyCatFriendly(true)
        else mPostViewModel?.setProductPropertyCatFriendly(false)
        if(mBinding.dogSwitch.isChecked) mPostViewModel?.setProductPropertyDogFriendly(true)
        else mPostViewModel?.setProductPropertyDogFriendly(false)
        // Units are set only when an area was entered. A stored user whose country code is "US"
        // gets square feet; any other code, or no stored user, gets square meters.
        if(mPostViewModel?.productPropertyArea?.get() != null){
            // Putting area units on the base of countries
            if(PreferenceUtils.getUser(requireContext())?.countryCode == "US")
                mPostViewModel?.setProductPropertyAreaUnit(requireActivity().getString(R.string.square_feet))
            else
                mPostViewModel?.setProductPropertyAreaUnit(requireActivity().getString(R.string.square_meter))
        }
        // The lot-size unit follows the same country rule, but only when a lot size was entered.
        if(mPostViewModel?.productPropertyLotSize?.get() != null){
            // Putting lot size units on the base of countries
            if(PreferenceUtils.getUser(requireContext())?.countryCode == "US")
                mPostViewModel?.setProductPropertyLotSizeUnit(requireActivity().getString(R.string.square_feet))
            else
                mPostViewModel?.setProductPropertyLotSizeUnit(requireActivity().getString(R.string.square_meter))
        }
        // Takes the address from the text field, which autocomplete also fills, so a hand-edited
        // address overrides the looked-up one.
        mPostViewModel?.setProductPropertyAddress(mBinding.editTextAddress.text.toString())

        // A sale listing drops the rental-only date and lease length, so a listing switched from
        // rent does not carry them over.
        if(mPostViewModel?.productPropertyForSale?.get() == true){
            // In case property is for sale
            mPostViewModel?.setProductPropertyDateAvailableTimestamp(null)
            mPostViewModel?.setProductPropertyLeaseLength(null)
            // Setting product title for property for sale
            if(mPostViewModel?.productPropertyArea?.get() != null){
                // The title is built by nesting field_with_space calls that each take two
                // arguments, giving the pieces in this order: type, for_sale text, bedrooms,
                // bedrooms label, bathrooms, bathrooms label, area label, area, unit. For a condo
                // with 2.0 bedrooms, 1.5 bathrooms and 850.0 area, the numbers appear as "2",
                // "1.5" and "850".
                mPostViewModel?.setProductTitle(requireActivity().getString(R.string.field_with_space,
                    requireActivity().getString(R.string.field_with_space,
                        requireActivity().getString(R.string.field_with_space,
                            requireActivity().getString(R.string.field_with_space,
                                requireActivity().getString(R.string.field_with_space,
                                    requireActivity().getString(R.string.field_with_space, mPostViewModel?.productPropertyType?.get(), requireActivity().getString(R.string.for_sale)),
                                    requireActivity().getString(R.string.field_with_space, format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(), requireActivity().getString(R.string.bedrooms))),
                                requireActivity().getString(R.string.field_with_space, format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(), requireActivity().getString(R.string.bathrooms))),
                            requireActivity().getString(R.string.property_area)),
                        format.format(mPostViewModel?.productPropertyArea?.get())), mPostViewModel?.productPropertyAreaUnit?.get()))
            }else{
                // Without an area, the title stops after the bathrooms piece: type, for_sale,
                // bedrooms count with label, bathrooms count with label.
                mPostViewModel?.setProductTitle(requireActivity().getString(R.string.field_with_space,
                    requireActivity().getString(R.string.field_with_space,
                        requireActivity().getString(R.string.field_with_space,
                            mPostViewModel?.productPropertyType?.get(),
                            requireActivity().getString(R.string.for_sale)),
                        requireActivity().getString(R.string.field_with_space,
                            format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(),
                            requireActivity().getString(R.string.bedrooms))),
                    requireActivity().getString(R.string.field_with_space,
                        format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(),
                        requireActivity().getString(R.string.bathrooms))))
            }
        }else if(mPostViewModel?.productPropertyForRent?.get() == true){
            // Setting product title for property for rent
            if(mPostViewModel?.productPropertyArea?.get() != null){
                // The rent title mirrors the sale title, with the for_rent text after the type.
                mPostViewModel?.setProductTitle(requireActivity().getString(R.string.field_with_space,
                    requireActivity().getString(R.string.field_with_space,
                        requireActivity().getString(R.string.field_with_space,
                            requireActivity().getString(R.string.field_with_space,
                                requireActivity().getString(R.string.field_with_space,
                                    requireActivity().getString(R.string.field_with_space, mPostViewModel?.productPropertyType?.get(), requireActivity().getString(R.string.for_rent)),
                                    requireActivity().getString(R.string.field_with_space, format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(), requireActivity().getString(R.string.bedrooms))),
                                requireActivity().getString(R.string.field_with_space, format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(), requireActivity().getString(R.string.bathrooms))),
                            requireActivity().getString(R.string.property_area)),
                        format.format(mPostViewModel?.productPropertyArea?.get())), mPostViewModel?.productPropertyAreaUnit?.get()))
            }else{
                // Rent title without area: type, for_rent, then the bedroom and bathroom counts
                // with their labels.
                mPostViewModel?.setProductTitle(requireActivity().getString(R.string.field_with_space,
                    requireActivity().getString(R.string.field_with_space,
                        requireActivity().getString(R.string.field_with_space,
                            mPostViewModel?.productPropertyType?.get(),
                            requireActivity().getString(R.string.for_rent)),
                        requireActivity().getString(R.string.field_with_space,
                            format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(),
                            requireActivity().getString(R.string.bedrooms))),
                    requireActivity().getString(R.string.field_with_space,
                        format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(),
                        requireActivity().getString(R.string.bathrooms))))
            }
        }
        // Runs after the title is set. When neither the sale flag nor the rent flag is true, the
        // title keeps whatever value the view model already held.
        mPostViewModel?.setHomeTags(requireActivity(), format)
        val productTitle: String? = mPostViewModel?.productTitle?.get()
        val productDescription: String? = mPostViewModel?.productDescription?.get()
        val productPrice: Double? = mPostViewModel?.productPrice?.get()
        val productFormattedPrice: String? = mPostViewModel?.productFormattedPrice?.get()
        val productCurrencyCode: String? = mPostViewModel?.productCurrencyCode?.get()
        // Every new post starts with the same fixed rating of 3.5.
        val productRating: Double = 3.5
        // Created and updated times are read separately from the clock, so they can differ by a
        // millisecond or so.
        val productCreatedAt: Long = Calendar.getInstance().timeInMillis
        val productUpdatedAt: Long = Calendar.getInstance().timeInMillis
        // The poster's user object and id come from stored preferences, not from the view model.
        val productUser: User? = PreferenceUtils.getUser(requireContext())
        val productUserId: String? = PreferenceUtils.getUserId(requireContext())
        // The deal-location fields are also sent flattened below, so a null location makes name,
        // address, city, state, country, zip and coordinates all null.
        val productBingoDealLocation: LocationObject? = mPostViewModel?.productBingoDealLocation?.get()
        val productCategory: Category? = mPostViewModel?.productCategory?.get()
        val productCategoryId: String? = mPostViewModel?.productCategory?.get()?.categoryId
        val productCoverImagePath: String? = mPostViewModel?.productCoverImagePath?.get()
        val productImageUrl2Path: String? = mPostViewModel?.productImageUrl2Path?.get()
        val productImageUrl3Path: String? = mPostViewModel?.productImageUrl3Path?.get()
        val productImageUrl4Path: String? = mPostViewModel?.productImageUrl4Path?.get()
        val productImageUrl5Path: String? = mPostViewModel?.productImageUrl5Path?.get()
        // New posts are always sent as new and active. Condition and condition text come from the
        // view model, which onCreateView sets to index 2.
        val productIsNew = true
        val productCondition: Int? = mPostViewModel?.productCondition?.get()
        val productConditionText: String? = mPostViewModel?.productConditionText?.get()
        val countryCode: String? = mPostViewModel?.countryCode
        val tagsList = mPostViewModel?.tagsList
        val isProductActive = true
        // The device fields pair fixed platform and version strings with Build values for the
        // manufacturer, brand, model and board.
        val deviceType = "android"
        val deviceVersion = "0.0.213"
        val name: String? = productBingoDealLocation?.name
        val address: String? = productBingoDealLocation?.address
        val city: String? = productBingoDealLocation?.city
        val state: String? = productBingoDealLocation?.state
        val countryName: String? = productBingoDealLocation?.country
        val zip: String? = productBingoDealLocation?.zip
        val lat: Double? = productBingoDealLocation?.latitude
        val lng: Double? = productBingoDealLocation?.longitude
        val deviceManufacturer = Build.MANUFACTURER
        val deviceName = Build.BRAND
        val deviceModel = Build.MODEL
        val deviceBoard = Build.BOARD
        // homes parameters
        val productPropertyForRent: Boolean? = mPostViewModel?.productPropertyForRent?.get()
        // Every home field is read back from the view model here, after the derived writes above,
        // so the payload includes the units, title and cleared rental fields.
        val productPropertyForSale: Boolean? = mPostViewModel?.productPropertyForSale?.get()
        val productPropertyType: String? = mPostViewModel?.productPropertyType?.get()
        val productPropertyBedrooms: Double? = mPostViewModel?.productPropertyBedrooms?.get()
        val productPropertyBathrooms: Double? = mPostViewModel?.productPropertyBathrooms?.get()
        val productPropertyAddress: String? = mPostViewModel?.productPropertyAddress?.get()
        val productPropertyArea: Double? = mPostViewModel?.productPropertyArea?.get()
        val productPropertyYearBuilt: Int? = mPostViewModel?.productPropertyYearBuilt?.get()
        val productPropertyYearRenovated: Int? = mPostViewModel?.productPropertyYearRenovated?.get()
        val productPropertyLotSize: Double? = mPostViewModel?.productPropertyLotSize?.get()
        val productPropertyLaundry: String? = mPostViewModel?.productPropertyLaundry?.get()
        val productPropertyParking: String? = mPostViewModel?.productPropertyParking?.get()
        val productPropertyAc: String? = mPostViewModel?.productPropertyAc?.get()
        val productPropertyHeating: String? = mPostViewModel?.productPropertyHeating?.get()
        // Uses propertyAmenities, not the productPropertyAmenities observable that the amenities
        // dialog and onCreateView read.
        val productPropertyAmenities = mPostViewModel?.propertyAmenities
        val productPropertyDateAvailableTimestamp: Long? = mPostViewModel?.productPropertyDateAvailableTimestamp?.get()
        val productPropertyLeaseLength: String? = mPostViewModel?.productPropertyLeaseLength?.get()
        val productPropertyCatFriendly: Boolean? = mPostViewModel?.productPropertyCatFriendly?.get()
        val productPropertyDogFriendly: Boolean? = mPostViewModel?.productPropertyDogFriendly?.get()
        val productPropertyAreaUnit: String? = mPostViewModel?.productPropertyAreaUnit?.get()
        val productPropertyLotSizeUnit: String? = mPostViewModel?.productPropertyLotSizeUnit?.get()
        val productPropertyLocation: LocationObject? = mPostViewModel?.productPropertyLocation?.get()

        // Making product object for adding
        val product = Product(productTitle, productDescription, productPrice, productFormattedPrice, productCurrencyCode,
            productRating, productCreatedAt, productUpdatedAt, productUser, productUserId, productBingoDealLocation,
            productCategory, productCategoryId, productCoverImagePath, productImageUrl2Path, productImageUrl3Path,
            productImageUrl4Path, productImageUrl5Path, productIsNew, productCondition, productConditionText, countryCode, tagsList, isProductActive,
            deviceType, deviceVersion, name, address, city, state, countryName, zip, lat, lng, deviceManufacturer, deviceName,
            deviceModel, deviceBoard, gmsVersion, productPropertyForRent, productPropertyForSale, productPropertyType,
            productPropertyBedrooms, productPropertyBathrooms, productPropertyAddress, productPropertyArea, productPropertyYearBuilt,
            productPropertyYearRenovated, productPropertyLotSize, productPropertyLaundry, productPropertyParking, productPropertyAc,
            productPropertyHeating, productPropertyAmenities, productPropertyDateAvailableTimestamp, productPropertyLeaseLength,
            productPropertyCatFriendly, productPropertyDogFriendly, productPropertyAreaUnit, productPropertyLotSizeUnit,
            productPropertyLocation)
        // The product is serialized to a JSON string and passed as the callable's data. The update
        // path calls the same function name.
        val json = Gson().toJson(product)
        FirebaseFunctions.getInstance().getHttpsCallable("createOrUpdateUsedProduct").call(json)
            .continueWith { task -> handleAddProductResult(spotDialog, this, task) }
    }

    /**
     * Maps the stored language code to a Locale for date formatting. An empty or missing code
     * gives the device default, "pt_BR" gives Locale("pt", "BR"), and any unlisted code such as
     * "fr" becomes Locale("fr").
     */
    private val locale: Locale
        get() {
            val languageCode = PreferenceUtils.getLanguage(
                requireContext()
            )
            return if (languageCode.isNullOrEmpty()) {
                Locale.getDefault()
            } else when (languageCode) {
                "zh_CN" -> Locale.SIMPLIFIED_CHINESE
                "zh_TW" -> Locale.TRADITIONAL_CHINESE
                "pt_BR" -> Locale("pt", "BR")
                "in_id" -> Locale("in", "ID")
                "ur_PK" -> Locale("ur", "PK")
                "pt_PT" -> Locale("pt", "PT")
                "sv_SE" -> Locale("sv", "SE")
                else -> Locale(languageCode)
            }
        }

    /**
     * Runs after a successful add or update. It requires the host activity to be MainActivity with
     * a snackbarCoordinatorLayout, because both the cast and the double-bang throw otherwise.
     */
    private fun postSuccess() {
        val snack = Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarCoordinatorLayout)!!,
            getString(R.string.product_updated), Snackbar.LENGTH_SHORT)
        snack.show()
            // A listing already marked "yes" skips the boost offer and returns straight to the
            // product detail with the current product and its flag.
            if (mPostViewModel?.isProductBoosted == "yes") {
                var returnBundle : Bundle = Bundle()
                returnBundle.putParcelable("product", mPostViewModel?.getProduct(context))
                returnBundle.putString("isBoostedProduct", mPostViewModel?.isProductBoosted)
                Navigation.findNavController(requireView()).navigate(R.id.return_to_product_detail_action, returnBundle);
            } else {
                // Otherwise it offers boosting. The boost screen's result is read in the
                // IS_BOOSTED branch of onActivityResult, which navigates onward. A null product
                // leaves the user on this screen after the snackbar.
                val product = mPostViewModel?.getProduct(context)
               product?.let {
                       val intent = BoostProductActivity.createIntent(requireView().context, product)
                       val bundle = Bundle().apply {
                           putParcelable("product", product)
                       }
                       startActivityForResult(intent, IS_BOOSTED)
               }
            }
    }

    /**
     * Same derivations as addProduct, but without touching the area or lot units, the device
     * fields or the rating. The listing id and the current time go to ProductRepository, which
     * builds the update payload.
     */
    private fun updateProduct() {
        val updatingProductDialog = SpotsDialog(activity, getString(R.string.updating), R.style.CustomAlertDialog)
        updatingProductDialog.show()

        // Written before the title so the payload gets the address as it appears in the field.
        mPostViewModel?.setProductPropertyAddress(mBinding.editTextAddress.text.toString())

        // The pet switches are copied into the view model in both the add and update paths, so
        // their last state is always sent.
        if(mBinding.catSwitch.isChecked == true) {
            mPostViewModel?.setProductPropertyCatFriendly(true)
        } else {
            mPostViewModel?.setProductPropertyCatFriendly(false)
        }

        if(mBinding.dogSwitch.isChecked == true) {
            mPostViewModel?.setProductPropertyDogFriendly(true)
        } else {
            mPostViewModel?.setProductPropertyDogFriendly(false)
        }

        // Sale clears the rental-only values, just as addProduct does, before the title is
        // rebuilt.
        if(mPostViewModel?.productPropertyForSale?.get() == true) {
            mPostViewModel?.setProductPropertyDateAvailableTimestamp(null)
            mPostViewModel?.setProductPropertyLeaseLength(null)
            if(mPostViewModel?.productPropertyArea?.get() != null) {
                // Same nine-piece sale title as in addProduct; see there for the order of the
                // pieces.
                mPostViewModel?.setProductTitle(requireActivity().getString(
                        R.string.field_with_space,
                        requireActivity().getString(
                                R.string.field_with_space,
                                requireActivity().getString(
                                        R.string.field_with_space,
                                        requireActivity().getString(
                                                R.string.field_with_space,
                                                requireActivity().getString(
                                                        R.string.field_with_space,
                                                        requireActivity().getString(
                                                                R.string.field_with_space,
                                                                mPostViewModel?.productPropertyType?.get(),
                                                                requireActivity().getString(R.string.for_sale)
                                                        ),
                                                        requireActivity().getString(
                                                                R.string.field_with_space,
                                                                format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(),
                                                                requireActivity().getString(R.string.bedrooms)
                                                        )
                                                ),
                                                requireActivity().getString(
                                                        R.string.field_with_space,
                                                        format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(),
                                                        requireActivity().getString(R.string.bathrooms)
                                                )
                                        ),
                                        requireActivity().getString(R.string.property_area)
                                ),
                                format.format(mPostViewModel?.productPropertyArea?.get())
                        ),
                        mPostViewModel?.productPropertyAreaUnit?.get()
                ))
            } else {
                // Sale title without area, the same as in addProduct.
                mPostViewModel?.setProductTitle(requireActivity().getString(
                    R.string.field_with_space,
                    requireActivity().getString(
                        R.string.field_with_space,
                        requireActivity().getString(
                            R.string.field_with_space,
                            mPostViewModel?.productPropertyType?.get(),
                            requireActivity().getString(R.string.for_sale)
                        ),
                        requireActivity().getString(
                            R.string.field_with_space,
                            format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(),
                            requireActivity().getString(R.string.bedrooms)
                        )
                    ),
                    requireActivity().getString(
                        R.string.field_with_space,
                        format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(),
                        requireActivity().getString(R.string.bathrooms)
                    )
                ))
            }
        } else if (mPostViewModel?.productPropertyForRent?.get() == true) {
            // Rent title with area, matching addProduct.
            if(mPostViewModel?.productPropertyArea?.get() != null) {
                mPostViewModel?.setProductTitle(requireActivity().getString(
                        R.string.field_with_space,
                        requireActivity().getString(
                                R.string.field_with_space,
                                requireActivity().getString(
                                        R.string.field_with_space,
                                        requireActivity().getString(
                                                R.string.field_with_space,
                                                requireActivity().getString(
                                                        R.string.field_with_space,
                                                        requireActivity().getString(
                                                                R.string.field_with_space,
                                                                mPostViewModel?.productPropertyType?.get(),
                                                                requireActivity().getString(R.string.for_rent)
                                                        ),
                                                        requireActivity().getString(
                                                                R.string.field_with_space,
                                                                format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(),
                                                                requireActivity().getString(R.string.bedrooms)
                                                        )
                                                ),
                                                requireActivity().getString(
                                                        R.string.field_with_space,
                                                        format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(),
                                                        requireActivity().getString(R.string.bathrooms)
                                                )
                                        ),
                                        requireActivity().getString(R.string.property_area)
                                ),
                                format.format(mPostViewModel?.productPropertyArea?.get())
                        ),
                        mPostViewModel?.productPropertyAreaUnit?.get()
                ))
            } else {
                // Rent title without area, matching addProduct.
                mPostViewModel?.setProductTitle(requireActivity().getString(
                        R.string.field_with_space,
                        requireActivity().getString(
                                R.string.field_with_space,
                                requireActivity().getString(
                                        R.string.field_with_space,
                                        mPostViewModel?.productPropertyType?.get(),
                                        requireActivity().getString(R.string.for_rent)
                                ),
                                requireActivity().getString(
                                    R.string.field_with_space,
                                    format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString(),
                                    requireActivity().getString(R.string.bedrooms)
                                )
                        ),
                        requireActivity().getString(
                                R.string.field_with_space,
                                format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString(),
                                requireActivity().getString(R.string.bathrooms)
                        )
                ))
            }
        }

        // Tags are rebuilt from the updated fields before the update payload is assembled, so it
        // includes them.
        mPostViewModel?.setHomeTags(requireActivity(), format)

        // Builds the update data from the view model's id, the stored user id and user, the
        // current time as the update timestamp, and the same home fields as an add.
        val newData = ProductRepository.updateProductWithImageAndTags(mPostViewModel?.productId?.get(),
                PreferenceUtils.getUserId(requireContext()),
                mPostViewModel?.productTitle?.get(),
                mPostViewModel?.productDescription?.get(),
                mPostViewModel?.productPrice?.get(),
                mPostViewModel?.productFormattedPrice?.get(),
                mPostViewModel?.productCurrencyCode?.get(),
                Calendar.getInstance().timeInMillis,
                mPostViewModel?.productBingoDealLocation?.get(),
                mPostViewModel?.productCategory?.get(),
                mPostViewModel?.productCondition?.get(),
                mPostViewModel?.productConditionText?.get(),
                mPostViewModel?.countryCode,
                PreferenceUtils.getUser(requireContext()),
                mPostViewModel?.productCoverImagePath?.get(),
                mPostViewModel?.productImageUrl2Path?.get(),
                mPostViewModel?.productImageUrl3Path?.get(),
                mPostViewModel?.productImageUrl4Path?.get(),
                mPostViewModel?.productImageUrl5Path?.get(),
                mPostViewModel?.tagsList,
                mPostViewModel?.productPropertyForRent?.get(),
                mPostViewModel?.productPropertyForSale?.get(),
                mPostViewModel?.productPropertyType?.get(),
                mPostViewModel?.productPropertyBedrooms?.get(),
                mPostViewModel?.productPropertyBathrooms?.get(),
                mPostViewModel?.productPropertyAddress?.get(),
                mPostViewModel?.productPropertyArea?.get(),
                mPostViewModel?.productPropertyYearBuilt?.get(),
                mPostViewModel?.productPropertyYearRenovated?.get(),
                mPostViewModel?.productPropertyLotSize?.get(),
                mPostViewModel?.productPropertyLaundry?.get(),
                mPostViewModel?.productPropertyParking?.get(),
                mPostViewModel?.productPropertyAc?.get(),
                mPostViewModel?.productPropertyHeating?.get(),
                mPostViewModel?.propertyAmenities,
                mPostViewModel?.productPropertyDateAvailableTimestamp?.get(),
                mPostViewModel?.productPropertyLeaseLength?.get(),
                mPostViewModel?.productPropertyCatFriendly?.get(),
                mPostViewModel?.productPropertyDogFriendly?.get(),
                mPostViewModel?.productPropertyAreaUnit?.get(),
            mPostViewModel?.productPropertyLotSizeUnit?.get(),
            mPostViewModel?.productPropertyLocation?.get()
        )

        // The repository's result is serialized with Gson and sent exactly as addProduct sends its
        // product.
        val myDataJsonString = Gson().toJson(newData)

        // The response goes to handleUpdateProductResult, which only checks for success.
        FirebaseFunctions.getInstance().getHttpsCallable("createOrUpdateUsedProduct").call(myDataJsonString)
                .continueWith { task -> handleUpdateProductResult(updatingProductDialog, this, task) }
    }

    /**
     * Opens the system image picker. Its result comes back under code 3 with a single content uri.
     */
    override fun choosePhotoFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, 3)
    }

    /**
     * Removes the photo the view model has selected and flags the images as changed, so later
     * saving can tell the image set was edited.
     */
    override fun deletePhoto() {
        mPostViewModel?.deleteSelectedPhoto()
        mPostPhotoAdapter?.notifyDataSetChanged()
        mPostViewModel?.setImageUpdated(true)
    }

    /**
     * Dispatches every screen result. Codes 2, 3 and 1080 go through the when block; codes 1 and
     * IS_BOOSTED go through the if-chain after it. A return inside any branch skips everything
     * that follows.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The literals here must match the companion constants used to start each activity.
        when (requestCode) {
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera screen returns the full list of paths under the "no" key. A
                    // missing extra does nothing, and an empty list returns at once, leaving the
                    // current photos untouched.
                    data!!.getStringArrayListExtra("no")?.let { images ->
                        if (images.isEmpty()) return
                        // The end index shrinks each time a removed photo is deleted
                        var lastIndex = mPostViewModel?.productImages?.get()!!.size - 1
                        // First pass: every current photo that is missing from the returned list
                        // is deleted. After a deletion the index stays the same, because the next
                        // photo is expected to shift into that slot. For current [a, b, c] and
                        // returned [a, c], b is removed, lastIndex drops from 2 to 1, and the loop
                        // ends after checking c.
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                val url = mPostViewModel?.productImages?.get()?.get(i)

                                // Photos still in the returned list are kept and the index moves
                                // on. Each deletion picks the photo by its current path before
                                // calling deleteSelectedPhoto.
                                if (!images.contains(url)) {
                                    mPostViewModel?.setProductSelectedImagePath(
                                        mPostViewModel?.productImages?.get()?.get(i))
                                    mPostViewModel?.deleteSelectedPhoto()
                                    mPostPhotoAdapter?.notifyDataSetChanged()
                                    mPostViewModel?.setImageUpdated(true)
                                    // Lowering lastIndex in step with deletions keeps the exit
                                    // test below aligned with the shrinking list.
                                    lastIndex--
                                } else {
                                    i++
                                }
                                // Rebinding and refreshing on every pass keeps the strip in step
                                // with the view model while photos are removed.
                                mBinding.postViewModel = mPostViewModel
                                mPostPhotoAdapter?.notifyDataSetChanged()
                                // The loop ends only when the index passes the last remaining
                                // photo; that is the only exit.
                                if (i > lastIndex) break
                            }
                        }

                        // Second pass: paths starting with "http" are photos already uploaded and
                        // are skipped. Every other path is decoded and saved as a new photo.
                        for (i in images.indices) {
                            val imagePath = images[i]
                            if (!imagePath.startsWith("http")) {
                                val uri = Uri.parse(images[i])
                                // A failure while decoding or saving one path shows image_not_saved,
                                // and the loop goes on with the next path.
                                try {
                                    // Decoding depends on the SDK level. Below 28 the MediaStore
                                    // bitmap call is used; from 28 on, ImageDecoder is used. The
                                    // saving steps are the same on both sides.
                                    val bitmap: Bitmap?

                                    if (Build.VERSION.SDK_INT < 28) {
                                        bitmap = MediaStore.Images.Media.getBitmap(
                                            requireActivity().contentResolver,
                                            uri
                                        )
                                        // shouldCompressImage is called twice. A null or false
                                        // answer sends the bitmap to updateImageHome instead of
                                        // the compression path.
                                        if (mPostViewModel?.shouldCompressImage(requireActivity()) != null
                                            && mPostViewModel?.shouldCompressImage(requireActivity()) == true
                                        ) {
                                            // saveImageHome returns a document id. Only a
                                            // non-empty id continues to updateImage; otherwise the
                                            // user sees image_not_saved.
                                            val productImageDocumentId =
                                                mPostViewModel?.saveImageHome(
                                                    bitmap,
                                                    mFirebaseRemoteConfig,
                                                    requireActivity()
                                                )
                                            if (productImageDocumentId != null && productImageDocumentId.isNotEmpty()) {
                                                mPostViewModel?.updateImage(
                                                    productImageDocumentId,
                                                    requireActivity(),
                                                    requireContext(),
                                                    mPostPhotoAdapter
                                                )
                                            } else {
                                                // An empty or null id shows the error snackbar, and
                                                // the loop continues with the next path.
                                                Snackbar.make(
                                                    (requireActivity() as MainActivity)
                                                        .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                                                    requireActivity().resources.getString(R.string.image_not_saved),
                                                    Snackbar.LENGTH_SHORT
                                                ).show()
                                            }
                                        } else {
                                            // Without compression, the bitmap goes straight to
                                            // updateImageHome together with the adapter that shows
                                            // it.
                                            mPostViewModel?.updateImageHome(
                                                bitmap,
                                                requireActivity(),
                                                mPostPhotoAdapter
                                            )
                                        }
                                    } else {
                                        // ImageDecoder builds a source from the content resolver
                                        // and the parsed uri.
                                        val source = ImageDecoder.createSource(
                                            requireActivity().contentResolver,
                                            uri
                                        )
                                        bitmap = ImageDecoder.decodeBitmap(source)
                                        // Same compression decision as on the older path.
                                        if (mPostViewModel?.shouldCompressImage(requireActivity()) != null
                                            && mPostViewModel?.shouldCompressImage(requireActivity()) == true
                                        ) {
                                            val productImageDocumentId =
                                                mPostViewModel?.saveImageHome(
                                                    bitmap,
                                                    mFirebaseRemoteConfig,
                                                    requireActivity()
                                                )
                                            if (productImageDocumentId != null && productImageDocumentId.isNotEmpty()) {
                                                mPostViewModel?.updateImage(
                                                    productImageDocumentId,
                                                    requireActivity(),
                                                    requireContext(),
                                                    mPostPhotoAdapter
                                                )
                                            } else {
                                                Snackbar.make(
                                                    (requireActivity() as MainActivity)
                                                        .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                                                    requireActivity().resources.getString(R.string.image_not_saved),
                                                    Snackbar.LENGTH_SHORT
                                                ).show()
                                            }
                                        } else {
                                            mPostViewModel?.updateImageHome(
                                                bitmap,
                                                requireActivity(),
                                                mPostPhotoAdapter
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Any exception here, including a decoding failure, is logged
                                    // and reported, and then the loop moves on to the next path.
                                    Timber.w(e, "Error saving picked image")
                                    Snackbar.make(
                                        (requireActivity() as MainActivity)
                                            .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                                        requireActivity().resources.getString(R.string.image_not_saved),
                                        Snackbar.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }
            // Gallery result. A cancelled pick returns silently, without a snackbar.
            3 -> {
                if (resultCode != Activity.RESULT_OK) return
                // Only the presence of data, its uri and the activity's content resolver decide
                // whether decoding is attempted.
                if (data == null || data.data == null || activity == null || activity?.contentResolver == null) {
                    Snackbar.make(
                        (requireActivity() as MainActivity)
                            .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                        requireActivity().resources.getString(R.string.image_not_saved),
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    // Safe after the checks above, which rule out a null intent or uri.
                    val imageUri = data.data!!
                    try {
                        // Picks the decoder by SDK level, as in the camera branch.
                        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= 28) {
                            val source = ImageDecoder.createSource(
                                requireActivity().contentResolver,
                                imageUri
                            )
                            ImageDecoder.decodeBitmap(source)
                        } else {
                            MediaStore.Images.Media.getBitmap(
                                requireActivity().contentResolver,
                                imageUri
                            )
                        }

                        // The compression decision is the same as for camera photos.
                        if (mPostViewModel?.shouldCompressImage(requireActivity()) != null
                            && mPostViewModel?.shouldCompressImage(requireActivity()) == true
                        ) {
                            // A null bitmap gives a null id and falls through to the error
                            // snackbar.
                            val productImageDocumentId = bitmap?.let {
                                mPostViewModel?.saveImageHome(
                                    it,
                                    mFirebaseRemoteConfig,
                                    requireActivity()
                                )
                            }
                            if (productImageDocumentId != null && productImageDocumentId.isNotEmpty()) {
                                mPostViewModel?.updateImage(
                                    productImageDocumentId,
                                    requireActivity(),
                                    requireContext(),
                                    mPostPhotoAdapter
                                )
                            } else {
                                Snackbar.make(
                                    (requireActivity() as MainActivity)
                                        .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                                    requireActivity().resources.getString(R.string.image_not_saved),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // The uncompressed path passes the bitmap, which may be null, straight
                            // to updateImageHome.
                            mPostViewModel?.updateImageHome(
                                bitmap,
                                requireActivity(),
                                mPostPhotoAdapter
                            )
                        }
                    } catch (e: IOException) {
                        // Only IOException is caught here; other exceptions from decoding or
                        // saving propagate out of onActivityResult.
                        e.printStackTrace()
                        Snackbar.make(
                            (requireActivity() as MainActivity)
                                .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                            requireActivity().resources.getString(R.string.image_not_saved),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // Result from the location picker. Both a cancelled picker and a missing intent show
            // location_error.
            1080 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picker puts its LocationObject under "location_key".
                    val locationObject: LocationObject? = data.getParcelableExtra("location_key")
                    // Either coordinate missing, or no object at all, shows the error and stores
                    // nothing.
                    if (locationObject?.latitude == null || locationObject.longitude == null) {
                        Snackbar.make(
                            (requireActivity() as MainActivity)
                                .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                            getString(R.string.location_error),
                            Snackbar.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // Saves the location and moves the map, which is null if onMapReady has not
                    // run yet.
                    mPostViewModel?.saveLocation(locationObject, mGoogleMap, requireContext())
                } else {
                    Snackbar.make(
                        (requireActivity() as MainActivity)
                            .findViewById<CoordinatorLayout>(R.id.snackbarErrorCoordinatorLayout)!!,
                        getString(R.string.location_error),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Autocomplete result. Non-OK result codes, such as an error or a cancel, are ignored
        // here.
        if (requestCode == 1) {
            when (resultCode) {
                // AutocompleteActivity.RESULT_OK has the same value as Activity.RESULT_OK.
                AutocompleteActivity.RESULT_OK -> {
                    if (data == null)
                        return

                    // Extracts the place with the fields requested in openPlaceAutocomplete.
                    val place = Autocomplete.getPlaceFromIntent(data)

                    // A place without coordinates changes nothing, so both the address field and
                    // the view model keep their old values.
                    if (place.latLng != null) {
                        // Builds the app's location object from the coordinates only. The place's
                        // own name and address are not used.
                        val locationObject = AppLocationManager.getBingoDealLocation(
                            requireContext(),
                            place.latLng!!
                        )
                        // Stores the derived address in the view model and shows it. Both take
                        // null if no location could be built.
                        mPostViewModel?.setProductPropertyAddress(
                            locationObject?.address)

                        mBinding.editTextAddress.setText(locationObject?.address)

                        // The property location saved here is what onCreateView checks later to
                        // decide whether the map widgets are shown.
                        mPostViewModel?.setProductPropertyLocation(locationObject)

                        // With full coordinates, the map and its labels are hidden, because the
                        // address now fixes the location.
                        if (locationObject?.longitude != null && locationObject.latitude != null
                        ) {
                            mPostViewModel?.saveLocation(locationObject, mGoogleMap, requireContext())

                            mBinding.mapView.visibility = View.GONE
                            mBinding.buttonChangeLocation.visibility = View.GONE
                            mBinding.textViewLocation.visibility = View.GONE
                            mBinding.textViewSellingFromLabel.visibility = View.GONE
                            mBinding.textViewNote.visibility = View.GONE
                        } else if (locationObject != null) {
                            // A location object without coordinates is still saved, and the map
                            // widgets stay visible so the user can set the location by hand.
                            mPostViewModel?.saveLocation(locationObject, mGoogleMap, requireContext())
                            mBinding.mapView.visibility = View.VISIBLE
                            mBinding.buttonChangeLocation.visibility = View.VISIBLE
                            mBinding.textViewLocation.visibility = View.VISIBLE
                            mBinding.textViewSellingFromLabel.visibility = View.VISIBLE
                            mBinding.textViewNote.visibility = View.VISIBLE
                        } else {
                            // With no location object at all, nothing is saved and the map widgets
                            // are shown.
                            mBinding.mapView.visibility = View.VISIBLE
                            mBinding.buttonChangeLocation.visibility = View.VISIBLE
                            mBinding.textViewLocation.visibility = View.VISIBLE
                            mBinding.textViewSellingFromLabel.visibility = View.VISIBLE
                            mBinding.textViewNote.visibility = View.VISIBLE
                        }
                    }
                }
            }
        } else if (requestCode == IS_BOOSTED) {
            // The boost screen's answer. A feedback value of "yes" takes priority and opens the
            // feedback screen with the product and the returned boost flag.
            if (resultCode == Activity.RESULT_OK) {
                // Both extras are optional strings; a missing intent makes both null.
                val boostedProductFromBundle = data?.getStringExtra("is_boosted_key")
                val feedback = data?.getStringExtra("feedback")

                // Only the exact string "yes" leads to feedback; any other value falls through to
                // the boost-flag handling below.
                feedback?.let {
                    if (feedback == "yes") {
                        val bundle = Bundle()
                        bundle.putParcelable("product", mPostViewModel?.getProduct(context))
                        bundle.putString("isBoostedProduct", boostedProductFromBundle)
                        Navigation.findNavController(requireView())
                            .navigate(R.id.feedback_action, bundle)
                        return
                    }
                }

                // When the flag is missing, the user stays on this screen. Otherwise the flag is
                // stored and carried back to the product detail.
                boostedProductFromBundle?.let {
                    isBoostedProduct = it
                } ?: run {
                    return
                }

                // Returns to the detail with the current product and the flag just stored.
                val bundle = Bundle()
                bundle.putParcelable("product", mPostViewModel?.getProduct(context))
                bundle.putString("isBoostedProduct", isBoostedProduct)
                Navigation.findNavController(requireView())
                    .navigate(R.id.return_to_product_detail_action, bundle)
            }
        }
    }

    /**
     * Must run before any other member touches the binding or the helpers. It prepares the option
     * lists, loads or clears the listing, restores its values into the views, and only then
     * attaches watchers and listeners, so restoring text does not trigger validation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the layout's root parameters come from the binding alone.
        mBinding = FragmentPostHomeBinding.inflate(inflater)

        // Each option array is copied into an ArrayList because the dialog helpers take ArrayList
        // parameters.
        val parkingArray = resources.getStringArray(R.array.parking_types)
        val parkingList = ArrayList<String>(listOf(*parkingArray))
        val acArray = resources.getStringArray(R.array.ac_types)
        val acList = ArrayList<String>(listOf(*acArray))
        val heatingArray = resources.getStringArray(R.array.heating_types)
        val heatingList = ArrayList<String>(listOf(*heatingArray))
        val leaseLengthArray = resources.getStringArray(R.array.lease_length)
        val leaseLengthList = ArrayList<String>(listOf(*leaseLengthArray))
        val propertyArray = resources.getStringArray(R.array.property_types)
        val propertyList = ArrayList<String>(listOf(*propertyArray))
        val laundryArray = resources.getStringArray(R.array.laundry_types)
        val laundryList = ArrayList<String>(listOf(*laundryArray))
        val homeTypes = resources.getStringArray(R.array.homes_types)
        val homeTypesList = ArrayList<String>(listOf(*homeTypes))
        // The two year lists come from separate calls to getYears, one for renovated and one for
        // built.
        val years = ProductRepository.getYears()
        val builtYears = ProductRepository.getYears()

        // Scoped to the activity, so a listing set by another fragment is still present here.
        mPostViewModel = ViewModelProvider(requireActivity()).get(PostViewModel::class.java)
        // A "product" argument means edit mode: its values are loaded into the view model and
        // restored into the views below. Without it, the view model is cleared for a fresh post.
        if (arguments != null && requireArguments().getParcelable<Product>("product") != null) {
            val product = requireArguments().getParcelable<Product>("product")

            if (product != null) {
                mPostViewModel?.setProduct(product)
            }

            // The location picker is only shown while the listing has no coordinates yet
            mPostViewModel?.productPropertyAddress?.get()?.let {
                // This check runs only when the listing has an address. Without one, the map
                // widgets keep the visibility set in the layout.
                if (mPostViewModel?.productPropertyLocation?.get()?.latitude != null && mPostViewModel?.productPropertyLocation?.get()?.longitude != null) {
                    mBinding.mapView.visibility = View.GONE
                    mBinding.buttonChangeLocation.visibility = View.GONE
                    mBinding.textViewLocation.visibility = View.GONE
                    mBinding.textViewSellingFromLabel.visibility = View.GONE
                    mBinding.textViewNote.visibility = View.GONE
                } else {
                    mBinding.mapView.visibility = View.VISIBLE
                    mBinding.buttonChangeLocation.visibility = View.VISIBLE
                    mBinding.textViewLocation.visibility = View.VISIBLE
                    mBinding.textViewSellingFromLabel.visibility = View.VISIBLE
                    mBinding.textViewNote.visibility = View.VISIBLE
                }
            }

            // Restores the sale-or-rent text and price label. The rent branch also reveals the
            // rental-only fields that showHomeTypeChoices would otherwise reveal.
            mPostViewModel?.productPropertyForSale?.get()?.let {
                if (mPostViewModel?.productPropertyForSale?.get() == true) {
                    mBinding.editTextHomeType.setText(requireActivity().getString(R.string.for_sale))
                    mBinding.textViewPrice.text =
                        requireActivity().getString(R.string.label_with_star, requireActivity()
                            .getString(R.string.price_label))
                } else {
                    // Rent shows the for_rent label and the per-month price label, matching the
                    // dialog's choice of any index other than 0.
                    mBinding.editTextHomeType.setText(requireActivity().getString(R.string.for_rent))
                    mBinding.editTextAvailableDateLayout.visibility = View.VISIBLE
                    mBinding.catLinearLayout.visibility = View.VISIBLE
                    mBinding.dogLinearLayout.visibility = View.VISIBLE
                    mBinding.editTextLeaseLengthLayout.visibility = View.VISIBLE
                    mBinding.textViewPrice.text =
                        requireActivity().getString(R.string.label_with_star, requireActivity()
                            .getString(R.string.price_per_month))
                }
            }

            // Numbers are shown through the shared format, so a stored 3.0 appears as "3". The
            // watchers are not attached yet, so this setText does not validate or write back.
            mPostViewModel?.productPropertyBedrooms?.get()?.let {
                mBinding.editTextBedrooms.setText(format.format(mPostViewModel?.productPropertyBedrooms?.get()).toString())
            }

            mPostViewModel?.productPropertyBathrooms?.get()?.let {
                mBinding.editTextBathrooms.setText(format.format(mPostViewModel?.productPropertyBathrooms?.get()).toString())
            }

            mPostViewModel?.productPropertyArea?.get()?.let {
                mBinding.editTextArea.setText(format.format(mPostViewModel?.productPropertyArea?.get()).toString())
            }

            mPostViewModel?.productPropertyLotSize?.get()?.let {
                mBinding.editTextLotSize.setText(format.format(mPostViewModel?.productPropertyLotSize?.get()).toString())
            }

            // The pet switches are only ever turned on here. A false value leaves them at their
            // layout default.
            mPostViewModel?.productPropertyCatFriendly?.get()?.let {
                if (mPostViewModel?.productPropertyCatFriendly?.get() == true)
                    mBinding.catSwitch.isChecked = true
            }

            mPostViewModel?.productPropertyDogFriendly?.get()?.let {
                if (mPostViewModel?.productPropertyDogFriendly?.get() == true)
                    mBinding.dogSwitch.isChecked = true
            }

            // Rebuilds the amenity chips from the stored set. Copying the set to a list and
            // writing it back makes the chips and the stored value agree.
            mPostViewModel?.productPropertyAmenities?.get()?.let {
                if (mPostViewModel?.productPropertyAmenities?.get()?.size != 0) {
                    val tempSet = mPostViewModel?.productPropertyAmenities?.get()
                    mBinding.amenities.removeAllViews()
                    mPostViewModel?.setProductPropertyAmenities(tempSet?.toList())
                    tempSet?.forEach {
                        val chip =
                            View.inflate(context, R.layout.item_amenity, null) as Chip
                        chip.text = it
                        chip.isChipIconVisible = false
                        chip.isCheckable = false
                        // Restored chips are also made non-clickable, which chips created by the
                        // amenities dialog are not.
                        chip.isClickable = false
                        mBinding.amenities.addView(chip)
                    }
                }
            }

            // The argument is expected as "flag,id", for example "yes,abc". The flag is applied
            // only when the id part equals the loaded product's id.
            val isProductBoosted = requireArguments().getString("isProductBoosted")
            if (isProductBoosted != null &&
                isProductBoosted.split(",")[1] == product?.id
            ) {
                mPostViewModel?.isProductBoosted = isProductBoosted.split(",")[0]
            }
        } else {
            // A new post starts from an empty listing in the shared view model.
            mPostViewModel?.clearProduct()
        }

        // A listing without a deal location inherits the stored user's location, which onMapReady
        // then centres on.
        if (mPostViewModel?.productBingoDealLocation?.get() == null) {
            mPostViewModel?.setProductBingoDealLocation(
                PreferenceUtils.getUser(requireContext())?.bingoDealLocation
            )
        }

        // Without a category, the form stays hidden and the default category document is fetched
        // from Firestore. onCategoryFetched reveals the form once it arrives.
        if (mPostViewModel?.productCategory?.get() == null) {
            val categoriesCollectionRef = FirebaseFirestore.getInstance().collection("categories")
            val docRef = categoriesCollectionRef.document("aVu7Hxc7blN2zSSHIoao")
            docRef.get()
                .addOnCompleteListener { task -> onCategoryFetched(this, task) }
        } else {
            // A listing that already has a category shows the form immediately.
            mBinding.processingProgressBar.visibility = View.GONE
            mBinding.rootLeyaut.visibility = View.VISIBLE
        }

        // The area hint shows the unit: a stored unit wins. Otherwise the US country rule picks
        // square feet or square meters, and that unit is also stored.
        if (mPostViewModel?.productPropertyAreaUnit?.get() != null) {
            mBinding.editTextAreaLayout.hint = requireActivity().getString(
                R.string.field_with_unit,
                requireActivity().getString(R.string.property_area),
                mPostViewModel?.productPropertyAreaUnit?.get()
            )
        } else {
            // No stored user counts as non-US, which gives square meters.
            if (PreferenceUtils.getUser(requireContext())?.countryCode == "US") {
                mBinding.editTextAreaLayout.hint = requireActivity().getString(
                    R.string.field_with_unit,
                    requireActivity().getString(R.string.property_area),
                    requireActivity().getString(R.string.square_feet)
                )
                mPostViewModel?.setProductPropertyAreaUnit(
                    requireActivity().getString(R.string.square_feet)
                )
            } else {
                mBinding.editTextAreaLayout.hint = requireActivity().getString(
                    R.string.field_with_unit,
                    requireActivity().getString(R.string.property_area),
                    requireActivity().getString(R.string.square_meter)
                )
                mPostViewModel?.setProductPropertyAreaUnit(
                    requireActivity().getString(R.string.square_meter)
                )
            }
        }

        // The lot-size hint and unit follow the same order and rule as the area.
        if (mPostViewModel?.productPropertyLotSizeUnit?.get() != null) {
            mBinding.editTextLotSizeLayout.hint = requireActivity().getString(
                R.string.field_with_unit,
                requireActivity().getString(R.string.lot_size),
                mPostViewModel?.productPropertyLotSizeUnit?.get()
            )
        } else {
            if (PreferenceUtils.getUser(requireContext())?.countryCode == "US") {
                mBinding.editTextLotSizeLayout.hint = requireActivity().getString(
                    R.string.field_with_unit,
                    requireActivity().getString(R.string.lot_size),
                    requireActivity().getString(R.string.square_feet)
                )
                mPostViewModel?.setProductPropertyLotSizeUnit(
                    requireActivity().getString(R.string.square_feet)
                )
            } else {
                mBinding.editTextLotSizeLayout.hint = requireActivity().getString(
                    R.string.field_with_unit,
                    requireActivity().getString(R.string.lot_size),
                    requireActivity().getString(R.string.square_meter)
                )
                mPostViewModel?.setProductPropertyLotSizeUnit(
                    requireActivity().getString(R.string.square_meter)
                )
            }
        }

        // The stored timestamp is shown as MM/dd/yyyy in locale, the same pattern the date
        // picker writes.
        mPostViewModel?.productPropertyDateAvailableTimestamp?.get()?.let {
            // Converts the stored millis into a Date and formats it with the user's locale.
            mPostViewModel?.productPropertyDateAvailableTimestamp?.get()?.let { millis ->
                Date(millis)?.let { date ->
                    val dateformat =
                        SimpleDateFormat("MM/dd/yyyy", locale)
                    mBinding.editTextAvailableDate.setText(dateformat.format(date).toString())
                }
            }
        }

        // Binds the view model and the photo callbacks so layout expressions and buttons can reach
        // them.
        mBinding.postViewModel = mPostViewModel
        mBinding.iPostPhotoFragment = this

        // Places must be initialized before openPlaceAutocomplete builds its intent; the address
        // listener is attached further down.
        Places.initialize(requireContext(), "YOUR_PLACES_API_KEY")

        // Handlers and patterns are created here, before the watchers that use them are attached
        // below.
        mEventHandler = EventHandler()
        mBedRoomsEventHandler = EventHandler()
        mBathRoomsEventHandler = EventHandler()
        mAreaEventHandler = EventHandler()
        mLotSizeEventHandler = EventHandler()
        // Prices must be whole numbers with no leading zero: "250000" matches, while "0", "0250"
        // and "12.5" do not.
        mPricePattern =
            Pattern.compile("^[1-9]+[0-9]*$")
        // Checked with matches(), so the whole text must fit: "3", "2.5" and "2." pass, while
        // ".5", "2.5.1" and "-1" fail.
        mRoomsPattern = Pattern.compile("[0-9]+\\.?[0-9]*")

        // The inner call maps the user's country code to a currency code; the outer call, given
        // the context, produces the code shown and stored with prices.
        mCurrencyCode = getCurrencyCode(
            requireContext(),
            getCurrencyCode(
                PreferenceUtils.getUserCountryCode(requireContext())
            )
        )
        mBinding.textCurrency.text = mCurrencyCode
        // Attached after any restored price, so the watcher validates only what the user types.
        mBinding.editTextPrice.addTextChangedListener(MoneyTextWatcher())
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // The adapter wraps the view model, so its items are the view model's image list.
        mPostViewModel?.let { mPostPhotoAdapter = PostPhotoAdapter(it) }
        mBinding.iPostFinishFragment = this

        // Photos are shown in a horizontal, non-reversed strip.
        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerView.adapter = mPostPhotoAdapter

        // Re-applies the current condition index together with its label from
        // vehicle_condition_array. A null index makes the double-bang throw.
        mPostViewModel?.setProductCondition(
            mPostViewModel?.productCondition?.get(),
            resources.getStringArray(R.array.vehicle_condition_array)[mPostViewModel?.productCondition?.get()!!]
        )

        // Restores the MapView's own state from its nested bundle when the fragment is recreated.
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey")
        }
        // MapView requires onCreate before getMapAsync and before the other lifecycle forwards
        // below.
        mBinding.mapView.onCreate(mapViewBundle)

        // onMapReady runs later and stores the map; until then mGoogleMap is null.
        mBinding.mapView.getMapAsync(this)
        // Runs after the line above, so every listing shown here ends with condition index 2 and
        // its label.
        mPostViewModel?.setProductCondition(
            2,
            resources.getStringArray(R.array.vehicle_condition_array)[2]
        )
        // Attached only now, after the restored values, so restoring does not trigger validation.
        mBinding.editTextBedrooms.addTextChangedListener(BedRoomTextWatcher())
        mBinding.editTextBathrooms.addTextChangedListener(BathRoomTextWatcher())
        mBinding.editTextArea.addTextChangedListener(AreaTextWatcher())
        mBinding.editTextLotSize.addTextChangedListener(LotSizeTextWatcher())

        // Year built uses its own list and the helper that writes productPropertyYearBuilt.
        mBinding.editTextYearBuilt.setOnClickListener { v -> showLaundryTypeDialog(builtYears, this, v) }

        // The calendar starts at today, or at the stored available date when there is one, so the
        // picker opens on that date.
        val calendar = Calendar.getInstance()
        mPostViewModel?.productPropertyDateAvailableTimestamp?.get()?.let {
            calendar.time =
                Date(mPostViewModel?.productPropertyDateAvailableTimestamp?.get()!!)
        }

        // The picker callback writes into the same calendar instance that showAvailableDatePicker
        // reads from.
        val dateListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, monthOfYear)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val myFormat = "MM/dd/yyyy" // mention the format you need
                val sdf =
                    SimpleDateFormat(myFormat, locale)
                // Sets the observable directly rather than through a setter, and stores the millis
                // of the chosen day at the calendar's current time of day.
                mPostViewModel?.productPropertyDateAvailableTimestamp?.set(calendar.timeInMillis)
                mBinding.editTextAvailableDate.setText(sdf.format(calendar.time))
            }
        // Opens the date picker on click, seeded from the shared calendar.
        mBinding.editTextAvailableDate.setOnClickListener(
            View.OnClickListener { v -> showAvailableDatePicker(
                this,
                dateListener,
                calendar,
                v
            ) }
        )

        // The amenities title opens the multi-select dialog, whose result rebuilds the chips.
        mBinding.textViewAmenitiesTitle.setOnClickListener { v -> showAmenitiesDialog(this, v) }
        // The address field opens fullscreen place autocomplete; its result is handled under code
        // 1.
        mBinding.editTextAddress.setOnClickListener { v -> launchPlaceAutocomplete(this, v) }

        // The choice fields all open dialogs from the companion, each given its own list and this
        // fragment.
        mBinding.editTextYearRenovated.setOnClickListener { v -> showYearRenovatedChoices(years, this, v) }
        mBinding.editTextPropertyType.setOnClickListener { v -> showPropertyTypeDialog(propertyList, this, v) }
        mBinding.editTextHeatingType.setOnClickListener { v -> showHeatingTypeDialog(heatingList, this, v) }
        mBinding.editTextLeaseLength.setOnClickListener { v -> showLeaseLengthDialog(leaseLengthList, this, v) }

        mBinding.editTextLaundryType.setOnClickListener { v -> showLaundryTypeChoices(laundryList, this, v) }

        mBinding.editTextAirCondType.setOnClickListener { v -> showAcTypeDialog(acList, this, v) }
        // The close icon leaves through the activity's back handling, without saving.
        mBinding.closeFragmentIcon.setOnClickListener { v -> navigateBack(this, v) }
        mBinding.editTextHomeType.setOnClickListener { v -> showHomeTypeDialog(this, homeTypesList, v) }
        mBinding.editTextParkingTypeType.setOnClickListener { v -> showOptionsDialog(parkingList, this, v) }

        return mBinding.root
    }

    /**
     * Validates the price on every edit. Clearing the field stores a null price instead of leaving
     * the old one in place.
     */
    inner class MoneyTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (mBinding.editTextPrice.text.toString().isNotEmpty()) {
                mEventHandler?.onHandleSaveClick()
            } else {
                mPostViewModel?.setProductPrice(null)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Bedrooms are validated on every edit. An empty field stores null, which the title builders
     * later format.
     */
    inner class BedRoomTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (mBinding.editTextBedrooms.text.toString().isNotEmpty()) {
                mBedRoomsEventHandler?.onHandleSaveBedRoomsClick()
            } else {
                mPostViewModel?.setProductPropertyBedrooms(null)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Lot size is validated on every edit with the same decimal pattern; an empty field stores
     * null.
     */
    inner class LotSizeTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (mBinding.editTextLotSize.text.toString().isNotEmpty()) {
                mLotSizeEventHandler?.onHandleSaveLotSizeClick()
            } else {
                mPostViewModel?.setProductPropertyLotSize(null)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Area is validated on every edit. An empty field stores null, which also makes addProduct
     * skip setting units and use the shorter title.
     */
    inner class AreaTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (mBinding.editTextArea.text.toString().isNotEmpty()) {
                mAreaEventHandler?.onHandleSaveAreaClick()
            } else {
                mPostViewModel?.setProductPropertyArea(null)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Moves the selected photo into the cover slot, then refreshes the strip.
     */
    override fun setAsCoverImage() {
        mPostViewModel?.swapCoverImage()
        mPostPhotoAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens the terms screen. No branch of onActivityResult handles its request code.
     */
    override fun openTermsOfServiceLink() {
        startActivityForResult(TermsOfServiceActivity.createIntent(requireView().context), TERMS_OF_SERVICE)
    }

    /**
     * Centres the map on the deal location when both coordinates exist; otherwise it falls back to
     * DETROIT. The map is stored first so later location results can move it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        val lat: Double? = mPostViewModel?.productBingoDealLocation?.get()?.latitude
        val lng: Double? = mPostViewModel?.productBingoDealLocation?.get()?.longitude

        if (lat != null && lng != null) {
            mPostViewModel?.updateMap(LatLng(lat, lng), mGoogleMap, requireContext())
        } else {
            mPostViewModel?.updateMap(DETROIT, mGoogleMap, requireContext())
        }
    }


    /**
     * Forwards destroy to the MapView. A NullPointerException thrown there is logged and ignored
     * so the fragment still finishes destroying.
     */
    override fun onDestroy() {
        try {
            mBinding.mapView.onDestroy()
        } catch (npe: NullPointerException) {
            Timber.e(npe, "Error while attempting MapView.onDestroy(), ignoring exception")
        }
        mLoggingService?.onDestroy()
        super.onDestroy()
    }

    override fun onHandleSaveClick() {

    }

    /**
     * MapView needs low-memory events forwarded to it.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mBinding.mapView.onLowMemory()
    }

    /**
     * The map is paused before the fragment, mirroring onResume, where the map resumes after it.
     */
    override fun onPause() {
        mBinding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, before the map resumes.
        LoggingService.logCurrentScreen(requireActivity(), "PostHomeFragment")
        mBinding.mapView.onResume()
    }

    /**
     * The nested bundle is put into outState before the map writes into it, and is stored only
     * when outState holds none yet.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map always saves into a fresh bundle; it is only stored when no map bundle exists yet
        val mapViewBundle = Bundle()
        if (outState.getBundle("MapViewBundleKey") == null) {
            outState.putBundle("MapViewBundleKey", mapViewBundle)
        }
        mBinding.mapView.onSaveInstanceState(mapViewBundle)
    }

    /**
     * Marks the required fields with a star: home type, property type, bedrooms and bathrooms.
     * These match the layouts passed to validateHomeData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.editTextHometypeLayout.hint = requireActivity().getString(R.string.label_with_star,
                requireActivity().getString(R.string.create_home_title))


        mBinding.editTextPropertyTypeLayout.hint = requireActivity().getString(R.string.label_with_star,
                requireActivity().getString(R.string.property_type))


        mBinding.editTextBedroomsLayout.hint = requireActivity().getString(R.string.label_with_star,
            requireActivity().getString(R.string.bedrooms))

        mBinding.editTextBathroomsLayout.hint = requireActivity().getString(R.string.label_with_star,
            requireActivity().getString(R.string.bathrooms))
    }

    /**
     * Entry point for the post button. It validates the required fields and then chooses update or
     * add.
     */
    override fun postProduct() {
        // Anything other than false passes, so a null view model, which returns null here, still
        // reaches addProduct.
        if (mPostViewModel?.validateHomeData(requireActivity(), mBinding.editTextPriceLayout,
                        mBinding.editTextBathroomsLayout,
                        mBinding.editTextBedroomsLayout,
                        mBinding.editTextHometypeLayout,
                        mBinding.editTextPropertyTypeLayout) != false) {
            // Only an explicit false from isNewProduct leads to an update. True or null posts a
            // new listing.
            if (mPostViewModel?.isNewProduct() == false) {
                updateProduct()
            } else {
                addProduct()
            }
        }
    }

    /**
     * Opens the location picker with the "product" argument; its result returns under code 1080.
     */
    override fun showChangeLocationActivity() {
        startActivityForResult(BingoDealLocationActivity.createIntent(requireContext(), "product"), 1080)
    }

    override fun showTags() {
    }

    /**
     * Opens the camera with the current photo paths and the number of remaining slots out of 5, so
     * with 2 photos it may take 3 more. The returned list comes back under code 2.
     */
    override fun takePhotoFromCamera() {
        startActivityForResult(CameraActivity.createIntent(requireView().context,
                "post", mPostViewModel?.productImages?.get()!!.toMutableList(),
                5 - (mPostViewModel?.currentNumOfPhotos()!!)
        ), 2)
    }

    /**
     * Each method clears its field's error, checks the text against its pattern, converts it to a
     * Double and stores it. Any mismatch or failed conversion falls through to an error message.
     */
    inner class EventHandler {

        /**
         * Typing "12" stores 12.0, then typing "12a" shows invalid_price but stores nothing, so
         * the view model still holds 12.0 while the error shows.
         */
        fun onHandleSaveClick() {
            mBinding.editTextPriceLayout.error = null
            val priceString = mBinding.editTextPrice.text.toString()
            val matcher = mPricePattern?.matcher(priceString)
            if (matcher != null && matcher.matches()) {
                try {

                    val price: Double? = priceString.toDouble()
                    mPostViewModel?.setProductPrice(price)
                    // The currency code is stored alongside every accepted price, so a price never
                    // lacks a currency after a valid edit.
                    mPostViewModel?.setProductCurrencyCode(mCurrencyCode)
                    return
                } catch (ignored: IOException) {

                }

            }
            // Reached when the text does not match, or when the pattern is missing because
            // onCreateView has not run.
            mBinding.editTextPriceLayout.error = getString(R.string.invalid_price)
        }

        /**
         * Bedrooms accept decimals such as "2.5". A rejected value leaves the previous count in
         * the view model.
         */
        fun onHandleSaveBedRoomsClick() {
            mBinding.editTextBedroomsLayout.error = null
            val bedrooms = mBinding.editTextBedrooms.text.toString()
            val matcher = mRoomsPattern?.matcher(bedrooms)
            if (matcher != null && matcher.matches()) {
                try {
                    val roomsDbl = bedrooms.toDouble()
                    mPostViewModel?.setProductPropertyBedrooms(roomsDbl)
                    return
                } catch (ignored: Exception) {
                }
            }
            mBinding.editTextBedroomsLayout.error = getString(R.string.invalid_bedrooms)
        }

        /**
         * Bathrooms use the same decimal pattern and handling as bedrooms.
         */
        fun onHandleSaveBathRoomsClick() {
            mBinding.editTextBathroomsLayout.error = null
            val bathrooms = mBinding.editTextBathrooms.text.toString()
            val matcher = mRoomsPattern?.matcher(bathrooms)
            if (matcher != null && matcher.matches()) {
                try {
                    val roomsDbl = bathrooms.toDouble()
                    mPostViewModel?.setProductPropertyBathrooms(roomsDbl)
                    return
                } catch (ignored: Exception) {
                }
            }
            mBinding.editTextBathroomsLayout.error = getString(R.string.invalid_bathrooms)
        }

        /**
         * Lot size uses the same decimal pattern as the room counts, so "0.25" is accepted and
         * stored.
         */
        fun onHandleSaveLotSizeClick() {
            mBinding.editTextLotSizeLayout.error = null
            val lotSize = mBinding.editTextLotSize.text.toString()
            val matcher = mRoomsPattern?.matcher(lotSize)
            if (matcher != null && matcher.matches()) {
                try {
                    val roomsDbl = lotSize.toDouble()
                    mPostViewModel?.setProductPropertyLotSize(roomsDbl)
                    return
                } catch (ignored: Exception) {
                }
            }
            mBinding.editTextLotSizeLayout.error = getString(R.string.invalid_lot_size)
        }

        /**
         * Area accepts the same decimal forms. A stored area makes addProduct and updateProduct
         * build the longer, area-bearing title.
         */
        fun onHandleSaveAreaClick() {
            mBinding.editTextAreaLayout.error = null
            val area = mBinding.editTextArea.text.toString()
            val matcher = mRoomsPattern?.matcher(area)
            if (matcher != null && matcher.matches()) {
                try {
                    val areaDbl = area.toDouble()
                    mPostViewModel?.setProductPropertyArea(areaDbl)
                    return
                } catch (ignored: Exception) {
                }
            }
            mBinding.editTextAreaLayout.error = getString(R.string.invalid_area)
        }
    }

    /**
     * Bathroom watcher. Only afterTextChanged acts: non-empty text is validated and empty text
     * stores null, exactly as the other field watchers do.
     */
    inner class BathRoomTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (!mBinding.editTextBathrooms.text.toString().isEmpty()) {
                mBathRoomsEventHandler?.onHandleSaveBathRoomsClick()
            } else {
                mPostViewModel?.setProductPropertyBathrooms(null)
            }
        }
    }
}
