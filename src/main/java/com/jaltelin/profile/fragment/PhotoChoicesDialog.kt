/*
 * Shows a bottom sheet of photo or message actions and reports the one tapped as a number through
 * the IDialogChoices callback. The fragment tag given when the dialog is shown decides, in
 * onCreateView, which rows and separators are hidden. Each visible row's click sends its fixed
 * number and then dismisses the sheet. The callback is kept in a plain field set by newInstance,
 * not in the arguments bundle, so a dialog recreated by the framework has no callback and its
 * clicks only dismiss.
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
import com.jaltelin.utils.PreferenceUtils

class PhotoChoicesDialog : BottomSheetDialogFragment() {
    var iDialogChoices: IDialogChoices? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_change_photo_options, container, false)
        // The !! makes inflation fail at once if the layout lacks one of these ids.
        val galleryTitle = view.findViewById<TextView>(R.id.gallery_title)!!
        val copyTitle = view.findViewById<TextView>(R.id.copy_title)!!
        val cameraTitle = view.findViewById<TextView>(R.id.camera_title)!!
        val deleteTitle = view.findViewById<TextView>(R.id.delete_title)!!
        val cameraSeparator = view.findViewById<View>(R.id.camera_separator)!!
        val gallerySeparator = view.findViewById<View>(R.id.gallery_separator)!!
        val deleteSeparator = view.findViewById<View>(R.id.delete_separator)!!

        // The fragment tag decides which options are shown.
        when (tag) {
            "ProfilePhoto" -> {
                // With no stored user nothing is hidden, so every row keeps the layout's own
                // visibility.
                PreferenceUtils.getUser(requireContext())?.let {
                    copyTitle.visibility = View.GONE
                    deleteSeparator.visibility = View.GONE
                    // An empty photo URL means there is no photo to remove, so only camera and
                    // gallery remain.
                    if (it.photoUrl!!.isEmpty()) {
                        deleteTitle.visibility = View.GONE
                        gallerySeparator.visibility = View.GONE
                    }
                }
            }
            "SearchPhoto" -> {
                // Both photo-picking tags leave just camera and gallery.
                copyTitle.visibility = View.GONE
                deleteSeparator.visibility = View.GONE
                deleteTitle.visibility = View.GONE
                gallerySeparator.visibility = View.GONE
            }
            "SendPhoto" -> {
                copyTitle.visibility = View.GONE
                deleteSeparator.visibility = View.GONE
                deleteTitle.visibility = View.GONE
                gallerySeparator.visibility = View.GONE
            }
            "deleteMessage" -> {
                cameraTitle.visibility = View.GONE
                galleryTitle.visibility = View.GONE
                gallerySeparator.visibility = View.GONE
                // Set to VISIBLE rather than left alone, so the sheet shows exactly copy and
                // delete whatever the layout's default is.
                deleteSeparator.visibility = View.VISIBLE
                copyTitle.visibility = View.VISIBLE
                cameraSeparator.visibility = View.GONE
            }
            "deleteImage" -> {
                // Only the delete row remains for images.
                cameraTitle.visibility = View.GONE
                cameraSeparator.visibility = View.GONE
                galleryTitle.visibility = View.GONE
                gallerySeparator.visibility = View.GONE
                deleteSeparator.visibility = View.GONE
                copyTitle.visibility = View.GONE
            }
            "deleteNotification" -> {
                // Delete stays as the one action, with its separator shown.
                cameraTitle.visibility = View.GONE
                galleryTitle.visibility = View.GONE
                gallerySeparator.visibility = View.GONE
                deleteSeparator.visibility = View.VISIBLE
                copyTitle.visibility = View.GONE
                cameraSeparator.visibility = View.GONE
            }
        }

        // The numbers do not follow row order: camera sends 1, delete 2, gallery 3 and copy 4, and
        // callers branch on these values. Any tag not listed above, including null, keeps all four
        // rows.
        cameraTitle.setOnClickListener { selectChoiceOne() }
        copyTitle.setOnClickListener { selectChoiceFour() }
        deleteTitle.setOnClickListener { selectChoiceTwo() }
        galleryTitle.setOnClickListener { selectChoiceThree() }
        return view
    }

    /**
     * With no callback set, the tap only closes the sheet.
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

    private fun selectChoiceFour() {
        iDialogChoices?.setChoiceNum(4)
        dismiss()
    }

    companion object {
        /**
         * Use this instead of the constructor, because the callback has to be in place before any
         * row is tapped.
         */
        fun newInstance(iDialogChoices: IDialogChoices): PhotoChoicesDialog {
            val dialog = PhotoChoicesDialog()
            dialog.iDialogChoices = iDialogChoices
            return dialog
        }
    }
}
