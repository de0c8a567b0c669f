package com.jaltelin.sell.fragments

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.model.Product
import com.jaltelin.main.logging.LoggingService
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.sell.views.ChooseVehicleOptionsDialog
import com.jaltelin.utils.PreferenceUtils
import dmax.dialog.SpotsDialog
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

class PostHomeFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment, OnMapReadyCallback {
    /**
     * Nullable because the view model may be absent. Every use checks it or uses a safe call, and
     * companion functions reach it directly since they share the class's private scope.
     */
    private var mPostViewModel: PostViewModel? = null

    companion object {
        /**
         * Exposed as a static field so Java callers can read PostHomeFragment.TAG directly.
         */
        @JvmField
        val TAG: String = PostHomeFragment::class.java.simpleName

        /**
         * The public companion functions only forward to private implementations, giving callers
         * stable entry points.
         */
        fun launchPlaceAutocomplete(mPostHomeFragment: PostHomeFragment, v: View) {
            openPlaceAutocomplete(mPostHomeFragment, v)
        }

        fun showPropertyTypeDialog(
            list: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            showPropertyTypeChoices(list, mPostHomeFragment, v)
        }

        fun showHeatingTypeDialog(
            list: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            showHeatingTypeChoices(list, mPostHomeFragment, v)
        }

        fun showLaundryTypeDialog(
            list: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            showLaundryTypeChoices(list, mPostHomeFragment, v)
        }

        fun showAcTypeDialog(
            list: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            showAcTypeChoices(list, mPostHomeFragment, v)
        }

        fun showOptionsDialog(
            list: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            showOptionsChoices(list, mPostHomeFragment, v)
        }

        fun showHomeTypeDialog(
            fragment: PostHomeFragment,
            list: ArrayList<String>,
            view: View
        ) {
            showHomeTypeChoices(fragment, list, view)
        }

        fun showListChoiceDialog(
            list: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            showListChoices(list, mPostHomeFragment, v)
        }

        fun showLeaseLengthDialog(
            list: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            showLeaseLengthChoices(list, mPostHomeFragment, v)
        }

        fun showAvailableDatePicker(
            mPostHomeFragment: PostHomeFragment,
            listener: DatePickerDialog.OnDateSetListener,
            calendar: Calendar,
            v: View
        ) {
            showAvailableDatePickerImpl(mPostHomeFragment, listener, calendar, v)
        }

        fun navigateBack(mPostHomeFragment: PostHomeFragment, v: View) {
            navigateBackAction(mPostHomeFragment, v)
        }

        /**
         * Forwards the loaded-product callback to its handler with the fragment it belongs to.
         */
        fun onProductLoaded(fragment: PostHomeFragment, task: Task<HttpsCallableResult>) {
            onProductLoadedHandler(fragment, task)
        }

        /**
         * Forwards the update callback and returns whatever the update handler returns.
         */
        fun handleUpdateProductResult(
            progressDialog: SpotsDialog,
            postHomeFragment: PostHomeFragment,
            task: Task<HttpsCallableResult?>
        ): String {
            return updateProductTask(progressDialog, postHomeFragment, task)
        }

        /**
         * Forwards the add callback; the result is always an empty string.
         */
        fun handleAddProductResult(
            progressDialog: SpotsDialog,
            postHomeFragment: PostHomeFragment,
            task: Task<HttpsCallableResult?>
        ): String {
            return addProductTask(progressDialog, postHomeFragment, task)
        }

        private fun addProductTask(
            progressDialog: SpotsDialog,
            postHomeFragment: PostHomeFragment,
            task: Task<HttpsCallableResult?>
        ): String {
            // Counts as success only when the call succeeded and returned a payload. Otherwise the
            // dialog is dismissed, the error is logged and postSuccess is never called.
            if (task.isSuccessful && task.result != null && task.result?.data != null) {
                try {
                    // The payload is turned back into JSON text and parsed as a Product; only its
                    // id is kept, stored on the view model so later steps refer to the created
                    // listing.
                    val product = Gson().fromJson(task.result?.data.toString(), Product::class.java)
                    postHomeFragment.mPostViewModel?.productId?.set(product.id)
                    // Logging the conversion event is best-effort and must not block the post.
                    try {
                        val service = LoggingService(postHomeFragment.requireContext())
                        // This inner product shadows the parsed one: the logged event is built
                        // from the view model's form state, not from the server response. If the
                        // view model is null, the !! throws and the catch below absorbs it, as it
                        // does an IllegalStateException from requireContext when the fragment is
                        // detached.
                        val product = postHomeFragment.mPostViewModel?.getProduct(postHomeFragment.requireContext())
                        service.logProductPostConversionEvent(product!!)
                    } catch (e: Exception) {
                    }
                } catch (e: JsonSyntaxException) {
                }
                // Reached even when parsing threw JsonSyntaxException, so a successful call always
                // dismisses the dialog and reports success, with productId possibly left unset.
                progressDialog.dismiss()
                postHomeFragment.postSuccess()
            } else {
                val exception = task.exception
                if (exception is FirebaseFunctionsException) {
                    Timber.w(TAG, "Error adding rating and review: ", exception.code, exception.details)
                }
                progressDialog.dismiss()
                Timber.w(TAG, "Error adding document", exception)
            }
            // The result is always an empty string, on success and on failure alike.
            return ""
        }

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
            // Request code 1 identifies this launch, so the fragment's activity-result handling
            // must check for the same code to read the chosen Place. Only the four fields
            // requested above are populated on it.
            mPostHomeFragment.startActivityForResult(
                intent,
                1
            )

        }

        private fun showYearRenovatedChoices(
            yearRenovated: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            val dialogChoices: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    if (mPostHomeFragment.mPostViewModel != null) {
                        // toInt throws NumberFormatException if the chosen entry is not a plain
                        // integer, so every entry in yearRenovated must be numeric.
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
            // Kotlin's toString on a null receiver yields the text "null", so with no view model
            // or no stored value the header choice is that text.
            val headerChoice: String = mPostHomeFragment.mPostViewModel?.productPropertyYearRenovated?.get()
                .toString()
            ChooseVehicleOptionsDialog.newInstance(
                listener = dialogChoices,
                dataSet = yearRenovated,
                title = title,
                headerChoice = headerChoice,
                neutralChoice = ""
            ).show(
                mPostHomeFragment.requireActivity().supportFragmentManager,
                "ChooseHomeYearRenovatedDialog"
            )
        }

        private fun showPropertyTypeChoices(
            propertyTypes: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {

            val dialogChoices: IDialogChoices = object : IDialogChoices {
                // choiceNum indexes propertyTypes directly and must be in range. Without a view
                // model only the text field is updated.
                override fun setChoiceNum(choiceNum: Int) {
                    if (mPostHomeFragment.mPostViewModel != null) {
                        mPostHomeFragment.mPostViewModel?.setProductPropertyType(propertyTypes[choiceNum])
                    }

                    mPostHomeFragment.mBinding.editTextPropertyType.setText(
                        propertyTypes[choiceNum]
                    )
                    // Clearing the error removes a validation message left by an earlier failed
                    // submit once a value is picked.
                    mPostHomeFragment.mBinding.editTextPropertyTypeLayout.error = null
                }

                override fun setChoiceText(text: String) {
                }
            }

            val title = mPostHomeFragment.requireActivity().resources.getString(
                R.string.property_type
            )
            val headerChoice: String = mPostHomeFragment.mPostViewModel?.productPropertyType?.get()
                .toString()
            ChooseVehicleOptionsDialog.newInstance(
                listener = dialogChoices,
                dataSet = propertyTypes,
                title = title,
                headerChoice = headerChoice,
                neutralChoice = ""
            ).show(
                mPostHomeFragment.requireActivity().supportFragmentManager,
                "ChooseHomePropertyTypeDialog"
            )
        }

        private fun showHeatingTypeChoices(
            heatingTypes: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            val dialogChoices: IDialogChoices = object : IDialogChoices {
                // Same pattern as the other choice dialogs: store the choice when the view model
                // exists, mirror it into the field, clear its error.
                override fun setChoiceNum(choiceNum: Int) {
                    if (mPostHomeFragment.mPostViewModel != null) {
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
                listener = dialogChoices,
                dataSet = heatingTypes,
                title = title,
                headerChoice = headerChoice,
                neutralChoice = ""
            ).show(
                mPostHomeFragment.requireActivity().supportFragmentManager,
                "ChooseHomeHeatingTypesDialog"
            )
        }

        private fun showLeaseLengthChoices(
            leaseLength: ArrayList<String>,
            mPostHomeFragment: PostHomeFragment,
            v: View
        ) {
            val dialogChoices: IDialogChoices = object : IDialogChoices {
                // The chosen lease length is stored as the displayed string, not as a number.
                override fun setChoiceNum(choiceNum: Int) {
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
                listener = dialogChoices,
                dataSet = leaseLength,
                title = title,
                headerChoice = headerChoice,
                neutralChoice = ""
            ).show(
                mPostHomeFragment.requireActivity().supportFragmentManager,
                "ChooseLeaseLengthDialog"
            )
        }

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
                listener = dialogChoices,
                dataSet = laundryTypes,
                title = title,
                headerChoice = headerChoice,
                neutralChoice = ""
            ).show(
                mPostHomeFragment.requireActivity().supportFragmentManager,
                "ChooseHomeLaundryTypesDialog"
            )
        }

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
                listener = dialogChoices, dataSet = acTypes, title = title,
                headerChoice = headerChoice,
                neutralChoice = ""
            ).show(
                mPostHomeFragment.requireActivity().supportFragmentManager,
                "ChooseHomeAirCondTypeDialog"
            )
        }

        private fun navigateBackAction(mPostHomeFragment: PostHomeFragment, v: View) {
            // Delegates to the activity's back handling, so leaving this screen behaves like the
            // system back button.
            mPostHomeFragment.requireActivity().onBackPressed()
        }

        private fun showHomeTypeChoices(
            fragment: PostHomeFragment,
            homeTypes: ArrayList<String>,
            v: View
        ) {
            var headerChoice = ""
            // Preselects the dialog entry from the stored flag: true maps to homeTypes[0], false
            // to homeTypes[1]. When the flag is unset the header stays empty, so the list must
            // hold at least two entries whenever the flag is set.
            if (fragment.mPostViewModel?.productPropertyForSale?.get() != null) headerChoice =
                if (fragment.mPostViewModel?.productPropertyForSale?.get() == true) {
                    homeTypes[0]
                } else {
                    homeTypes[1]
                }
            val dialogChoices: IDialogChoices = object : IDialogChoices {
                override fun setChoiceNum(choiceNum: Int) {
                    // Index 0 means for sale and any other index means for rent, matching the
                    // header mapping above.
                    if (choiceNum == 0) {
                        if (fragment.mPostViewModel != null) {
                            // Both flags are always written as a pair so for-rent and for-sale
                            // never end up equal after a choice.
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
                        // Available date, lease length and the pet options are rental-only fields,
                        // hidden for a sale and shown again for a rental.
                        fragment.mBinding.editTextAvailableDateLayout.visibility = View.GONE
                        fragment.mBinding.catLinearLayout.visibility = View.GONE
                        fragment.mBinding.dogLinearLayout.visibility = View.GONE

                        fragment.mBinding.editTextLeaseLengthLayout.visibility = View.GONE
                    } else {
                        // A rental shows the price as a monthly amount; a sale shows a plain
                        // price, both marked with the star label.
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
                    fragment.mBinding.editTextHomeType.setText(homeTypes[choiceNum])
                    fragment.mBinding.editTextHometypeLayout.error = null
                }

                override fun setChoiceText(text: String) {}
            }
            val title: String = fragment.requireActivity().resources.getString(
                R.string.create_home_title
            )

            ChooseVehicleOptionsDialog.newInstance(
                listener = dialogChoices, dataSet = homeTypes, title = title,
                headerChoice = headerChoice,
                neutralChoice = ""
            ).show(
                fragment.requireActivity().supportFragmentManager,
                "ChooseHomeTypesDialog"
            )
        }
    }

    /**
     * Resolved on each read from the saved language preference, so a changed setting takes effect
     * without recreating the fragment.
     */
    private val locale: Locale
        get() {
            val languageCode = PreferenceUtils.getLanguage(
                requireContext()
            )
            // A null or empty preference falls back to the device locale.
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
}
