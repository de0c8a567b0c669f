/*
 * Shows a bottom sheet of option strings supplied through newInstance and reports the chosen index
 * to IDialogChoices before closing. The adapter gets the options, the current selection and this
 * fragment's tag, and calls back with the tapped position. Under the tag
 * "ChooseVehicleFuelTypesDialog", index 5 is special: it reveals a text field and a done button,
 * and done reports index 5 together with the typed text. The dialog must be built with
 * newInstance, because onCreateView reads fields that only newInstance sets.
 */
package com.jaltelin.sell.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.databinding.DialogVehicleOptionsBinding
import com.jaltelin.sell.adapters.ChooseVehicleOptionsAdapter
import com.jaltelin.sell.interfaces.IVehicleOptionClickListener

class ChooseVehicleOptionsDialog : BottomSheetDialogFragment() {

    /**
     * These are set only by newInstance. A dialog the system rebuilds (rotation, process restore)
     * has none of them, so it closes.
     */
    lateinit var years: ArrayList<String>
    lateinit var selectedOption: String
    lateinit var title: String
    lateinit var mBinding: DialogVehicleOptionsBinding
    lateinit var iDialogChoices: IDialogChoices
    lateinit var otherText: String

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // iDialogChoices stands in for every field newInstance sets, so when it is unset the
        // dialog closes and no view is built.
        if (!::iDialogChoices.isInitialized) { dismiss(); return null }

        mBinding = DialogVehicleOptionsBinding.inflate(inflater)
        mBinding.dialogTitle.text = title

        // Reopening the fuel dialog with the entry at index 5 already selected shows the text
        // field at once. An empty selection skips this check, and indexOf matches only the first
        // equal entry.
        if (tag == "ChooseVehicleFuelTypesDialog" && selectedOption.isNotEmpty() && years.indexOf(selectedOption) == 5) {
            mBinding.editTextFuelOtherLayout.visibility = View.VISIBLE
            mBinding.doneBtn.visibility = View.VISIBLE
        }

        mBinding.editTextFuelOther.setText(otherText)

        // Done sends choice 5 and then the typed text, in that order.
        mBinding.doneBtn.setOnClickListener {
            iDialogChoices.setChoiceNum(5)
            iDialogChoices.setChoiceText(mBinding.editTextFuelOther.text.toString())
            dialog!!.dismiss()
        }

        mBinding.listViewVehiclesYears.adapter = ChooseVehicleOptionsAdapter(requireContext(), years, selectedOption ,object: IVehicleOptionClickListener {
                override fun onClick(lan: Int) {

                    // Index 5 returns early without reporting anything, so the sheet stays open
                    // for typing. Any other index hides the field again, reports the choice and
                    // closes the sheet.
                    if (tag == "ChooseVehicleFuelTypesDialog") {
                        if (lan == 5) {
                            mBinding.editTextFuelOtherLayout.visibility = View.VISIBLE
                            mBinding.doneBtn.visibility = View.VISIBLE
                            return
                        } else {
                            mBinding.editTextFuelOtherLayout.visibility = View.GONE
                            mBinding.doneBtn.visibility = View.GONE
                        }
                    }
                    iDialogChoices.setChoiceNum(lan)
                    dialog!!.dismiss()
                }

        } , tag!!)


        // While a finger is down, the parent is kept from taking the gesture, so the list scrolls
        // instead of the sheet. Each event still goes to the list's own handler and is then
        // consumed.
        mBinding.listViewVehiclesYears.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN ->
                    // Disallow the parent from intercepting touch events.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP ->
                    // Allow the parent to intercept touch events.
                    v.parent.requestDisallowInterceptTouchEvent(false)
            }

            v.onTouchEvent(event)
            true
        }
        mBinding.listViewVehiclesYears.onItemClickListener = mOnItemClickListener
        mBinding.closeDialog.setOnClickListener(mCloseDialogListener)

        return mBinding.root
    }

    /**
     * This listener only closes the dialog and reports nothing to iDialogChoices.
     */
    private val mOnItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> dialog!!.dismiss() }

    private val mCloseDialogListener = View.OnClickListener { v -> dialog!!.dismiss() }

    companion object {

        fun newInstance(
            iDialogChoices: IDialogChoices,
            yearsOptions: ArrayList<String>,
            dialogTitle: String,
            selectedOption: String,
            otherText: String
        ): ChooseVehicleOptionsDialog {

            return ChooseVehicleOptionsDialog().apply {
                this.iDialogChoices = iDialogChoices
                this.years = yearsOptions
                this.selectedOption = selectedOption
                this.title = dialogTitle
                this.otherText = otherText
            }

        }

    }

}
