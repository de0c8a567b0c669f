/*
 * The chat screen for one thread between the signed-in user and another party, drawn in Compose
 * from a MessagesViewModel scoped to this fragment. onCreateView reads the thread and user, works
 * out the other party, loads their last-seen time and watches for a request to open a plan. The
 * Compose content calls back into the public methods to send text, plans and images, block or
 * report, rate, and navigate. Sends go through send, which first marks the message as unseen by
 * the other party. Results from the camera, gallery, report and location screens come back through
 * onActivityResult, keyed by the companion's request codes.
 */
package com.jaltelin.messages.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.jaltelin.R
import com.jaltelin.common.model.Product
import com.jaltelin.common.model.User
import com.jaltelin.common.report.activities.ReportActivity
import com.jaltelin.main.activities.BaseActivity
import com.jaltelin.messages.activities.MessagePlanDetails
import com.jaltelin.messages.managers.MessagesManager
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatMessageType
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.repository.MessagesRepository
import com.jaltelin.messages.repository.ThreadRepository
import com.jaltelin.messages.viewmodels.MessageViewModelFactory
import com.jaltelin.messages.viewmodels.MessagesViewModel
import com.jaltelin.messages.viewmodels.PlanDetailsViewModel
import com.jaltelin.profile.viewmodel.PhotoChoicesViewModel
import com.jaltelin.utils.CameraActivity
import com.jaltelin.utils.PreferenceUtils
import com.jaltelin.utils.TermsOfServiceActivity
import com.jaltelin.utils.getTermsOfServiceLink
import com.jaltelin.utils.getTime
import com.jaltelin.utils.getTimeAgo
import dmax.dialog.SpotsDialog
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The chat with the other party of [chatThread], read from the "chat_thread" argument.
 */
class MessagesPage : Fragment() {

    lateinit var viewModel: MessagesViewModel

    lateinit var chatThread: ChatThread

    internal var mPhotoChoicesViewModel: PhotoChoicesViewModel = PhotoChoicesViewModel()

    var mUserId: String = ""

    // The other party of the thread
    var receiver: User? = null

    var locale: Locale = Locale.getDefault()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The "chat_thread" argument and a stored user id are both required; if either is absent,
        // the !! throws here.
        chatThread = requireArguments().getParcelable("chat_thread")!!
        mUserId = PreferenceUtils.getUserId(requireContext())!!
        // The host activity must be a BaseActivity for this cast.
        locale = (requireActivity() as BaseActivity).getLocale()
        // The factory's arguments only matter the first time; later calls in the same scope return
        // the existing view model.
        viewModel = ViewModelProvider(this,
            MessageViewModelFactory(MessagesRepository(), chatThread, mUserId))[MessagesViewModel::class.java]
        // The other party is whichever side the user is not: if senderId equals mUserId the
        // receiver fields are used, otherwise the sender fields.
        receiver = if (chatThread.senderId == mUserId)
            User(chatThread.receiverId, chatThread.receiverName, chatThread.receiverPhoto)
        else User(chatThread.senderId, chatThread.senderName, chatThread.senderPhoto)

        // The other party's last visit, shown under the name
        receiver?.id?.let {
            FirebaseFirestore.getInstance().collection("users_status").document(it).get()
                .addOnSuccessListener { status ->
                    val ctx = context ?: return@addOnSuccessListener
                    viewModel.setUserLastSeen(
                        status.getLong("lastSeenTimestamp")?.let { time -> getTimeAgo(ctx, time) })
                }
        }

        viewModel.showPlanDetailsDialog.observe(viewLifecycleOwner, FunctionObserver { show ->
            if (show == true) {
                // Reset before opening, so the same true value, delivered again when the view is
                // recreated, does not open the plan a second time.
                viewModel.showPlanDetailsDialog.value = false
                openPlanDetails()
            }
        })

        val composeView = ComposeView(inflater.context)
        // Each fragment view gets a new ComposeView whose content receives this fragment to call
        // back into.
        composeView.setContent { MessagesScreenContent(this)() }
        return composeView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_PLAN_LOCATION -> {
                viewModel.planLocation.value = data?.getParcelableExtra("location_key")
                // The error flag is raised when no location came back.
                viewModel.isErrorPlanLocation.value = viewModel.planLocation.value == null
            }
            // The camera screen returns the image as a URI string under "no", while the gallery
            // returns it as the intent data.
            CAMERA -> data?.getStringExtra("no")?.let { sendImage(Uri.parse(it)) }
            GALLERY -> data?.data?.let { sendImage(it) }
            // Blocking is recorded only if the report screen returns a thread carrying a blocker
            // id.
            REPORT -> data?.getParcelableExtra<ChatThread>("thread")?.blockerUserId?.let {
                chatThread.blockerUserId = it
                viewModel.setIsBlockedUser(true)
            }
        }
    }

    fun closeFragment() {
        Navigation.findNavController(requireView()).popBackStack()
    }

    fun goToUserProfile() {
        val bundle = Bundle()
        bundle.putParcelable("user", receiver)
        Navigation.findNavController(requireView()).navigate(R.id.view_user_profile_action, bundle)
    }

    fun onReportClicked() {
        startActivityForResult(ReportActivity.createUserReportIntent(requireContext(), chatThread), REPORT)
    }

    fun onBlockClicked() {
        AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setMessage(getString(R.string.block_user_confirm))
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                ThreadRepository.updateBlockerUserId(chatThread.threadId!!, mUserId)
                    .addOnSuccessListener {
                        // Local state changes only after the server write succeeds, so a failed
                        // write leaves the chat unblocked on screen.
                        chatThread.blockerUserId = mUserId
                        viewModel.setIsBlockedUser(true)
                        dialog.dismiss()
                    }
            }
            .setNeutralButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun onUnBlockClicked() {
        AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setMessage(getString(R.string.un_block_user))
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                ThreadRepository.updateBlockerUserIdAfterUnBlock(chatThread.threadId!!)
                    .addOnSuccessListener {
                        // As with blocking, the blocker is cleared locally only after the server
                        // write succeeds.
                        chatThread.blockerUserId = null
                        viewModel.setIsBlockedUser(false)
                        DismissUnblockDialog(dialog)(it)
                    }
            }
            .setNeutralButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun showTermsOfService() {
        startActivity(Intent(requireContext(), TermsOfServiceActivity::class.java))
    }

    // Closing the terms card confirms the terms for this user in the thread
    fun cancelWarning() {
        confirmTerms()
    }

    // Writing in the chat confirms the terms as well
    fun onValidateClicked(onValidationCompleted: () -> Unit) {
        confirmTerms()
        onValidationCompleted()
    }

    private fun confirmTerms() {
        // Acts only while the terms are showing, so repeated calls write the timestamp once per
        // showing.
        if (viewModel.showTermsOfService.value != true) return
        // The timestamp goes to whichever side of the thread the user is on.
        if (chatThread.senderId == mUserId) chatThread.senderConfirmLegalTimestamp = Date().time
        else chatThread.receiverConfirmLegalTimestamp = Date().time
        viewModel.setShowTermsOfService(false)
        ThreadRepository.updateConfirmLegalTimestamp(chatThread, mUserId)
    }

    fun getWarningMessage(language: String): String = getTermsOfServiceLink(language)

    fun getMessageTime(chatMessage: ChatMessage): String = getTime(requireContext(), chatMessage.timestamp)

    fun sendMessage(text: String) {
        // The sender name is null when no user is stored in preferences.
        send(ChatMessage(ChatMessageType.TEXT.value, text, PreferenceUtils.getUser(requireContext())?.name,
            mUserId, Date().time, chatThread.subjectId))
    }

    fun sendPlan() {
        // Date and time are sent as the text of their millisecond values, which openPlanDetails
        // parses back with toLongOrNull.
        send(ChatMessage(ChatMessageType.PLAN.value, getString(R.string.plan_dialog_title),
            PreferenceUtils.getUser(requireContext())?.name, mUserId, Date().time, chatThread.subjectId,
            viewModel.planDate.value?.toString(), viewModel.planTime.value?.toString(), null,
            viewModel.planLocation.value))
        // Clearing the draft after sending lets the next plan start empty.
        viewModel.planDate.value = null
        viewModel.planTime.value = null
        viewModel.planLocation.value = null
    }

    private fun send(chatMessage: ChatMessage) {
        // This is set on the thread before sending, so the thread handed to MessagesManager
        // carries who has not yet seen the new message.
        chatThread.recentMessageNotSeenByUserId = receiver?.id
        MessagesManager.sendMessage(requireActivity(), mUserId, chatThread, chatMessage)
    }

    fun deleteMessage(messageId: String, threadId: String) {
        // The delete is not awaited, and its failure is not reported.
        FirebaseFirestore.getInstance().collection("threads").document(threadId)
            .collection("messages").document(messageId).delete()
    }

    // Saves the plan name typed for the message chosen in the list
    fun updateMessage(threadId: String, planName: String) {
        // With no message chosen nothing is written. update changes only planName and fails if the
        // document does not exist.
        viewModel.messageid.value?.let {
            FirebaseFirestore.getInstance().collection("threads").document(threadId)
                .collection("messages").document(it).update("planName", planName)
        }
    }

    fun takePhoto() {
        startActivityForResult(CameraActivity.createIntent(requireContext(), "profile", ArrayList<String>(), 1), CAMERA)
    }

    fun selectPhoto() {
        // ACTION_PICK on external images returns the picked image's URI as the result data, which
        // is read under GALLERY.
        val galleryIntent = Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(galleryIntent, GALLERY)
    }

    // Uploads the image and sends its download URL as an image message
    private fun sendImage(uri: Uri) {
        val dialog: AlertDialog = SpotsDialog.Builder()
            .setContext(requireContext())
            .setMessage(R.string.uploading)
            .setTheme(R.style.CustomAlertDialog)
            .build()
        dialog.show()
        val imageRef = FirebaseStorage.getInstance().reference
            .child("images/" + Calendar.getInstance().timeInMillis.toString() + UUID.randomUUID())
        // Attaches the sender's id to the stored file as custom metadata.
        val metadata = StorageMetadata.Builder().setCustomMetadata("uid", mUserId).build()
        val progress = updateImageProgressListener(dialog, getString(R.string.uploaded_image) + " ")
        imageRef.putFile(uri, metadata)
            .addOnProgressListener { progress(it) }
            .continueWithTask { task ->
                if (!task.isSuccessful) {
                    dialog.dismiss()
                    // Rethrowing makes the chained task fail, so the complete listener below
                    // reports the upload error. On success the download URL is requested next.
                    task.exception?.let { throw it }
                }
                imageRef.downloadUrl
            }
            .addOnCompleteListener { task ->
                dialog.dismiss()
                // On success the message text is the image's download URL.
                if (task.isSuccessful) {
                    send(ChatMessage(ChatMessageType.IMAGE.value, task.result.toString(),
                        PreferenceUtils.getUser(requireContext())?.name, mUserId, Date().time, chatThread.subjectId))
                } else {
                    viewModel.textSnackbar.value = getString(R.string.image_storage_failed) + task.exception?.message
                    viewModel.showSnackbar.value = true
                }
            }
    }

    // Opens the rating of the other party once the product is sold, unless already rated
    fun rateUser() {
        // Only an archived product with the thread's subject id can be rated; if none is found
        // nothing happens.
        FirebaseFirestore.getInstance().collection("archived_products")
            .whereEqualTo("id", chatThread.subjectId).get()
            .addOnSuccessListener { archived ->
                val product = archived.documents.firstOrNull()?.toObject(Product::class.java)
                    ?: return@addOnSuccessListener
                // If the user sold the product, the buyer is rated, built from the buyer fields;
                // otherwise the product's seller is rated.
                val user = if (mUserId == product.sellerId)
                    User(product.buyerId, product.buyerName, product.buyerPhoto) else product.seller
                // If the query returns any document, a rating from this user to that user for this
                // product already exists, and the user is told so instead of being taken to the
                // rating screen.
                FirebaseFirestore.getInstance().collection("ratings")
                    .whereEqualTo("subjectId", product.id)
                    .whereEqualTo("ratingFromUserId", mUserId)
                    .whereEqualTo("ratingToUserId", user?.id).get()
                    .addOnSuccessListener { ratings ->
                        if (ratings.isEmpty) {
                            val bundle = Bundle()
                            bundle.putParcelable("product", product)
                            bundle.putParcelable("user", user)
                            bundle.putParcelable("chat_thread", chatThread)
                            Navigation.findNavController(requireView()).navigate(R.id.rate_user_action, bundle)
                        } else {
                            viewModel.textSnackbar.value = getString(R.string.already_rated)
                            viewModel.showSnackbar.value = true
                        }
                    }
            }
    }

    // Shows the plan message chosen in the list on its own screen
    private fun openPlanDetails() {
        val message = viewModel.message.value
        // The view model is assigned before startActivity because MessagePlanDetails reads it in
        // onCreate and finishes when it is unset.
        MessagePlanDetails.viewModel = PlanDetailsViewModel().apply {
            this.message.value = message
            messageId.value = viewModel.messageid.value
            // Inside apply, chatThread names the new view model's LiveData, so the fragment's
            // thread needs the labelled this.
            chatThread.value = this@MessagesPage.chatThread
            // Falls back to the default plan title when the message has no name.
            titlebar.value = message?.planName ?: getString(R.string.plan_dialog_title)
            // Text that is not a number parses to null.
            planDate.value = message?.planDate?.toLongOrNull()
            planTime.value = message?.planTime?.toLongOrNull()
            planLocation.value = message?.planLocation
            userId.value = mUserId
        }
        startActivity(Intent(requireContext(), MessagePlanDetails::class.java))
    }

    companion object {
        /**
         * Request codes tell onActivityResult which screen returned; 1090 matches
         * MessagePlanDetails' code for picking a plan location.
         */
        const val CAMERA = 2
        const val GALLERY = 3
        const val REPORT = 4
        const val REQUEST_CODE_PLAN_LOCATION = 1090
    }
}
