/*
 * Shows notification documents from a Firestore query as list rows and handles taps and long
 * presses on them. The adapter maps each snapshot to a NotificationData in ViewHolder.bind, which
 * fills in the photo, text, relative time and the not-seen marker. A tap first writes
 * clickTimestamp to the notification document. Only if that write succeeds does it hide the
 * marker, recount unseen notifications for the bottom navigation badge, and open the subject: a
 * product detail for type 1, otherwise a chat thread. A long press opens a dialog, and choice 2
 * stamps deleteTimestamp on the document. The activity passed in is cast to AppCompatActivity and
 * MainActivity, so any other activity makes those paths throw.
 */
package com.jaltelin.messages.adapters

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.model.Product
import com.jaltelin.main.activities.MainActivity
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.messages.repository.ThreadRepository
import com.jaltelin.profile.fragment.PhotoChoicesDialog
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.getTimeAgo
import com.google.android.material.snackbar.Snackbar
import java.util.Date

/**
 * The activity is passed on to every ViewHolder so row handlers can reach its fragment manager,
 * its views and its navigation controller.
 */
open class NotificationsAdapter(query: Query, private val mActivity: Activity)
    : FirestoreAdapter<NotificationsAdapter.ViewHolder>(query) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows whose snapshot maps to null in bind are left with whatever the view already showed.
        holder.bind(getSnapshot(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return ViewHolder(inflater.inflate(R.layout.item_notification, parent, false), mActivity)
    }

    class ViewHolder(itemView: View, private val mActivity: Activity) : RecyclerView.ViewHolder(itemView) {


        private fun setupViews(notificationData: NotificationData) {

            // The launcher icon is both placeholder and error image, so a missing or failing photo
            // URL still shows an icon.
            val requestOptions = RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
            Glide.with(itemView.findViewById<ImageView>(R.id.notificationPhoto)!!.context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(notificationData.notificationPhotoUrl)
                    .into(itemView.findViewById<ImageView>(R.id.notificationPhoto)!!)


            // When clickTimestamp is null, the marker's visibility is not touched here.
            if (notificationData.clickTimestamp != null) {

                //- show the not seen symbol
                if (notificationData.clickTimestamp == 0L) {
                    itemView.findViewById<MaterialButton>(R.id.notSeenMessage)!!.visibility = View.VISIBLE
                } else {
                    itemView.findViewById<MaterialButton>(R.id.notSeenMessage)!!.visibility = View.GONE
                }
            }

            itemView.findViewById<TextView>(R.id.notificationText)!!.text = notificationData.notificationText
            itemView.findViewById<TextView>(R.id.notificationTimestamp)!!.text = getTimeAgo(itemView.findViewById<TextView>(R.id.notificationTimestamp)!!.context, notificationData.notificationTimestamp)


            //--------set notification clicked listner - if not seen, make it seen
            itemView.findViewById<MaterialButton>(R.id.notSeenMessage)!!.setOnClickListener(fun(view: View?) {

                // The marker and the whole row both go through openNotification, so tapping either
                // has the same effect.
                openNotification(notificationData)

            })

            //--------set notification clicked listner - if not seen, make it seen
            itemView.setOnClickListener(fun(view: View?) {

                openNotification(notificationData)

            })

            //--------set notification longclick listner - delete notification
            itemView.setOnLongClickListener(fun(view: View?): Boolean {

                // Without an id there is no document to update, so the long press is consumed but
                // nothing is shown.
                if (notificationData.notificationId != null) {
                    //------show user options for deleting message
                    val dialogFragment = PhotoChoicesDialog.newInstance(object : IDialogChoices {
                        override fun setChoiceNum(choiceNum: Int) {
                            // Only choice number 2 deletes; every other choice number is ignored.
                            if (choiceNum == 2) {
                                //-----delete message
                                deleteNotification(notificationData)
                            }
                        }
                        override fun setChoiceText(text: String) {}
                    })

                    // The cast throws if the activity is not an AppCompatActivity.
                    dialogFragment.show((mActivity as AppCompatActivity).supportFragmentManager, "deleteNotification")
                }

                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true
            })


        }
        /**
         * The local object is marked seen before the write is sent. The write takes its own
         * Date().time, so the two values can differ by a few milliseconds. The marker, badge and
         * navigation change only after the write succeeds; on failure the row stays unseen and
         * nothing opens.
         */
        private fun openNotification(notificationData: NotificationData)
        {
            //-mark the notification as seen
            //---------------------------------------------------------------------------
            //1.  update the instance of the notification object
            //2.  update notification doc
            notificationData.clickTimestamp = Date().time

            if (notificationData.notificationId != null) {

                //----first update notification obejct
                FirebaseFirestore.getInstance()
                        .collection("notifications")
                        .document(notificationData.notificationId!!)
                        .update("clickTimestamp", Date().time)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {

                                itemView.findViewById<MaterialButton>(R.id.notSeenMessage)!!.visibility = View.GONE


                                //----get notification badge and reduce it

                                //get main activity bottomnav badge
                                val activity  = mActivity as MainActivity
                                // The cast and the non-null assertion throw if the activity is not
                                // a MainActivity holding bottomNavigationView.
                                val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
                                val badge = bottomNav.getOrCreateBadge(R.id.messages_destination)


                                // The query counts the current user's notifications that are
                                // neither clicked nor deleted. The one just opened now has a
                                // nonzero clickTimestamp, so it drops out of the count. The
                                // ordering does not change the result.
                                FirebaseFirestore.getInstance()
                                        .collection("notifications")
                                        .whereEqualTo("userId", PreferenceUtils.getUserId(itemView.context))
                                        .whereEqualTo("clickTimestamp", 0)
                                        .whereEqualTo("deleteTimestamp", 0) //---only get new ones
                                        .orderBy("notificationTimestamp")
                                        .get()
                                        .addOnCompleteListener { task ->
                                            if (!task.isSuccessful) return@addOnCompleteListener

                                            //-- count of notifications that are not seen
                                            var badgeCount: Int

                                            if (task.result.documents.size != 0) {


                                                badgeCount = task.result.documents.size

                                                // Each mapped document with a nonzero clickTimestamp
                                                // is subtracted. For example, 3 documents whose
                                                // clickTimestamp is all 0 leave badgeCount at 3.
                                                for (i in 0 until task.result.documents.size) {
                                                    val data =
                                                            task.result.documents[i].toObject(NotificationData::class.java)

                                                    if (data != null) {
                                                        if (data.clickTimestamp != null && data.clickTimestamp != 0L) { //---already seen
                                                            badgeCount -= 1
                                                        }
                                                    }
                                                }
                                            } else {
                                                badgeCount = 0
                                            }
                                            // A count of zero hides the badge instead of showing
                                            // 0.
                                            if (badgeCount != 0) {

                                                badge.isVisible = true
                                                badge.number = badgeCount
                                            } else {
                                                badge.isVisible = false
                                            }
                                        }


                                // Navigation starts right after the successful write and does not
                                // wait for the badge query.
                                viewNotification(notificationData, itemView)
                            }
                        }

            }

        }
        /**
         * The notification is only marked deleted by stamping deleteTimestamp; the document itself
         * stays. The completion result is ignored, so a failed write goes unnoticed.
         */
        fun deleteNotification(notificationData: NotificationData) {


            //-update the delete timestamp on the notification object

            notificationData.deleteTimestamp = Date().time


            if (notificationData.notificationId != null) {

                FirebaseFirestore.getInstance()
                        .collection("notifications")
                        .document(notificationData.notificationId!!)
                        .update("deleteTimestamp", Date().time)
                        .addOnCompleteListener {}
            }
        }
        /**
         * Opens the notification's subject once the seen write has succeeded. The view parameter
         * is used only to find the navigation controller for products.
         */
        private fun viewNotification(notificationData: NotificationData, view: View) {

            //-remove the not seen symbol
            itemView.findViewById<MaterialButton>(R.id.notSeenMessage)!!.visibility = View.GONE


            //-open the notification's subject: product (type 1) or thread
            val notificationType = notificationData.notificationType
            val subjectId = notificationData.subjectId

            // Type 1 opens a product; any other type, including null, is treated as a thread id.
            if (notificationType == 1) {
                if (subjectId != null) {
                    val userDocRef = FirebaseFirestore.getInstance().collection("products").document(subjectId)
                    // A failed read or a missing product does nothing, unlike the thread branch,
                    // which shows a snackbar.
                    userDocRef.get().addOnCompleteListener { task ->
                        if (task.isSuccessful && task.result.exists()) {

                            val viewedProduct: Product? = task.result.toObject(Product::class.java)

                            val bundle = Bundle()

                            if (viewedProduct != null) {
                                bundle.putParcelable("product",viewedProduct)
                                // The product detail is reached through the controller found from
                                // this row's view.
                                Navigation.findNavController(view).navigate(R.id.feed_product_detail_action, bundle)
                            }
                        }
                    }
                }

            } else if (subjectId != null) {
                val userDocRef = FirebaseFirestore.getInstance().collection("threads").document(subjectId)
                userDocRef.get().addOnCompleteListener { task ->

                    //if the thread exists so we get a result
                    if (task.isSuccessful && task.result.exists()) {

                        val thread = task.result.toObject(ChatThread::class.java)

                        if (thread != null) {

                            val bundle = Bundle()

                            // If the current user is the one marked as not having seen the recent
                            // message, the flag is cleared both locally and through
                            // ThreadRepository before the thread is handed on, so the details
                            // screen receives the cleared value.
                            if (PreferenceUtils.getUserId(itemView.context) == thread.recentMessageNotSeenByUserId) {
                                thread.recentMessageNotSeenByUserId = ""
                                ThreadRepository.updateRecentMessageNotSeenByUserId(thread, "")
                            }
                            bundle.putParcelable("chat_thread", thread)
                            // Threads are opened through the controller of the activity's
                            // fragment_container rather than the row view.
                            Navigation.findNavController(mActivity as MainActivity, R.id.fragment_container).navigate(R.id.messages_details, bundle)

                        }

                    } else {
                        // A failed read or a thread that no longer exists shows the deleted_thread
                        // snackbar in the activity's error coordinator layout.
                        val coordinatorLayout = (mActivity as MainActivity).findViewById<CoordinatorLayout>(
                            R.id.snackbarErrorCoordinatorLayout
                        )
                        Snackbar.make(coordinatorLayout!!, R.string.deleted_thread, Snackbar.LENGTH_LONG).show()

                    }
                }
            }


        }

        fun bind(snapshot: DocumentSnapshot) {

            // toObject gives null when the document does not exist; the row is then left
            // unchanged.
            val notificationData =  snapshot.toObject(NotificationData::class.java)
            if (notificationData != null) {
                setupViews(notificationData)
            }

        }
    }

}
