package com.jaltelin.sell.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.tasks.Task
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.model.Category
import com.jaltelin.databinding.FragmentPostHomeBinding
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.sell.activities.BoostProductActivity
import com.jaltelin.sell.interfaces.IPostFinishFragment
import com.jaltelin.sell.interfaces.IPostPhotoFragment
import com.jaltelin.sell.viewmodels.PostViewModel
import com.jaltelin.sell.views.ChooseAmenitiesDialog
import com.jaltelin.sell.views.ChooseVehicleOptionsDialog
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PostHomeFragment : Fragment(), IPostPhotoFragment, IPostFinishFragment,
    OnMapReadyCallback {
    lateinit var mBinding: FragmentPostHomeBinding
    private var mPostViewModel: PostViewModel? = null
    /**
     * Keeps at most one decimal and drops a trailing zero, so 3.0 formats as "3" and 1.46 as
     * "1.5".
     */
    private var format = DecimalFormat("0.#")
    private var isBoostedProduct: String = "no"

    companion object {
        /**
         * Companion helpers have no instance, so each one takes the fragment it updates as a
         * parameter.
         */
        private fun showListChoiceDialog(parkingTypes: ArrayList<String>,
                                         fragment: PostHomeFragment, view: View){
            ChooseVehicleOptionsDialog.newInstance(
                object: IDialogChoices {

                    // choiceNum indexes parkingTypes, so it must be within that list's bounds; the
                    // view model and the text field get the same entry.
                    override fun setChoiceNum(choiceNum: Int) {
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
         * The progress bar is swapped for the form only when the fetch succeeds and the document
         * maps to a Category; otherwise the progress bar stays visible.
         */
        private fun onCategoryFetched(fragment: PostHomeFragment,
                                      task: Task<DocumentSnapshot>) {
            if (task.isSuccessful) {
                val doc = task.result
                val category = doc.toObject<Category>(Category::class.java)
                if (category != null) {
                    fragment.mPostViewModel?.setProductCategory(category)
                    fragment.mPostViewModel?.setProductCategoryTitle(fragment.context)
                    fragment.mBinding!!.processingProgressBar.setVisibility(View.GONE)
                    fragment.mBinding!!.rootLeyaut.setVisibility(View.VISIBLE)
                }
            }
        }

        private fun showLaundryTypeDialog(yearBuilt: ArrayList<String>,
                                          fragment: PostHomeFragment, view: View
        ){
            ChooseVehicleOptionsDialog.newInstance(
                object: IDialogChoices {

                    override fun setChoiceNum(choiceNum: Int) {
                        // Entries must be numeric, because toInt() throws NumberFormatException
                        // otherwise; the view model keeps the Int and the field shows the original
                        // string.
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


        private fun onAvailableDateSet(myCalendar: Calendar, fragment: PostHomeFragment, picker: DatePicker, year: Int, month: Int, day: Int) {
            // DatePicker and Calendar both count months from zero, so month is set unchanged and
            // "MM" prints month + 1 (month 0 shows as "01").
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day)
            val format =  SimpleDateFormat("MM/dd/yyyy", Locale.US)
            // Stored as epoch milliseconds; hour, minute and second carry over from myCalendar,
            // since only the date fields were set.
            fragment.mPostViewModel?.setProductPropertyDateAvailableTimestamp(myCalendar.time.time)

            fragment.mBinding.editTextAvailableDate.setText(format.format(myCalendar.getTime()));
        }
        private fun showAvailableDatePicker(fragment: PostHomeFragment,
                                            date: DatePickerDialog.OnDateSetListener,
                                            myCalendar: Calendar, view: View
        ){

            // The picker opens on the date currently held in myCalendar.
            DatePickerDialog(fragment.requireContext(), date, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        }

        private fun showAmenitiesDialog(fragment: PostHomeFragment, view: View){
            ChooseAmenitiesDialog.newInstance(object: IDialogChoices {
                    override fun setChoiceNum(choiceNum: Int) {

                    }

                    // Rebuilds the amenity chips from the comma-separated selection
                    override fun setChoiceText(choiceText: String) {
                        // Splitting an empty string gives one empty entry, so the length check
                        // below decides whether there are any amenities. Entries are neither
                        // trimmed nor de-duplicated.
                        val amenitiesArray = choiceText.split(",").toTypedArray()
                        if (choiceText.length > 0){
                            // Old chips are removed first so that repeated selections do not stack
                            // chips.
                            fragment.mBinding.amenities.removeAllViews()
                            fragment.mPostViewModel?.setProductPropertyAmenities(amenitiesArray.toList())
                            for (item in amenitiesArray){
                                val chip = View.inflate(fragment.context, R.layout.item_amenity, null) as Chip
                                chip.setText(item)
                                chip.isChipIconVisible = false
                                chip.isCheckable = false
                                fragment.mBinding.amenities.addView(chip)
                            }
                        }else{
                            fragment.mBinding.amenities.removeAllViews()
                            // An empty selection is stored as null, not as an empty list.
                            fragment.mPostViewModel?.setProductPropertyAmenities(null)
                        }
                    }}, fragment.mPostViewModel?.productPropertyAmenities?.get()).show(
                fragment.requireActivity().supportFragmentManager, "ChooseHomeYearRenovatedDialog")
        }

    }

    private fun postSuccess() {
        val snack = Snackbar.make((requireActivity() as MainActivity).findViewById<CoordinatorLayout>(R.id.snackbarCoordinatorLayout),
            getString(R.string.product_updated), Snackbar.LENGTH_SHORT)
        snack.show()
            // A product that is already boosted goes back to the detail screen with the product
            // and the boost flag. Any other product opens BoostProductActivity with request code
            // 1000.
            if (mPostViewModel?.isProductBoosted == "yes") {
                var returnBundle : Bundle = Bundle()
                returnBundle.putParcelable("product", mPostViewModel?.getProduct(context))
                returnBundle.putString("isBoostedProduct", isBoostedProduct)
                Navigation.findNavController(requireView()).navigate(R.id.return_to_product_detail_action, returnBundle);
            } else {
                val product = mPostViewModel?.getProduct(context)
               product?.let {
                       val intent = BoostProductActivity.createIntent(requireView().context, product)
                       val bundle = Bundle().apply {
                           putParcelable("product", product)
                       }
                       startActivityForResult(intent, 1000)
               }
            }
    }

}
