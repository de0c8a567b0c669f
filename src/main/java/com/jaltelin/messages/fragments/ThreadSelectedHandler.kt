/*
 * Navigates to messages_details with the chosen thread under the "chat_thread" key; a null thread
 * still goes into the bundle.
 */
package com.jaltelin.messages.fragments

import android.os.Bundle
import androidx.navigation.Navigation
import com.jaltelin.R
import com.jaltelin.messages.models.ChatThread

internal class ThreadSelectedHandler(private val page: InboxPage) : (ChatThread?) -> Unit {
    override fun invoke(thread: ChatThread?) {
        val bundle = Bundle()
        bundle.putParcelable("chat_thread", thread)
        // requireView throws if the page has no view when this runs.
        Navigation.findNavController(page.requireView()).navigate(R.id.messages_details, bundle)
    }

}
