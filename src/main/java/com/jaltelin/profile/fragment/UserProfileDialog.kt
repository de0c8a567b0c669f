/*
 * Shows a bottom sheet of share, cancel and report actions for a user's profile, and reports the
 * tapped one as a number through IDialogChoices. newInstance stores the callback and the profile's
 * user in plain fields. onCreate closes a recreated instance that has lost them. The report row is
 * hidden when the profile belongs to the signed-in user, found by comparing ids with the one saved
 * in preferences.
 */
package com.jaltelin.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.model.User
import com.jaltelin.utils.PreferenceUtils

class UserProfileDialog : BottomSheetDialogFragment() {
    var iDialogChoices: IDialogChoices? = null
    var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback and user are set only by newInstance and do not survive recreation.
        if (savedInstanceState != null && iDialogChoices == null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.user_profile_dialog, container, false)
        val reportTitle = view.findViewById<TextView>(R.id.report_title)!!
        val shareTitle = view.findViewById<TextView>(R.id.share_title)!!
        val cancelTitle = view.findViewById<TextView>(R.id.cancel_title)!!
        val reportSeparator = view.findViewById<View>(R.id.report_separator)!!
        // A user cannot report their own profile.
        if (user?.id.equals(PreferenceUtils.getUserId(requireContext()))) {
            reportTitle.visibility = View.GONE
            reportSeparator.visibility = View.GONE
        }
        // Share sends 1, cancel 2 and report 3, no matter which rows are visible.
        reportTitle.setOnClickListener { selectChoiceThree() }
        cancelTitle.setOnClickListener { selectChoiceTwo() }
        shareTitle.setOnClickListener { selectChoiceOne() }
        return view
    }

    /**
     * A missing callback makes every choice a plain dismiss.
     */
    private fun selectChoiceOne() {
        iDialogChoices?.setChoiceNum(1)
        dismiss()
    }

    private fun selectChoiceTwo() {
        iDialogChoices?.setChoiceNum(2)
        dismiss()
    }

    private fun selectChoiceThree() {
        iDialogChoices?.setChoiceNum(3)
        dismiss()
    }

    companion object {
        /**
         * The user passed here decides whether the report row shows, so it must be the profile
         * being viewed.
         */
        fun newInstance(iDialogChoices: IDialogChoices, user: User): UserProfileDialog {
            val dialog = UserProfileDialog()
            dialog.iDialogChoices = iDialogChoices
            dialog.user = user
            return dialog
        }
    }
}
