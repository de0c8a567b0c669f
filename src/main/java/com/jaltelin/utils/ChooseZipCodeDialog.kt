/*
 * Shows a full-screen dialog where the user enters a US-style ZIP code, prefilled from
 * PreferenceUtils. Saving, through the bound handler or the Enter key, checks the text against the
 * pattern and turns it into a location through AppLocationManager. That location is passed to the
 * ILocationActivity before the dialog is dismissed, while a mismatch or an IOException shows an
 * invalid-zip error instead. onCreateView must run before onViewCreated, because it creates the
 * handler and the pattern that the key listener relies on.
 */
package com.jaltelin.utils

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment

import com.jaltelin.R
import com.jaltelin.common.location.interfaces.ILocationActivity
import com.jaltelin.common.managers.AppLocationManager
import com.jaltelin.databinding.DialogChooseLocationBinding

import java.io.IOException
import java.util.regex.Pattern

import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
class ChooseZipCodeDialog : DialogFragment() {
    
    private val mCloseDialogListener = View.OnClickListener { view -> onCloseDialogClick(view) }
    private var mZipCodePattern: Pattern? = null
    private var mEventHandler: EventHandler? = null
    var iLocationActivity: ILocationActivity? = null

    lateinit var mBinding: DialogChooseLocationBinding

    private fun onCloseDialogClick(view: View) {
        KeyboardUtils.hideKeyboard(view)
        dialog!!.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.AppTheme_FullScreenDialog
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogChooseLocationBinding.inflate(inflater)
        mBinding.closeDialog.setOnClickListener(mCloseDialogListener)
        mBinding.iLocationActivity = iLocationActivity
        mEventHandler = EventHandler()
        mBinding.handler = mEventHandler
        // Accepts five digits with an optional dash and four more digits: "12345" and "12345-6789"
        // match, while "1234" and "12345-67" do not.
        mZipCodePattern = Pattern.compile("^[0-9]{5}(?:-[0-9]{4})?$")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val zipCode = PreferenceUtils.getZipCode(requireActivity())
        if (null != zipCode) {
            mBinding.editTextZipCode.setText(zipCode)
        }

        mBinding.editTextZipCode.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                // Acting only on ACTION_DOWN keeps the matching key-up from saving a second time;
                // other keys return false so the field still handles them.
                if (keyEvent!!.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                            mEventHandler!!.onHandleSaveClick(view)
                            return true
                        }
                    }

                }

                return false
            }

        })

        mBinding.editTextZipCode.requestFocus()
    }

    inner class EventHandler {
        fun onHandleSaveClick(view: View) {
            // Any earlier error is reset before the new text is checked.
            mBinding.editTextZipCodeLayout.error = ""
            val zipCode = mBinding.editTextZipCode.text.toString()
            val matcher = mZipCodePattern!!.matcher(zipCode)
            val isMatch = matcher.matches()
            if (isMatch) {
                try {
                    val location = AppLocationManager.getLocationFromZipCode(
                        activity!!, mBinding.editTextZipCode.text.toString()
                    )
                    // Through the ?. call, a dialog with no ILocationActivity drops the location
                    // but still closes.
                    mBinding.iLocationActivity?.setLocation(location)
                    KeyboardUtils.hideKeyboard(view)
                    dismiss()
                    return
                } catch (e: IOException) {

                }

            }
            // Reached on a pattern mismatch or when the lookup throws IOException, and the dialog
            // stays open.
            mBinding.editTextZipCodeLayout.error = getString(R.string.invalid_zip_code)
        }

    }

    companion object {
        @JvmField
        val TAG = ChooseZipCodeDialog::class.java.simpleName

        /**
         * The listener is held in a plain field, so it is set only when the dialog is built
         * through this method.
         */
        fun newInstance(iLocationActivity: ILocationActivity): ChooseZipCodeDialog {
            val dialog = ChooseZipCodeDialog()
            dialog.iLocationActivity = iLocationActivity
            return dialog
        }
    }
}
