/*
 * Takes the receiver's user snapshot, stores their platform and token on the page, then sends the
 * prepared rating message to the other thread participant. Once that send succeeds, it hands off
 * to RatingSentCallback.
 */
package com.jaltelin.buy.fragments

import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.messages.managers.MessagesManager
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.TokenUtil

class SendRatingMessageCallback(
    private val page: ChooseUserPage,
    private val thread: ChatThread,
    private val chatMessage: ChatMessage,
    private val product: Product
) : (DocumentSnapshot) -> Unit {

    override fun invoke(it: DocumentSnapshot) {
        val user = it.toObject(User::class.java)
        // The result is read as index 0 for the platform and index 1 for the token; both page
        // fields become null when the snapshot has no User.
        val tokenAndPlatform = user?.let { userNotNull -> TokenUtil.getPlatformAndToken(userNotNull) }
        page.mReceiverPlatform = tokenAndPlatform?.get(0)
        page.mReceiverToken = tokenAndPlatform?.get(1)
        // The recipient is the thread's sender when the current user is its receiver, otherwise
        // the receiver; the !! throws if that ID is null.
        MessagesManager.sendMessage(
            page.requireActivity(),
            (if (thread.receiverId == PreferenceUtils.getUserId(page.requireContext()))
                thread.senderId
            else
                thread.receiverId)!!,
            thread,
            chatMessage
        )?.addOnSuccessListener(
            RatingSentCallback(
                product,
                thread,
                page
            )
        )
    }
}
