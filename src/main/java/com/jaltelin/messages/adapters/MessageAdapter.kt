/*
 * Renders the messages of one chat thread in a RecyclerView. Each row is built from a Firestore
 * document snapshot that the FirestoreAdapter base class supplies for the given query. The adapter
 * keeps the thread, the viewing user's id, a Context and a Snackbar anchor view, and passes all of
 * them to ViewHolder.bind on every bind, so the holder keeps no per-message state. bind turns the
 * snapshot into a ChatMessage and shows either the text layout or the image layout, aligned and
 * colored by whether the viewer sent it, with rating messages restyled on top of the text layout.
 * Long presses on the viewer's own messages open a choice dialog that deletes the Firestore
 * message document or copies its text. Tapping a rating message looks up the archived product and
 * any earlier rating before navigating to the rating screen.
 */
package com.jaltelin.messages.adapters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.common.collect.ImmutableList
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.jaltelin.R
import com.jaltelin.buy.activities.ImageViewerActivity
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatMessageType
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.profile.fragment.PhotoChoicesDialog
import com.jaltelin.utils.PreferenceUtils
import dmax.dialog.SpotsDialog

/**
 * The constructor values are read again on every bind. The context must be an AppCompatActivity
 * for the long-press menus to open, and viewPos is the view the already-rated Snackbar attaches
 * to.
 */
class MessageAdapter(
    var context: Context,
    val query: Query,
    var userId: String,
    var chatThread: ChatThread,
    val viewPos: View
) :
    FirestoreAdapter<MessageAdapter.ViewHolder>(query) {

    /**
     * Looks up the snapshot at this adapter position and rebinds the possibly recycled holder with
     * the shared thread and viewer data. Every visual property is set again inside bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getSnapshot(position), context, userId, chatThread, viewPos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with attachToRoot false so the RecyclerView adds the row itself. Every row uses
        // the same layout, which holds both the text views and the image views, and bind picks
        // which ones to show.
        return ViewHolder(inflater.inflate(R.layout.item_message, parent, false))
    }

    /**
     * Holds one item_message row. Views are looked up with findViewById on each bind rather than
     * cached, and all data arrives as bind parameters.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Finishes the buyer's path from loadArchivedProduct, where task holds ratings from the
         * buyer to the seller for this product. An empty result means the buyer has not rated yet,
         * so the rating screen opens with the seller as the user to rate. One or more results
         * shows the already-rated Snackbar on viewPos instead.
         */
        private fun onSellerRatingChecked(
            progressDialog: SpotsDialog,
            product: Product,
            thread: ChatThread,
            view: View,
            viewPos: View,
            context: Context,
            task: Task<QuerySnapshot>
        ) {
            if (task.isSuccessful) {
                val numItems = task.result.documents.size
                progressDialog.dismiss()
                if (numItems == 0) {
                    val bundle = Bundle()
                    bundle.putParcelable("product", product)
                    bundle.putParcelable("user", product.seller)
                    bundle.putParcelable("chat_thread", thread)
                    // The NavController is found from the tapped row, so the row must sit inside a
                    // navigation host. The keys product, user and chat_thread are the arguments
                    // that rate_user_action receives.
                    Navigation.findNavController(view)
                        .navigate(R.id.rate_user_action, bundle)
                } else {
                    Snackbar.make(
                        viewPos,
                        context.getString(R.string.already_rated),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else {
                // A failed ratings query only closes the dialog, with no navigation and no
                // message.
                progressDialog.dismiss()
            }
        }

        /**
         * Mirrors onSellerRatingChecked for the seller's path, where task holds ratings from the
         * seller to the buyer. The user to rate is built from the product's buyer id, name and
         * photo, because the product carries the seller as an object but the buyer only as
         * separate fields.
         */
        private fun onBuyerRatingChecked(
            progressDialog: SpotsDialog,
            product: Product,
            thread: ChatThread,
            view: View,
            viewPos: View,
            context: Context,
            task: Task<QuerySnapshot>
        ) {
            if (task.isSuccessful) {
                val numItems = task.result.documents.size
                progressDialog.dismiss()
                if (numItems == 0) {
                    val bundle = Bundle()
                    bundle.putParcelable("product", product)
                    bundle.putParcelable(
                        "user", User(
                            product.buyerId, product.buyerName, product.buyerPhoto
                        )
                    )
                    bundle.putParcelable("chat_thread", thread)
                    Navigation.findNavController(view)
                        .navigate(R.id.rate_user_action, bundle)
                } else {
                    Snackbar.make(
                        viewPos,
                        context.getString(R.string.already_rated),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else {
                progressDialog.dismiss()
            }
        }

        /**
         * Runs when a rating message is tapped. It shows a loading dialog, fetches the archived
         * product whose id equals the thread's subjectId, then decides whom the current user
         * should rate. Every branch dismisses the dialog, including when no product is found, a
         * query fails or the user is neither party.
         */
        private fun loadArchivedProduct(context: Context, thread: ChatThread, viewPos: View, view: View) {
            val progressDialog = SpotsDialog(
                context, context.resources.getString(R.string.loading),
                R.style.CustomAlertDialog
            )
            progressDialog.show()

            FirebaseFirestore.getInstance().collection("archived_products")
                .whereEqualTo("id", thread.subjectId)
                .get().continueWith {
                    // Only the first matching document is used, and an empty result is handled the
                    // same way as a failed query.
                    if (it.isSuccessful && it.result.documents.isNotEmpty()) {
                        // The toObject result is forced non-null, so a document that cannot be
                        // mapped to Product throws here.
                        val product = it.result.documents[0].toObject(Product::class.java)!!
                        // Example: if the saved user's id equals sellerId, the query below looks
                        // for ratingFromUserId equal to the seller and ratingToUserId equal to the
                        // buyer on this product. Zero hits then lets the seller rate the buyer.
                        // The buyer branch swaps the two ids.
                        if (PreferenceUtils.getUser(context)?.id.equals(product.sellerId)) {
                            // The three equality filters together select one rating direction for
                            // one product, so a rating between the same pair on a different
                            // product is not counted.
                            FirebaseFirestore.getInstance().collection("ratings")
                                .whereEqualTo("subjectId", product.id)
                                .whereEqualTo("ratingFromUserId", product.sellerId)
                                .whereEqualTo("ratingToUserId", product.buyerId)
                                .get().continueWith {
                                    onBuyerRatingChecked(
                                        progressDialog,
                                        product,
                                        thread,
                                        view,
                                        viewPos,
                                        context,
                                        it
                                    )
                                }
                        } else if (PreferenceUtils.getUser(context)?.id.equals(product.buyerId)) {
                            FirebaseFirestore.getInstance().collection("ratings")
                                .whereEqualTo("subjectId", product.id)
                                .whereEqualTo("ratingFromUserId", product.buyerId)
                                .whereEqualTo("ratingToUserId", product.sellerId)
                                .get().continueWith {
                                    onSellerRatingChecked(
                                        progressDialog,
                                        product,
                                        thread,
                                        view,
                                        viewPos,
                                        context,
                                        it
                                    )
                                }
                        } else {
                            // A viewer who matches neither the seller nor the buyer gets no rating
                            // flow.
                            progressDialog.dismiss()
                        }
                    } else {
                        progressDialog.dismiss()
                    }
                }
        }

        /**
         * Opens the full-screen viewer on this message's image. The message text is the image
         * source, wrapped in a one-item immutable list with start index 0, and it must not be
         * null.
         */
        private fun openImageViewer(message: ChatMessage, context: Context, view: View) {
            val imageUrl = ArrayList<String>()
            imageUrl.add(message.text!!)
            ContextCompat.startActivity(
                context,
                ImageViewerActivity.createIntent(
                    view.context,
                    ImmutableList.copyOf(imageUrl)!!, 0
                ),
                null
            )
        }

        /**
         * Long-press handler for the viewer's own text messages. It opens the choice dialog only
         * when the message's userId matches the viewer, and it always returns true so the long
         * press is consumed and no click follows. Choice 2 deletes the message document, and
         * choice 4 copies the text currently shown in the row's messageTextView. Any other choice
         * does nothing.
         */
        private fun showMessageMenu(
            userId: String,
            message: ChatMessage,
            context: Context,
            holder: ViewHolder,
            snapshot: DocumentSnapshot,
            thread: ChatThread,
            view: View
        ): Boolean {
            if (userId == message.userId) {
                val menu =
                    PhotoChoicesDialog.newInstance(object : IDialogChoices {
                        override fun setChoiceNum(choiceNum: Int) {
                            when (choiceNum) {
                                2 -> {
                                    // threadId is forced non-null, so deleting from a thread
                                    // without an id throws.
                                    holder.deleteMessage(snapshot.id, thread.threadId!!)
                                }
                                4 -> {
                                    val clipboard =
                                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    val clip = ClipData.newPlainText(
                                        "label",
                                        holder.itemView.findViewById<TextView>(R.id.messageTextView)!!.text
                                    )
                                    clipboard.setPrimaryClip(clip)
                                    Toast.makeText(
                                        context,
                                        context.resources.getString(R.string.copyied_to_clipboard),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }
                        }

                        override fun setChoiceText(text: String) {

                        }
                    })
                // This cast needs the adapter's context to be an AppCompatActivity; any other
                // Context throws ClassCastException when the menu opens.
                menu.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    "deleteMessage"
                )
            }
            return true
        }

        /**
         * Opens the same menu as showMessageMenu, but choice 4 copies message.text from the bound
         * ChatMessage instead of reading the TextView. This still works while the text view is
         * hidden, as it is for image rows.
         */
        private fun showMessageMenuForText(
            userId: String,
            message: ChatMessage,
            context: Context,
            holder: ViewHolder,
            snapshot: DocumentSnapshot,
            thread: ChatThread,
            view: View
        ): Boolean {
            if (userId == message.userId) {
                val menu =
                    PhotoChoicesDialog.newInstance(object : IDialogChoices {
                        override fun setChoiceNum(choiceNum: Int) {
                            when (choiceNum) {
                                2 -> {
                                    holder.deleteMessage(snapshot.id, thread.threadId!!)
                                }
                                4 -> {
                                    val clipboard =
                                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    val clip = ClipData.newPlainText(
                                        "label",
                                        message.text
                                    )
                                    clipboard.setPrimaryClip(clip)
                                    Toast.makeText(
                                        context,
                                        context.resources.getString(R.string.copyied_to_clipboard),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }
                        }

                        override fun setChoiceText(text: String) {

                        }
                    })
                menu.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    "deleteMessage"
                )
            }
            return true
        }

        /**
         * Attached to the image view of the viewer's own image messages, with the same choices as
         * showMessageMenuForText. Copying therefore puts the image source string held in
         * message.text on the clipboard.
         */
        private fun showMessageMenuForImage(
            userId: String,
            message: ChatMessage,
            context: Context,
            holder: ViewHolder,
            snapshot: DocumentSnapshot,
            thread: ChatThread,
            view: View
        ): Boolean {
            if (userId == message.userId) {
                val menu =
                    PhotoChoicesDialog.newInstance(object : IDialogChoices {
                        override fun setChoiceNum(choiceNum: Int) {
                            when (choiceNum) {

                                2 -> {
                                    holder.deleteMessage(snapshot.id, thread.threadId!!)
                                }
                                4 -> {
                                    val clipboard =
                                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    val clip = ClipData.newPlainText(
                                        "label",
                                        message.text
                                    )
                                    clipboard.setPrimaryClip(clip)
                                    Toast.makeText(
                                        context,
                                        context.resources.getString(R.string.copyied_to_clipboard),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }
                        }

                        override fun setChoiceText(text: String) {

                        }
                    })
                menu.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    "deleteMessage"
                )
            }
            return true
        }

        /**
         * Converts the snapshot to a ChatMessage and lays out the row in passes. The non-image
         * pass or the image pass runs first, then a rating pass that only follows the non-image
         * pass, since a rating message is not an image. Because holders are recycled, each pass
         * sets visibility, listeners, colors and text explicitly instead of relying on layout
         * defaults.
         */
        fun bind(
            snapshot: DocumentSnapshot,
            context: Context,
            userId: String,
            chatThread: ChatThread,
            viewPos: View
        ) {
            val chatMessage = snapshot.toObject(ChatMessage::class.java)

            // The !! means a snapshot that does not map to ChatMessage throws here.
            if (chatMessage!!.messageType != ChatMessageType.IMAGE.value) {
                itemView.findViewById<ImageView>(R.id.messageImageView)!!.visibility = View.GONE
                itemView.findViewById<TextView>(R.id.dateTimeImageView)!!.visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.messageHolderImage)!!.visibility =
                    View.GONE
                // Recycled holders may still have the text views hidden or a rating click listener
                itemView.findViewById<LinearLayout>(R.id.messageHolder)!!.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.messageTextView)!!.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.dateTimeTextView)!!.visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.messageHolder)!!.setOnClickListener(null)
                // Own messages are pushed to the end side with the blue bubble and get the
                // long-press menu. Other users' messages go to the start side with the gray
                // bubble, and their long-press listener is cleared so a recycled holder cannot
                // offer delete on someone else's message.
                if (userId == chatMessage.userId) {
                    itemView.findViewById<TextView>(R.id.messageTextView)!!.setTextColor(Color.BLACK)
                    itemView.findViewById<LinearLayout>(R.id.messageHolder)!!.gravity =
                        Gravity.END
                    itemView.findViewById<TextView>(R.id.messageTextView)!!.background =
                        context.resources.getDrawable(R.drawable.blue_rounded_corner)
                    itemView.findViewById<LinearLayout>(R.id.messageHolder)!!.setOnLongClickListener {
                        showMessageMenu(
                            userId,
                            chatMessage,
                            context,
                            this,
                            snapshot,
                            chatThread,
                            it
                        )
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.messageTextView)!!.setTextColor(Color.BLACK)
                    itemView.findViewById<LinearLayout>(R.id.messageHolder)!!.gravity =
                        Gravity.START
                    itemView.findViewById<TextView>(R.id.messageTextView)!!.background =
                        context.resources.getDrawable(R.drawable.gray_rounded_corner)
                    itemView.findViewById<LinearLayout>(R.id.messageHolder)!!
                        .setOnLongClickListener(null)
                }
                itemView.findViewById<TextView>(R.id.messageTextView)!!.text = chatMessage.text
                // Example: with a timestamp, the row shows the locale's short date followed by its
                // time through field_with_space. A null timestamp writes an empty string, so a
                // recycled row does not keep an earlier date.
                if (chatMessage.timestamp != null) {
                    val timeFormat: java.text.DateFormat =
                        android.text.format.DateFormat.getTimeFormat(context)
                    val dateFormat: java.text.DateFormat =
                        android.text.format.DateFormat.getDateFormat(context)
                    itemView.findViewById<TextView>(R.id.dateTimeTextView)!!.text =
                        context.getString(
                            R.string.field_with_space,
                            dateFormat!!.format(chatMessage.timestamp),
                            timeFormat!!.format(chatMessage.timestamp)
                        )
                } else {
                    itemView.findViewById<TextView>(R.id.dateTimeTextView)!!.text = ""
                }
            }
            // Image messages hide the text layout and show the image layout. This test is the
            // exact opposite of the first one, so exactly one of the two passes runs.
            if (chatMessage!!.messageType == ChatMessageType.IMAGE.value) {
                itemView.findViewById<LinearLayout>(R.id.messageHolder)!!.visibility = View.GONE
                itemView.findViewById<TextView>(R.id.messageTextView)!!.visibility = View.GONE
                itemView.findViewById<TextView>(R.id.dateTimeTextView)!!.visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.messageHolderImage)!!.visibility =
                    View.VISIBLE
                itemView.findViewById<ImageView>(R.id.messageImageView)!!.visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.dateTimeImageView)!!.visibility =
                    View.VISIBLE
                // The viewer's own images align to the end and get long-press menus on both the
                // image container and the image view itself. Other users' images align to the
                // start, and both listeners are cleared.
                if (userId == chatMessage.userId) {
                    itemView.findViewById<LinearLayout>(R.id.messageHolderImage)!!.gravity =
                        Gravity.END
                    itemView.findViewById<ImageView>(R.id.messageImageView)!!.scaleType =
                        ImageView.ScaleType.FIT_END
                    itemView.findViewById<ImageView>(R.id.messageImageView)!!.background =
                        context.resources.getDrawable(R.drawable.blue_rounded_corner)
                    itemView.findViewById<LinearLayout>(R.id.messageHolderImage)!!
                        .setOnLongClickListener {
                            showMessageMenuForText(
                                userId,
                                chatMessage,
                                context,
                                this,
                                snapshot,
                                chatThread,
                                it
                            )
                        }
                    itemView.findViewById<ImageView>(R.id.messageImageView)!!
                        .setOnLongClickListener {
                            showMessageMenuForImage(
                                userId,
                                chatMessage,
                                context,
                                this,
                                snapshot,
                                chatThread,
                                it
                            )
                        }
                } else {
                    itemView.findViewById<LinearLayout>(R.id.messageHolderImage)!!.gravity =
                        Gravity.START
                    itemView.findViewById<ImageView>(R.id.messageImageView)!!.background =
                        context.resources.getDrawable(R.drawable.gray_rounded_corner)
                    itemView.findViewById<ImageView>(R.id.messageImageView)!!.scaleType =
                        ImageView.ScaleType.FIT_START
                    itemView.findViewById<LinearLayout>(R.id.messageHolderImage)!!
                        .setOnLongClickListener(null)
                    itemView.findViewById<ImageView>(R.id.messageImageView)!!
                        .setOnLongClickListener(null)
                }
                // message.text is loaded as the image source. With null placeholder and error
                // drawables, no fallback image is shown while loading or after a failed load.
                val options = RequestOptions().placeholder(null).error(null)
                Glide.with(context).setDefaultRequestOptions(options).load(chatMessage.text)
                    .into(itemView.findViewById<ImageView>(R.id.messageImageView)!!)
                // The tap listener is set on every image row, whether or not the viewer sent it,
                // and opens the viewer on this image.
                itemView.findViewById<ImageView>(R.id.messageImageView)!!.setOnClickListener {
                    openImageViewer(chatMessage, context, it)
                }
                // Uses the same date and time formatting as the text pass, written into the image
                // row's own timestamp view.
                if (chatMessage.timestamp != null) {
                    val timeFormat: java.text.DateFormat =
                        android.text.format.DateFormat.getTimeFormat(context)
                    val dateFormat: java.text.DateFormat =
                        android.text.format.DateFormat.getDateFormat(context)
                    itemView.findViewById<TextView>(R.id.dateTimeImageView)!!.text =
                        context.getString(
                            R.string.field_with_space,
                            dateFormat!!.format(chatMessage.timestamp),
                            timeFormat!!.format(chatMessage.timestamp)
                        )
                } else {
                    itemView.findViewById<TextView>(R.id.dateTimeImageView)!!.text = ""
                }
            }
            // Rating messages reuse the text layout prepared by the first pass and override its
            // text color and bubble. This pass must run after that one, which would otherwise
            // reset the color to black and the background to blue or gray. The tap listener starts
            // the archived-product and rating lookup.
            if (chatMessage.messageType == ChatMessageType.RATING.value) {
                itemView.findViewById<TextView>(R.id.messageTextView)!!.setTextColor(Color.WHITE)
                itemView.findViewById<TextView>(R.id.messageTextView)!!.background =
                    context.resources.getDrawable(R.drawable.green_rounded_corner)
                itemView.findViewById<LinearLayout>(R.id.messageHolder)!!.setOnClickListener {
                    loadArchivedProduct(
                        context,
                        chatThread,
                        viewPos,
                        it
                    )
                }
            }

        }

        /**
         * Deletes the message document at threads/{threadId}/messages/{chatMessageId}. The row is
         * not removed here, and the completion task, whether it succeeded or failed, is passed to
         * onDeleteComplete.
         */
        fun deleteMessage(chatMessageId: String, threadId: String) {
            FirebaseFirestore.getInstance().collection("threads")
                .document(threadId).collection("messages")
                .document(chatMessageId).delete()
                .addOnCompleteListener { onDeleteComplete(it) }
        }

        /**
         * Receives the delete result and takes no action on it, so the user sees no feedback
         * either way.
         */
        private fun onDeleteComplete(task: Task<Void>) {
        }
    }
}
