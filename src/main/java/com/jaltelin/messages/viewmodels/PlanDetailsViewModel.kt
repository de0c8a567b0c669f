/*
 * Holds the state of a plan-details screen as LiveData fields that the screen reads and writes
 * directly: the message, thread and user, the chosen plan date, time and location, dialog and
 * snackbar flags, and error flags for date and time.
 */
package com.jaltelin.messages.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaltelin.common.model.LocationObject
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatThread

class PlanDetailsViewModel : ViewModel() {
    var titlebar = MutableLiveData<String>()

    var message = MutableLiveData<ChatMessage>()

    var messageId = MutableLiveData<String>()

    var chatThread = MutableLiveData<ChatThread>()

    var showDateTimePlan = MutableLiveData<Boolean>()

    var showPlanNameDialog = MutableLiveData<Boolean>()

    var showSnackbar = MutableLiveData<Boolean>()

    /**
     * Both error flags start false, while the other public fields hold no value until set.
     */
    var isErrorPlanDate = MutableLiveData<Boolean>(false)

    var isErrorPlanTime = MutableLiveData<Boolean>(false)

    var planTime = MutableLiveData<Long>()

    var planDate = MutableLiveData<Long>()

    var planLocation = MutableLiveData<LocationObject>()

    private val _animateCamera = MutableLiveData(true)
    val animateCamera: LiveData<Boolean>
        get() = _animateCamera

    var userId = MutableLiveData<String>()

    /**
     * Sole writer of animateCamera, which starts true.
     */
    fun setanimateCamera(isBlocked: Boolean) {
        _animateCamera.value = isBlocked
    }
}
