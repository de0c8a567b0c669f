package com.jaltelin.buy.fragments

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

/**
 * Reads "clicks" and writes it back one higher in the same transaction, so concurrent clicks each
 * count.
 */
class AddClickTransaction(private val reference: DocumentReference?) : Transaction.Function<Void?> {
    override fun apply(transaction: Transaction): Void? {

        // Get the document snapshot
        val snapshot = reference?.let { transaction.get(it) }

        // Get the current click count
        val clicks = snapshot?.getDouble("clicks")

        // Check if click count exists
        val clicksIncrement = if (snapshot != null && clicks != null) {
            // The count is read as a double, so a stored 4 becomes 5.0.
            clicks + 1
        } else {
            null
        }

        // Update the click count if the reference is not null
        if (reference != null) {
            transaction.update(reference, "clicks", clicksIncrement)
        }

        // Indicate success
        return null
    }


}
