/*
 * A Firestore transaction that reads a document's "clicks" field and writes it back increased by
 * one, so 4.0 becomes 5.0.
 */
package com.jaltelin.buy.fragments

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Transaction

class AddClickTransaction(private val reference: DocumentReference?) : Transaction.Function<Void?> {
    override fun apply(transaction: Transaction): Void? {
        val snapshot = reference?.let { transaction[it] }
        val clicks = snapshot?.getDouble("clicks")
        // A missing or null "clicks" field counts as zero.
        val newClicks = (clicks ?: 0.0) + 1

        // With a null reference, both the read and this update are skipped, so nothing changes.
        reference?.let { transaction.update(it, "clicks", newClicks) }

        return null
    }
}
