/*
 * Renders the feedback submit button; on click it turns the selected feedback label and the three
 * text states into one record and writes it to the Firestore "users_feedback" collection. The
 * label is matched against the page's localized strings and mapped to a fixed English type name,
 * so stored values do not depend on the device language. When the type and all three texts are
 * empty, nothing is written: the page returns to the product detail screen if a product is in its
 * arguments, or goes back otherwise. A loading dialog covers only the write, and the page's
 * showSnackbar state or a toast then reports the outcome.
 */
package com.jaltelin.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions
import com.google.firebase.firestore.FirebaseFirestore
import android.app.AlertDialog
import android.os.Bundle
import android.widget.Toast
import androidx.navigation.Navigation
import dmax.dialog.SpotsDialog

/**
 * The three MutableState values are read only inside onClick, so the text sent is whatever the
 * fields hold at the moment of the click.
 */
@Composable
internal fun SubmitButtonContent(
    page: FeedbackPage,
    feedbackType: String,
    otherText: MutableState<String>,
    feedbackText: MutableState<String>,
    suggestionsText: MutableState<String>
) {
    Button(
        modifier = Modifier.padding(bottom = Dimensions.grid_1_5),
        onClick = {
            //Use the SpotsDialog to show loading
            val dialog: AlertDialog = SpotsDialog(page.activity, page.activity?.getString(R.string.loading), R.style.CustomAlertDialog)

            val type: String = when (feedbackType) {
                // Each branch compares against the page's string resource for the current locale;
                // a feedbackType matching none of them, such as an empty selection, yields an
                // empty type, which counts toward the nothing-entered case below.
                page.getString(R.string.comments) -> "Comments"
                page.getString(R.string.questions) -> "Questions"
                page.getString(R.string.other) -> "Other"
                page.getString(R.string.bug_reports) -> "Bug Reports"
                page.getString(R.string.feature_request) -> "Feature Request"
                else -> {
                    ""
                }
            }

            var other: String = if (otherText.value.isNotEmpty()) {
                otherText.value
            } else {
                ""
            }

            var feedback: String =
                if (feedbackText.value.isNotEmpty()) feedbackText.value else ""

            var suggestions: String =
                if (suggestionsText.value.isNotEmpty())
                    suggestionsText.value
                else
                    ""

            val user = PreferenceUtils.getUser(page.requireContext())!!

            val feedbackItem = UsersFeedback(
                feedbackType = type,
                otherText = other,
                feedbackText = feedback,
                suggestionsText = suggestions,
                user = user,
            )

            val feedbackMap: HashMap<String, Any?> = hashMapOf(
                "feedbackType" to feedbackItem.feedbackType,
                "otherText" to feedbackItem.otherText,
                "feedbackText" to feedbackItem.feedbackText,
                "suggestionsText" to feedbackItem.suggestionsText,
                "user" to feedbackItem.user,
                "feedbackTimestamp" to feedbackItem.feedbackTimestamp
            )

            when {
                // Nothing entered: go back to the product, or leave the page
                type.isEmpty() &&
                        other.isEmpty() &&
                        feedback.isEmpty() &&
                        suggestions.isEmpty() -> {
                    // The product and the boosted flag are read from the page's own arguments so
                    // the product detail destination gets the same "product" and
                    // "isBoostedProduct" entries the page holds.
                    val product =
                        if (page.arguments != null) {
                            // requireArguments is reached only after the null check on arguments,
                            // so it does not throw here.
                            page.requireArguments().getParcelable<Product>(
                                "product"
                            )
                        } else {
                            null
                        }

                    val boostedProduct =
                        if (page.arguments != null) {
                            page.requireArguments().getString(
                                "isBoostedProduct"
                            )
                        } else {
                            null
                        }

                    // Only a non-null product leads to navigation; a null boosted flag is still
                    // put into the bundle as it is.
                    if (product != null) {
                        val bundle = Bundle().apply {
                            putParcelable("product", product)
                            putString("isBoostedProduct", boostedProduct)
                        }

                        Navigation.findNavController(page.requireView()).navigate(
                            R.id.return_to_product_detail_action,
                            bundle
                        )
                    } else {
                        // Without a product, the keyboard is hidden before the back press so it
                        // does not stay open over the previous screen.
                        KeyboardUtils.hideKeyboard(page.requireView())
                        page.requireActivity().onBackPressed()
                    }
                }
                else -> {
                    // The dialog appears only on the write path; the empty path leaves the page
                    // without it.
                    dialog.show()

                    // add lets Firestore generate the document id, so each click writes a new
                    // document even when the input is identical.
                    FirebaseFirestore.getInstance()
                        .collection(
                            "users_feedback"
                        )
                        .add(feedbackMap)
                        .addOnCompleteListener { task ->
                            val result = task.isSuccessful
                            // Dismissed on both success and failure, because addOnCompleteListener
                            // runs for either outcome.
                            dialog.dismiss()
                            if (result) page.showSnackbar.value = true
                            else page.context?.let {
                                // context is read with a safe call, so no toast appears if the
                                // page has no context when the write completes.
                                Toast.makeText(it, R.string.something_went_wrong_try_again, Toast.LENGTH_LONG).show()
                            }
                        }
                }
            }
        },
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.surface
        ),
        content = { Text(text = stringResource(id = R.string.submit_feedback)) }
    )
}
