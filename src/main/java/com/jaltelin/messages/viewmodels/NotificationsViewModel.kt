/*
 * Backs a notifications screen: on creation it collects the user's notifications from
 * MessagesRepository into notificationsStateFlow, and it records opens and deletions as timestamp
 * updates on documents in the Firestore notifications collection. Opening a notification runs a
 * chain of callbacks: after the click timestamp is saved, a query recounts unclicked, undeleted
 * notifications into notificationsNum, and viewNotification loads either a product or a chat
 * thread. The loaded object is stored in product or chatThread before the matching navigate flag
 * is set, so observers of that flag can read it. The companion callbacks reach the instance only
 * through their model argument.
 */
package com.jaltelin.messages.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.messages.repository.MessagesRepository
import com.jaltelin.messages.repository.NotificationsResponse
import com.jaltelin.messages.repository.ThreadRepository
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NotificationsViewModel(userId: String) : ViewModel() {

    var user: User? = null
    private val _notificationsNum: MutableLiveData<Int>
    val notificationsNum: LiveData<Int>
        get() = _notificationsNum
    /**
     * Set by onProductLoaded just before navigateToProductDetails turns true.
     */
    var product: Product? = null
    /**
     * Set by onThreadLoaded, with its not-seen marker already cleared for this user, just before
     * navigateToThreads turns true.
     */
    var chatThread: ChatThread? = null
    private val _showDeletedNoti: MutableLiveData<Boolean> = MutableLiveData()
    val showDeletedNoti: LiveData<Boolean>
        get() = _showDeletedNoti
    private val _progressBar = MutableLiveData<Boolean>()
    val progressBar: LiveData<Boolean>
        get() = _progressBar
    private val _navigateToProductDetails: MutableLiveData<Boolean>
    val navigateToProductDetails: LiveData<Boolean>
        get() = _navigateToProductDetails
    private val _navigateToThreads: MutableLiveData<Boolean>
    val navigateToThreads: LiveData<Boolean>
        get() = _navigateToThreads
    private val _showUpdatePush: MutableLiveData<Boolean> = MutableLiveData()
    val showUpdatePush: LiveData<Boolean>
        get() = _showUpdatePush
    private val _showErrorNoti: MutableLiveData<Boolean> = MutableLiveData()
    val showErrorNoti: LiveData<Boolean>
        get() = _showErrorNoti
    private val _enablePushNoti: MutableLiveData<Boolean> = MutableLiveData()
    val enablePushNoti: LiveData<Boolean>
        get() = _enablePushNoti
    /**
     * Starts null and then holds the latest response emitted by the repository flow, so null means
     * no emission has arrived yet.
     */
    val notificationsStateFlow = MutableStateFlow<NotificationsResponse?>(null)

    init {
        // The collection runs until viewModelScope is cancelled when the ViewModel is cleared, so
        // every later emission replaces the state and hides the progress bar again.
        viewModelScope.launch {
            MessagesRepository().getNotifications(userId).collect { notificationsResponse ->
                notificationsStateFlow.value = notificationsResponse
                setProgressBar(false)
            }
        }
        // The count starts at 0 and is replaced only after a notification is opened and the
        // unclicked query succeeds.
        _notificationsNum = MutableLiveData(0)
        _navigateToProductDetails = MutableLiveData(false)
        _navigateToThreads = MutableLiveData(false)
    }


    fun setShowUpdatePush(update: Boolean) {
        _showUpdatePush.value = update
    }

    fun setShowErrorNoti(error: Boolean) {
        _showErrorNoti.value = error
    }

    fun setEnablePushNoti(enable: Boolean) {
        _enablePushNoti.value = enable
    }

    fun setNotificationsNum(count: Int) {
        _notificationsNum.value = count
    }

    private fun setNavigateToProductDetails(boolean: Boolean) {
        _navigateToProductDetails.value = boolean
    }

    private fun setNavigateToThreads(boolean: Boolean) {
        _navigateToThreads.value = boolean
    }

    fun setProgressBar(progress: Boolean) {
        _progressBar.value = progress
    }

    fun setShowDeletedNoti(deleted: Boolean) {
        _showDeletedNoti.value = deleted
    }

    /**
     * Type 1 treats subjectId as a products document id, and any other type treats it as a threads
     * document id; a null subjectId starts no read and raises no flag.
     */
    private fun viewNotification(notification: NotificationData, userId: String) {
        val notificationType = notification.notificationType
        val subjectId = notification.subjectId
        when (notificationType) {
            1 -> {
                if (subjectId != null) {
                    FirebaseFirestore.getInstance()
                        .collection("products")
                        .document(subjectId)
                        .get()
                        .addOnCompleteListener { task ->
                            onProductLoaded(this, task)
                        }
                }
            }

            else -> {
                if (subjectId != null) {
                    FirebaseFirestore.getInstance()
                        .collection("threads")
                        .document(subjectId)
                        .get()
                        .addOnCompleteListener { task ->
                            onThreadLoaded(userId, this, task)
                        }
                }
            }
        }
    }

    /**
     * The local object gets its deleteTimestamp at once, whatever the write later returns; with a
     * null notificationId only the local copy changes.
     */
    fun deleteNotification(notificationData: NotificationData) {
        notificationData.deleteTimestamp = Date().time
        val notificationId = notificationData.notificationId
        if (notificationId != null) {
            FirebaseFirestore.getInstance()
                .collection("notifications")
                .document(notificationId)
                .update(
                    "deleteTimestamp",
                    Date().time
                )
                .addOnCompleteListener { task -> onDeleteComplete(task) }
        }
    }

    /**
     * Marks the notification clicked locally, then writes clickTimestamp; the recount and
     * navigation run only if that write succeeds, so a failed write leaves the screen in place
     * while the local copy is already marked.
     */
    fun openNotification(notificationData: NotificationData, userId: String) {
        notificationData.clickTimestamp = Date().time
        val notificationId = notificationData.notificationId
        if (notificationId != null) {
            FirebaseFirestore.getInstance()
                .collection("notifications")
                .document(notificationId)
                .update(
                    "clickTimestamp",
                    Date().time
                )
                .addOnCompleteListener { task ->
                    onOpenNotificationComplete(
                        userId,
                        this,
                        notificationData,
                        task
                    )
                }
        }
    }

    companion object {
        // The result of the delete update is not used
        private fun onDeleteComplete(task: Task<*>) {}

        // Counts the notifications that have not been clicked yet
        private fun onUnclickedCountQueried(model: NotificationsViewModel, task: Task<*>) {
            // A failed query leaves the previous count untouched.
            if (!task.isSuccessful) return
            var count = (task.result as QuerySnapshot).documents.size
            // An empty result sets the count to 0.
            if (count != 0) {
                val size = (task.result as QuerySnapshot).documents.size
                // Each document whose clickTimestamp is present and nonzero is taken off the
                // total: for 3 documents where one has clickTimestamp 1700 and the others 0 or
                // null, the count becomes 3 - 1 = 2.
                for (i in 0 until size) {
                    val notification =
                        ((task.result as QuerySnapshot).documents[i] as DocumentSnapshot).toObject(
                            NotificationData::class.java
                        )
                    // Documents that fail to map to NotificationData stay in the count.
                    if (notification != null) {
                        if (notification.clickTimestamp != null) {
                            if (notification.clickTimestamp != 0L) {
                                count--
                            }
                        }
                    }
                }
            }
            model.setNotificationsNum(count)
        }

        private fun onProductLoaded(model: NotificationsViewModel, task: Task<*>) {
            if (task.isSuccessful) {
                // A failed read or a missing product document raises no flag here, unlike the
                // thread path, which shows the deleted message.
                if ((task.result as DocumentSnapshot).exists()) {
                    val product =
                        (task.result as DocumentSnapshot).toObject(
                            Product::class.java
                        )
                    if (product != null) {
                        model.product = product
                        model.setNavigateToProductDetails(true)
                    }
                }
            }
        }

        private fun onOpenNotificationComplete(
            userId: String,
            model: NotificationsViewModel,
            notification: NotificationData,
            task: Task<*>
        ) {
            // The count query and the navigation lookup are started side by side, so their
            // callbacks can finish in either order.
            if (task.isSuccessful) {
                // Matches this user's documents stored with clickTimestamp and deleteTimestamp
                // both equal to 0; the orderBy does not change the count.
                FirebaseFirestore.getInstance()
                    .collection("notifications")
                    .whereEqualTo("userId", userId)
                    .whereEqualTo(
                        "clickTimestamp", 0
                    )
                    .whereEqualTo(
                        "deleteTimestamp", 0
                    )
                    .orderBy("notificationTimestamp")
                    .get()
                    .addOnCompleteListener { countTask ->
                        onUnclickedCountQueried(model, countTask)
                    }
                model.viewNotification(notification, userId)
            }
        }

        /**
         * A failed read or a missing thread document is reported through showDeletedNoti instead
         * of navigation.
         */
        private fun onThreadLoaded(userId: String, model: NotificationsViewModel, task: Task<*>) {
            if (task.isSuccessful && (task.result as DocumentSnapshot).exists()) {
                val chatThread =
                    (task.result as DocumentSnapshot).toObject(ChatThread::class.java)
                if (chatThread != null) {
                    // These two fields are read from the raw document and overwrite what toObject
                    // produced; when a field is absent, the mapped value stays.
                    if ((task.result as DocumentSnapshot).get("isChatSupport") != null) {
                        chatThread.isChatSupport =
                            (task.result as DocumentSnapshot).get("isChatSupport") as Boolean
                    }
                    if ((task.result as DocumentSnapshot).get("isProductSold") != null) {
                        chatThread.isProductSold =
                            (task.result as DocumentSnapshot).get("isProductSold") as Boolean
                    }
                    // When this user is the one who had not seen the latest message, the marker is
                    // cleared both on the local copy and in storage through ThreadRepository,
                    // before the thread is handed to the screen.
                    if (userId == chatThread.recentMessageNotSeenByUserId) {
                        chatThread.recentMessageNotSeenByUserId = ""
                        ThreadRepository
                            .updateRecentMessageNotSeenByUserId(chatThread, "")
                    }
                    model.chatThread = chatThread
                    model.setNavigateToThreads(true)
                }
            } else {
                model.setShowDeletedNoti(true)
            }
        }
    }
}
