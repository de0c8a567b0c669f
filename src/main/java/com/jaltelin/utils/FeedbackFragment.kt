/*
 * Collects a feedback form and either stores it in the Firestore "users_feedback" collection or,
 * when the form is blank, leaves the screen without writing anything. On a submit click, the radio
 * group and three text fields are read into a UsersFeedback object and then into a map. If all
 * four values are empty, the fragment exits at once. Otherwise it shows a progress dialog, adds
 * the document, and when the write completes, if the fragment is still attached, it thanks the
 * user and exits. It returns to the product detail screen when a "product" argument was passed,
 * and otherwise goes back.
 */
package com.jaltelin.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.databinding.FeedbackFormFragmentBinding
import com.jaltelin.main.activities.MainActivity
import dmax.dialog.SpotsDialog

class FeedbackFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var mBinding: FeedbackFormFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = FeedbackFormFragmentBinding.inflate(inflater)

        mBinding.closeFragmentIcon.setOnClickListener {
            // The close icon leaves through the activity's normal back handling, so nothing is
            // saved.
            requireActivity().onBackPressed()
        }

        mBinding.submitFeedback.setOnClickListener {
            // Built on every click but shown only when a document is actually written.
            val progressDialog = SpotsDialog(
                requireContext(),
                requireContext().resources.getString(R.string.loading),
                R.style.CustomAlertDialog
            )

            val selectedId: Int = mBinding.feedbackGroup.checkedRadioButtonId
            var feedbackType = ""
            // With nothing selected, checkedRadioButtonId is -1, no branch matches, and
            // feedbackType stays empty.
            when (selectedId) {
                R.id.bug_reports -> {
                    feedbackType = "Bug Reports"
                }
                R.id.comments -> {
                    feedbackType = "Comments"
                }
                R.id.feature_request -> {
                    feedbackType = "Feature Request"
                }
                R.id.other -> {
                    feedbackType = "Other"
                }
                R.id.questions -> {
                    feedbackType = "Questions"
                }
            }
            // Every field defaults to an empty string, which is what the all-blank check below
            // relies on.
            var otherText = ""
            if (mBinding.editTextOther.text.toString().isNotEmpty()) {
                otherText = mBinding.editTextOther.text.toString()
            }
            var feedbackText = ""
            if (mBinding.feedbackAnswer.text.toString().isNotEmpty()) {
                feedbackText = mBinding.feedbackAnswer.text.toString()
            }
            var suggestionsText = ""
            if (mBinding.editTextSuggestions.text.toString().isNotEmpty()) {
                suggestionsText = mBinding.editTextSuggestions.text.toString()
            }

            // Throws if no user is stored in preferences.
            val user = PreferenceUtils.getUser(requireContext())!!
            val usersFeedback = UsersFeedback(
                feedbackType = feedbackType,
                otherText = otherText,
                feedbackText = feedbackText,
                suggestionsText = suggestionsText,
                user = user
            )
            // These keys become the Firestore document's field names; the timestamp is taken from
            // UsersFeedback rather than set here.
            val usersFeedbackDoc = hashMapOf(
                "feedbackType" to usersFeedback.feedbackType,
                "otherText" to usersFeedback.otherText,
                "feedbackText" to usersFeedback.feedbackText,
                "suggestionsText" to usersFeedback.suggestionsText,
                "user" to usersFeedback.user,
                "feedbackTimestamp" to usersFeedback.feedbackTimestamp
            )

            // For example, no radio selection and three blank fields means nothing is stored and
            // the fragment simply exits.
            if (feedbackType.isEmpty() && otherText.isEmpty() && feedbackText.isEmpty() && suggestionsText.isEmpty()
            ) {
                var product: Product? = null
                var isBoostedProduct: String? = null
                // Arguments are optional; a "product" entry means the form was opened from a
                // product detail screen.
                if (arguments != null) {
                    product = requireArguments().getParcelable("product")
                    isBoostedProduct = requireArguments().getString("isBoostedProduct")
                }

                if (product != null) {
                    val bundle = Bundle()
                    bundle.putParcelable("product", product)
                    bundle.putString("isBoostedProduct", isBoostedProduct)

                    // The same product and boosted flag are passed back so the detail screen can
                    // be rebuilt.
                    val navController: NavController = Navigation.findNavController(requireView())
                    navController.navigate(
                        R.id.return_to_product_detail_action, bundle
                    )
                } else {
                    // Hiding the keyboard before leaving keeps it from staying open over the
                    // previous screen.
                    KeyboardUtils.hideKeyboard(requireView())
                    requireActivity().onBackPressed()
                }
            } else {
                progressDialog.show()
                FirebaseFirestore.getInstance().collection("users_feedback")
                    .add(usersFeedbackDoc)
                    .addOnCompleteListener { task ->
                        val isSuccess = task.isSuccessful
                        // The dialog is dismissed before the attachment check, so it is closed
                        // even if the fragment is already gone.
                        progressDialog.dismiss()
                        // The write can complete after the fragment is detached or its view
                        // destroyed, and then requireActivity and requireView would throw.
                        if (!isAdded || view == null) return@addOnCompleteListener
                        if (isSuccess) {

                            // The snackbar is attached to the activity's layout, so it stays
                            // visible after this fragment leaves; it throws if that layout has no
                            // such view.
                            val root = (requireActivity() as MainActivity).findViewById<CoordinatorLayout>(
                                R.id.snackbarCoordinatorLayout
                            )
                            val feedbackMsg =
                                requireActivity().resources.getString(R.string.feedback_thanks)
                            Snackbar.make(root!!, feedbackMsg, Snackbar.LENGTH_SHORT).show()

                            // This uses the same exit logic as the blank-form path.
                            var product: Product? = null
                            var isBoostedProduct: String? = null
                            if (arguments != null) {
                                product = requireArguments().getParcelable("product")
                                isBoostedProduct = requireArguments().getString("isBoostedProduct")
                            }

                            if (product != null) {
                                val bundle = Bundle()
                                bundle.putParcelable("product", product)
                                bundle.putString("isBoostedProduct", isBoostedProduct)

                                val navController: NavController =
                                    Navigation.findNavController(requireView())
                                navController.navigate(
                                    R.id.return_to_product_detail_action, bundle
                                )
                            } else {
                                KeyboardUtils.hideKeyboard(requireView())
                                requireActivity().onBackPressed()
                            }
                        } else {
                            // On failure the form stays filled in, so the user can submit again.
                            Snackbar.make(requireView(), R.string.something_went_wrong_try_again, Snackbar.LENGTH_LONG).show()
                        }
                    }
            }
        }
        return mBinding.root
    }
}
