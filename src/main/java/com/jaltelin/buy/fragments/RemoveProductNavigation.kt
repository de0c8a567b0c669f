package com.jaltelin.buy.fragments

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.google.firebase.firestore.DocumentReference
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.messages.models.ChatThread

/**
 * Runs as a callback that receives a DocumentReference. It ignores that reference and opens the
 * rating screen.
 */
internal class RemoveProductNavigation(
    private val product: Product,
    private val thread: ChatThread,
    private val page: ChooseUserPage
) : (DocumentReference) -> Unit {
    override fun invoke(it: DocumentReference) {
        val bundle = Bundle()
        bundle.putParcelable("product", product)
        // The user to rate is built from the thread's sender fields.
        bundle.putParcelable(
            "user",
            User(
                thread.senderId,
                thread.senderName,
                thread.senderPhoto
            )
        )
        bundle.putParcelable("chat_thread", thread)
        // The destination reads "product", "user" and "chat_thread", so these keys must match it.
        // The chooser leaves the back stack, so the finished rating returns to the page before it.
        Navigation.findNavController(page.requireView()).navigate(R.id.rate_user_action, bundle,
            NavOptions.Builder().setPopUpTo(R.id.choose_buyer_destination, true).build())
    }
}
