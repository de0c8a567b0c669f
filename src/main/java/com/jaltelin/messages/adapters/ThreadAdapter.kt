package com.jaltelin.messages.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.repository.ThreadRepository
import com.jaltelin.profile.firestore.UserRepository
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getTimeAgo

open class ThreadAdapter(val query: Query, var username: String): FirestoreAdapter<ThreadAdapter.ViewHolder>(query) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_thread, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getSnapshot(position), username)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun setupViews(chatThread: ChatThread) {
            Glide.with(itemView.findViewById<ImageView>(R.id.userImage)!!.context)
                .load(chatThread.receiverPhoto)
                .into(itemView.findViewById<ImageView>(R.id.userImage)!!)
            if(!chatThread.isChatSupport) {
                Glide.with(itemView.findViewById<ImageView>(R.id.productImage)!!.context)
                    .load(chatThread.subjectPhoto)
                    .into(itemView.findViewById<ImageView>(R.id.productImage)!!)
            } else {
                Glide.with(itemView.findViewById<ImageView>(R.id.productImage)!!.context)
                    .load(R.mipmap.ic_launcher)
                    .into(itemView.findViewById<ImageView>(R.id.productImage)!!)
            }
            chatThread.recentMessageNotSeenByUserId?.let { recentMessageNotSeenByUserId ->
                if(recentMessageNotSeenByUserId.isNotEmpty()) {
                    if(PreferenceUtils.getUserId(itemView.context).equals(recentMessageNotSeenByUserId)) {
                        itemView.findViewById<MaterialButton>(R.id.notSeenMessage)!!.visibility = View.VISIBLE
                    }
                }
            }
            itemView.findViewById<TextView>(R.id.productName)!!.text = chatThread.subjectName
            itemView.findViewById<TextView>(R.id.threadLastUpdateTimestamp)!!.text =
                getTimeAgo(itemView.findViewById<TextView>(R.id.threadLastUpdateTimestamp)!!.context, chatThread.lastModifiedTimestamp)
            chatThread.receiverName?.let {
                itemView.findViewById<TextView>(R.id.productSeller)!!.text = it.split(" ")[0]
            }

            itemView.findViewById<ImageView>(R.id.userImage)!!.setOnClickListener { view ->
                chatThread.receiverId?.let { userId ->
                    UserRepository.getUser(userId).addOnSuccessListener { snapshot ->
                        val user = snapshot.toObject(User::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("user", user)
                        Navigation.findNavController(view).navigate(R.id.view_user_profile_action, bundle)
                    }
                }
            }

            itemView.setOnClickListener { view ->
                val bundle = Bundle()
                if(PreferenceUtils.getUserId(itemView.context).equals(chatThread.recentMessageNotSeenByUserId)) {
                    chatThread.recentMessageNotSeenByUserId = ""
                    ThreadRepository.updateRecentMessageNotSeenByUserId(chatThread, "")
                    itemView.findViewById<MaterialButton>(R.id.notSeenMessage)!!.visibility = View.GONE
                }
                bundle.putParcelable("chat_thread", chatThread)
                Navigation.findNavController(view).navigate(R.id.messages_details, bundle)
            }

            itemView.findViewById<MaterialButton>(R.id.notSeenMessage)!!.setOnClickListener { view ->
                val bundle = Bundle()
                if(PreferenceUtils.getUserId(itemView.context).equals(chatThread.recentMessageNotSeenByUserId)) {
                    chatThread.recentMessageNotSeenByUserId = ""
                    ThreadRepository.updateRecentMessageNotSeenByUserId(chatThread, "")
                    itemView.findViewById<MaterialButton>(R.id.notSeenMessage)!!.visibility = View.GONE
                }
                bundle.putParcelable("chat_thread", chatThread)
                Navigation.findNavController(view).navigate(R.id.messages_details, bundle)
            }
        }

        fun bind(snapshot: DocumentSnapshot, username: String) {
            var thread = snapshot.toObject(ChatThread::class.java)
            // Show the thread from the current user's side
            if (username.equals(thread?.receiverName)) {
                thread = thread?.flipRoles()
            }
            if(snapshot.get("isChatSupport") != null)
                thread?.isChatSupport = snapshot.get("isChatSupport") as Boolean
            if(snapshot.get("isProductSold") != null)
                thread?.isProductSold = snapshot.get("isProductSold") as Boolean
            thread?.let { setupViews(it) }
        }
    }
}
