/*
 * Bottom sheet with one chip per entry in the home_amenities array, which pre-checks the names
 * passed in and reports the final selection as comma-joined text to IDialogChoices. newInstance
 * sets the starting selection and the callback before the sheet is shown. onCreateView builds the
 * chips and keeps amenitiesSelected in step with each chip's checked state. The done button, the
 * close button and cancelling the sheet all send the same joined text through setChoiceText.
 */
package com.jaltelin.sell.views

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.databinding.DialogHomeAmenitiesBinding
import java.util.SortedSet

@StabilityInferred(parameters = 0)
class ChooseAmenitiesDialog : BottomSheetDialogFragment() {

    private lateinit var amenities: Array<String>
    var amenitiesSelected = ArrayList<String>()
    lateinit var iDialogChoices: IDialogChoices

    companion object {

        /**
         * A null set leaves the selection empty. Copying a SortedSet keeps its sorted order, so
         * {"Pool","Garden"} becomes ["Garden","Pool"].
         */
        fun newInstance(iDialogChoices: IDialogChoices, amenities: SortedSet<String>?): ChooseAmenitiesDialog {
            val dialog = ChooseAmenitiesDialog()
            if (amenities != null) {
                dialog.amenitiesSelected = ArrayList(amenities)
            }
            dialog.iDialogChoices = iDialogChoices
            return dialog
        }
    }

    lateinit var mBinding: DialogHomeAmenitiesBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Rebuilt by the system (rotation, process restore), the sheet has no callback to report
        // to, so it closes.
        if (!::iDialogChoices.isInitialized) dismiss()

        mBinding = DialogHomeAmenitiesBinding.inflate(inflater)
        amenities = resources.getStringArray(R.array.home_amenities)

        for (amenity in amenities) {
            val chip = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_amenity, null, false) as Chip
            chip.text = amenity
            // Sets the starting icons: a checked chip shows its close icon and an unchecked chip
            // shows its chip icon.
            if (amenitiesSelected.contains(amenity))
                chip.isChecked = true

            if (!chip.isChecked) {
                chip.isCloseIconVisible = false
                chip.isChipIconVisible = true
                amenitiesSelected.remove(amenity)
            } else {
                chip.isCloseIconVisible = true
                chip.isChipIconVisible = false
            }
            // Mirrors each toggle into amenitiesSelected. The contains check prevents duplicates,
            // and newly checked names go to the end, so starting from ["Garden"] and checking
            // "Pool" yields "Garden,Pool".
            chip.setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked) {
                    chip.isCloseIconVisible = false
                    chip.isChipIconVisible = true
                    amenitiesSelected.remove(amenity)
                } else {
                    chip.isCloseIconVisible = true
                    chip.isChipIconVisible = false
                    if (!amenitiesSelected.contains(amenity)) {
                        amenitiesSelected.add(amenity)
                    }
                }
            }
            // Unchecking here fires the checked-change listener above, which removes the name and
            // swaps the icons.
            chip.setOnCloseIconClickListener {
                chip.isChecked = false
            }
            mBinding.amenities.addView(chip)
        }

        mBinding.doneBtn.setOnClickListener {
            // Joins names with a bare comma and no spaces, in list order.
            iDialogChoices.setChoiceText(amenitiesSelected.joinToString(","))
            dialog!!.dismiss()
        }

        mBinding.closeDialog.setOnClickListener(mCloseDialogListener)
        return mBinding.root
    }

    /**
     * Cancelling by back press or an outside tap still reports the current selection, so changes
     * are kept instead of discarded.
     */
    override fun onCancel(dialog: DialogInterface) {
        iDialogChoices.setChoiceText(amenitiesSelected.joinToString(","))
        super.onCancel(dialog)
    }

    /**
     * Reports the selection the same way the done button does before closing.
     */
    private val mCloseDialogListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            iDialogChoices.setChoiceText(amenitiesSelected.joinToString(","))
            dialog!!.dismiss()
        }
    }
}
