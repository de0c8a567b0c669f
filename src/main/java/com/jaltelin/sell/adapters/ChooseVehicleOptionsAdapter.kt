/*
 * Backs a list dialog of radio-button rows. Each row shows one string from the list, and its radio
 * button starts checked when that string equals selectedOption. Tapping a row moves the check from
 * the previously checked button to the tapped one, stores the new selection and reports the row's
 * position to the listener. When the tag is the title-status dialog's, each row also shows a
 * subtitle taken from a string array at the same position.
 */
package com.jaltelin.sell.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.jaltelin.R
import com.jaltelin.sell.interfaces.IVehicleOptionClickListener

class ChooseVehicleOptionsAdapter(
    applicationContext: Context,
    questionsList: ArrayList<String>,
    selectedOption: String,
    mOnYearClickListener: IVehicleOptionClickListener,
    tag: String
) : BaseAdapter() {
    var context: Context? = null
    private var yearsList: ArrayList<String>? = null
    private var inflter: LayoutInflater? = null
    private var mOnYearClickListener: IVehicleOptionClickListener? =
        mOnYearClickListener
    private var selectedOption: String? = null
    private var dialogTag: String? = null
    private var cur: RadioButton? = null

    init {
        context = applicationContext
        yearsList = questionsList
        inflter = LayoutInflater.from(applicationContext)
        this.selectedOption = selectedOption
        dialogTag = tag
    }

    override fun getCount(): Int {
        return yearsList!!.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, continueView: View?, parent: ViewGroup?): View {
        // A new view is inflated on every call and continueView is ignored, so no row carries
        // checked state over from another position.
        val view: View = inflter!!.inflate(R.layout.item_vehicle_dialog_option, null)
        val radioBtn: RadioButton = view.findViewById(R.id.item_radiobtn)!!
        val textview: TextView = view.findViewById(R.id.item)!!
        val textSubtitleView: TextView = view.findViewById(R.id.item_subtitle)!!
        // The subtitle array is indexed by the list position, so it needs at least as many entries
        // as the list or this throws.
        if (dialogTag == "ChooseVehicleTitleStatusDialog") {
            textSubtitleView.visibility = View.VISIBLE
            val vehicleTitleSubtitleList =
                context?.resources?.getStringArray(R.array.vehicle_title_status_description)
                    ?.toList()
            textSubtitleView.text = vehicleTitleSubtitleList?.let { ArrayList(it) }!![position]
        }
        textview.text = yearsList?.get(position)
        // indexOf gives -1 when selectedOption is not in the list, so then no row starts checked.
        val isChecked = position == yearsList?.indexOf(selectedOption!!)
        if (isChecked) {
            // cur holds the one checked button, so a later click can uncheck it without scanning
            // the rows.
            cur = view.findViewById(R.id.item_radiobtn)
            cur?.isChecked = true
        }
        val mainLayout: RelativeLayout = view.findViewById(R.id.vehicleItem)!!
        // Example: row 2 is checked and row 5 is tapped; row 2 is unchecked, row 5 is checked, cur
        // and selectedOption move to row 5, and onClick(5) fires.
        mainLayout.setOnClickListener { //  uncheck previous radio
            cur?.isChecked = false
            radioBtn.isChecked = true
            cur = radioBtn
            selectedOption = yearsList?.get(position)
            mOnYearClickListener?.onClick(position)
        }

        return view
    }

}
