/*
 * A full-screen dialog where the user enters a whole-number offer for a product, prefilled with
 * the product's price and currency code. newInstance sets the product and the IMakeOffer callback,
 * and it must be used before the dialog is shown. onCreateView binds the callback and an
 * EventHandler into the layout, and the layout's save action calls that handler. onHandleSaveClick
 * checks the typed text against a pattern. A valid price goes to the callback as a Double and
 * closes the dialog; otherwise an error appears under the field. The close button hides the
 * keyboard before dismissing.
 */
package com.jaltelin.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.databinding.DialogMakeOfferBinding
import com.jaltelin.utils.KeyboardUtils
import com.jaltelin.utils.getPrice
import java.io.IOException
import java.util.regex.Pattern

class MakeOfferDialog : DialogFragment() {
    lateinit var dialogMakeOfferBinding: DialogMakeOfferBinding
    var iMakeOffer: IMakeOffer? = null
    var product: Product? = null
    /**
     * True while the invalid-price error is shown, and reset to false once a valid price is sent.
     */
    var viewError = false

    private var mEventHandler: EventHandler? = null
    private var mPricePattern: Pattern? = null

    private val mCloseDialogListener = View.OnClickListener { v -> onCloseDialogClick(this, v) }

    /**
     * The keyboard is hidden first, using the clicked view, so it does not stay open after the
     * dialog closes.
     */
    private fun onCloseDialogClick(dialog: MakeOfferDialog, v: View) {
        KeyboardUtils.hideKeyboard(v)
        dialog.dialog!!.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // Rebuilt by the system (rotation, process restore), the dialog has no callback to send the
        // offer to, so it closes rather than take an offer it cannot deliver.
        if (iMakeOffer == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        dialogMakeOfferBinding =  DialogMakeOfferBinding.inflate(inflater)
        dialogMakeOfferBinding.editTextOfferPrice.setText(getPrice(product?.price))
        dialogMakeOfferBinding.editTextCurrencyCode.setText(product?.currencyCode)
        dialogMakeOfferBinding.iMakeOfferActivity = iMakeOffer
        mEventHandler = EventHandler()
        dialogMakeOfferBinding.setHandler(mEventHandler)

        // onHandleSaveClick reads this pattern with !!, so the view must be created before a save
        // can run.
        mPricePattern = Pattern.compile("^[1-9]+[0-9]*$")

        return dialogMakeOfferBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning true for an Enter or centre key press consumes that event, so the field's
        // default Enter handling never runs.
        dialogMakeOfferBinding.editTextOfferPrice.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                    keyCode == KeyEvent.KEYCODE_ENTER)
        }
        dialogMakeOfferBinding.editTextOfferPrice.requestFocus()
        dialogMakeOfferBinding.closeDialog.setOnClickListener(mCloseDialogListener)
    }

    companion object {

        fun newInstance(product: Product, iMakeOffer: IMakeOffer): MakeOfferDialog {
            val f = MakeOfferDialog()
            f.iMakeOffer = iMakeOffer
            f.product = product
            return f
        }
    }

    inner class EventHandler {

        fun onHandleSaveClick() {
            // The previous error is cleared first, so a valid retry does not keep the old message.
            dialogMakeOfferBinding.editTextOfferLayout.error = null
              val priceToString = dialogMakeOfferBinding.editTextOfferPrice.text.toString()
            // The whole text must be a nonzero leading digit followed by digits. For example,
            // "120" passes, while "0", "012", "12.5" and "" fail.
            val matcher = mPricePattern!!.matcher(priceToString)
            if (matcher.matches()) {
                try {
                    viewError = false
                    iMakeOffer?.setPrice(priceToString.toDouble())
                    dialog!!.dismiss()
                } catch (e: IOException) {}
            } else {
                dialogMakeOfferBinding.editTextOfferLayout.error = getString(R.string.invalid_price)
                viewError = true
            }
        }
    }
}
