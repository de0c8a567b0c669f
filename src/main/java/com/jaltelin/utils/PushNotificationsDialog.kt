/*
 * Shows a full-screen dialog where a user picks one of two mutually exclusive push notification
 * options and sends the change to the "editProfile" callable function. onCreate reads the User
 * from the arguments, onCreateView copies its two flags into the switches, and onViewCreated
 * enforces that at most one switch is on. The apply button writes the switch states into the user,
 * wraps the user in an EditUser serialized as JSON, and calls the function. onCreate must run
 * before the view is built, because the view reads the lateinit user.
 */
package com.jaltelin.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.model.EditUser
import com.jaltelin.common.model.User
import com.jaltelin.databinding.DialogPushNotificationsBinding
import dmax.dialog.SpotsDialog
import kotlin.jvm.JvmField

class PushNotificationsDialog : DialogFragment() {

    companion object {
        /**
         * Exposed as a static Java field so it can serve as the fragment tag.
         */
        @JvmField
        val TAG: String = PushNotificationsDialog::class.java.simpleName

        /**
         * The user goes in the arguments, so a dialog the system rebuilds still has it.
         */
        fun newInstance(user: User): PushNotificationsDialog {
            val dialog = PushNotificationsDialog()
            dialog.arguments = Bundle().apply { putParcelable("user", user) }
            return dialog
        }
    }


    lateinit var mBinding: DialogPushNotificationsBinding
    /**
     * Throws in onCreate if the dialog was not created with a "user" argument.
     */
    private lateinit var user1: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen dialog theme.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        user1 = requireArguments().getParcelable("user")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DialogPushNotificationsBinding.inflate(inflater)

        mBinding.closeDialog.setOnClickListener(mCloseDialogListener)
        // Both stored flags may be true; onViewCreated resolves that case.
        mBinding.pushHours.isChecked = user1.enablePushNotification24hours
        mBinding.pushDayOnly.isChecked = user1.enablePushNotificationsDayOnly
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If both flags were true, 24-hours wins: day-only is cleared here, so the next check sees
        // false and leaves 24-hours on.
        if (mBinding.pushHours.isChecked) {
            mBinding.pushDayOnly.isChecked = false
        }

        if (mBinding.pushDayOnly.isChecked) {
            mBinding.pushHours.isChecked = false
        }

        // Turning one switch on turns the other off, but turning it off changes nothing, so both
        // may be off.
        mBinding.pushHours.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBinding.pushDayOnly.isChecked = false
            }
        }

        mBinding.pushDayOnly.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBinding.pushHours.isChecked = false
            }
        }

        //sending update request to server
        mBinding.buttonApply.setOnClickListener{ _ ->
            val was24hours = user1.enablePushNotification24hours
            // The previous values are kept so they can be restored if the call fails.
            val wasDayOnly = user1.enablePushNotificationsDayOnly
            user1.enablePushNotification24hours = mBinding.pushHours.isChecked
            // user1 is changed locally before the call, and set back if the call fails.
            user1.enablePushNotificationsDayOnly = mBinding.pushDayOnly.isChecked

            // Both must be non-null, or the click throws before any request is made.
            val id = user1.id!!
            val platform = user1.platform!!
            val editUser = EditUser(user1,id, platform)
            // The payload is sent as a JSON string, not a map.
            val editUserJson = Gson().toJson(editUser)

            //display spotsDialog to show loading
            val title = requireView().context.resources.getString(R.string.update)
            val progressDialog = SpotsDialog(requireView().context, title,
                R.style.CustomAlertDialog)
            progressDialog.show()


            FirebaseFunctions.getInstance()
                .getHttpsCallable("editProfile")
                .call(editUserJson)
                .continueWith { task ->
                    progressDialog.dismiss()
                    if (task.isSuccessful) {

                        // The push settings dialog is closed only on success, so a failed update
                        // can be tried again.
                        dialog!!.dismiss()
                    } else {
                        user1.enablePushNotification24hours = was24hours
                        user1.enablePushNotificationsDayOnly = wasDayOnly
                        Toast.makeText(mBinding.root.context, R.string.something_went_wrong_try_again, Toast.LENGTH_LONG).show()
                    }
                    // continueWith needs a return value; the result is not used.
                    null
                }

        }


    }


    /**
     * Closing this way sends nothing, and switch changes that were never applied are not written
     * into user1.
     */
    private val mCloseDialogListener = View.OnClickListener { dialog!!.dismiss()}


}
