/*
 * Takes a fetched buyer snapshot, builds an ArchivedProduct from that buyer, the product and the
 * thread's sender, serializes it with Gson and calls the "deleteUsedProduct" HTTPS callable
 * function. On success it dismisses the dialog, sets the page's snackbar flag and builds a rating
 * chat message. It then looks up the receiver's user document and hands the message to
 * SendRatingMessageCallback. On failure it only dismisses the dialog and logs the product ID.
 */
package com.jaltelin.buy.fragments

import android.app.AlertDialog

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.jaltelin.R
import com.jaltelin.common.model.ArchivedProduct
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.messages.managers.MessagesManager
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatMessageType
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.utils.PreferenceUtils

import java.util.Date

import timber.log.Timber

class RemoveProductCallback(
    private val dialog: AlertDialog,
    private val page: ChooseUserPage,
    private val product: Product,
    private val thread: ChatThread
) : (DocumentSnapshot) -> Unit {
    override fun invoke(it: DocumentSnapshot) {
        val selectedBuyer = it.toObject(User::class.java)
        // Null when the snapshot does not map to a User or the thread has no senderId; return@let
        // leaves only the let block, not invoke.
        val archivedProduct =
            selectedBuyer?.let { user ->
                ArchivedProduct(
                    user,
                    product,
                    true,
                    thread.senderId ?: return@let null
                )
            }
        // The callable receives the archived product as a JSON string rather than as a map.
        val archivedProductJson = Gson().toJson(archivedProduct)

        Firebase.functions
            .getHttpsCallable("deleteUsedProduct")
            .call(archivedProductJson)
            .continueWith {
                if (it.isSuccessful) {
                    dialog.dismiss()
                    Timber.tag(ChooseUserPage.TAG).d("Product removed with ID: ${product.id}")
                    page.chooseBuyerViewModel.showSnackbar.value = true
                    // The name is the other party's: if the current user is the thread's receiver,
                    // the sender's name is used, otherwise the receiver's.
                    val chatMessage = ChatMessage(
                        text = page.getString(R.string.rate_message),
                        userId = PreferenceUtils.getUserId(page.requireContext()),
                        timestamp = Date().time,
                        messageType = ChatMessageType.RATING.value,
                        subjectId = product.id,
                        name = if (thread.receiverId == PreferenceUtils.getUserId(page.requireContext()))
                            thread.senderName
                        else
                            thread.receiverName
                    )
                    // The rating message is sent only when a user ID is stored; otherwise the
                    // successful removal ends here.
                    PreferenceUtils.getUserId(page.requireContext())?.let { userId ->
                        MessagesManager.getReceiverUserDocumentSnapshot(
                            thread,
                            userId
                        ).addOnSuccessListener(
                            SendRatingMessageCallback(page, thread, chatMessage, product)
                        )
                    }
                } else {
                    dialog.dismiss()
                    Timber.tag(ChooseUserPage.TAG).d(
                        "Error delete product ${product.id}"
                    )
                }
                "null"
            }
    }
}
