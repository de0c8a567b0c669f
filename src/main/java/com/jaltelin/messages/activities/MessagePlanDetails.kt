/*
 * Shows one plan message of a chat on a Compose screen and writes its edits back to Firestore. The
 * screen's state lives in the companion's viewModel, which the caller must assign before starting
 * the activity; onCreate finishes at once when it is unset. Each LiveData in it is collected as
 * Compose state, and onActivityResult takes a picked location. updateMessage copies the changed
 * part into the stored message and merges it into threads/{thread}/messages/{message}.
 */
package com.jaltelin.messages.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.jaltelin.composeui.JalteLinAppTheme
import com.jaltelin.main.activities.BaseActivity
import com.jaltelin.messages.viewmodels.PlanDetailsViewModel
import com.jaltelin.profile.viewmodel.PhotoChoicesViewModel

/**
 * A plan message of the chat on its own screen: its author can change the date and time, the name
 * and the place, or delete it. The chat fills [viewModel] before starting it.
 */
@OptIn(ExperimentalMaterialApi::class)
class MessagePlanDetails : BaseActivity() {

    internal var mPhotoChoicesViewModel: PhotoChoicesViewModel = PhotoChoicesViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is a static lateinit, so in a fresh process, or when nothing assigned it
        // before the start, reading it would throw; finishing here avoids that.
        if (!isViewModelReady()) {
            finish()
            return
        }
        setContent {
            val scaffoldState = rememberScaffoldState()
            val modalSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
            val scope = rememberCoroutineScope()
            // observeAsState turns each LiveData into Compose state, so the content recomposes
            // when the view model changes. The states given an initial value ("" or false) never
            // start as null.
            JalteLinAppTheme {
                OnCreateScaffoldContent(
                    scaffoldState = scaffoldState,
                    modalSheetState = modalSheetState,
                    scope = scope,
                    details = this,
                    dateMillis = viewModel.planDate.observeAsState(),
                    timeMillis = viewModel.planTime.observeAsState(),
                    titleState = viewModel.titlebar.observeAsState(""),
                    senderIdState = viewModel.userId.observeAsState(""),
                    listState = viewModel.planLocation.observeAsState(),
                    showEditPlanTime = viewModel.showDateTimePlan.observeAsState(false),
                    editTimeState = viewModel.isErrorPlanDate.observeAsState(false),
                    dialogDateState = viewModel.isErrorPlanTime.observeAsState(false),
                    showEditPlanName = viewModel.showPlanNameDialog.observeAsState(false)
                ).Content()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PLAN_LOCATION && resultCode == Activity.RESULT_OK) {
            // A result without the "location_key" extra sets the location to null.
            viewModel.planLocation.value = data?.getParcelableExtra("location_key")
            viewModel.setanimateCamera(true)
            UpdateMessageReference(this)("only_location")
        }
    }

    /**
     * Saves the plan: "only_time" the date and time, "only_location" the place, anything else is
     * the plan's new name.
     */
    fun updateMessage(change: String) {
        // Without a loaded message nothing is saved.
        val message = viewModel.message.value ?: return
        // Any string other than the two keys becomes the name. A plan the user tries to name
        // "only_time" would therefore save the date and time instead of being renamed.
        when (change) {
            "only_time" -> {
                message.planDate = viewModel.planDate.value?.toString()
                // Date and time are stored as the text of their millisecond values, so 5000L is
                // written as "5000"; a null value stays null.
                message.planTime = viewModel.planTime.value?.toString()
            }
            "only_location" -> message.planLocation = viewModel.planLocation.value
            else -> {
                message.planName = change
                viewModel.titlebar.value = change
            }
        }
        viewModel.message.value = message
        // Both the thread id and the message id must be set, or the !! throws. SetOptions.merge
        // writes the message's fields into the document while keeping any fields the object lacks.
        FirebaseFirestore.getInstance().collection("threads")
            .document(viewModel.chatThread.value?.threadId!!)
            .collection("messages").document(viewModel.messageId.value!!)
            .set(message, SetOptions.merge())
    }

    fun deleteMessage(messageId: String, threadId: String) {
        FirebaseFirestore.getInstance().collection("threads").document(threadId)
            .collection("messages").document(messageId).delete()
            .addOnSuccessListener { finish() }
    }

    companion object {
        /**
         * Shares the value 1090 with the chat page's request code for picking a plan location.
         */
        const val REQUEST_CODE_PLAN_LOCATION = 1090

        lateinit var viewModel: PlanDetailsViewModel

        private fun isViewModelReady() = ::viewModel.isInitialized
    }
}
