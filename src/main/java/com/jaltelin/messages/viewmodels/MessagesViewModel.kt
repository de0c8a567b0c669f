/*
 * Holds the state of one chat screen for a single ChatThread. At construction it starts collecting
 * MessagesRepository.getMessages for that thread in viewModelScope and mirrors every emission into
 * a StateFlow, which stays null until the first response. The other fields are LiveData that the
 * screen observes and sets: plan dialogs, plan date, time and location with their error flags,
 * snackbar state, blocked state, terms of service and last-seen text. Collection stops when the
 * ViewModel is cleared, because viewModelScope is cancelled then.
 */
package com.jaltelin.messages.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaltelin.common.model.LocationObject
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatThread
import com.jaltelin.messages.repository.MessagesRepository
import com.jaltelin.messages.repository.MessagesResponse

import java.util.HashMap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Suppress("unused")
class MessagesViewModel(private var messagesRepo: MessagesRepository, var chatThread: ChatThread) :
    ViewModel() {
    /**
     * Declared above init because initializers run in order, and the collector may write to this
     * flow as soon as the init block runs.
     */
    private val messagesStateFlow: MutableStateFlow<MessagesResponse?> = MutableStateFlow(null)
    var showDateTimePlan: MutableLiveData<Boolean> = MutableLiveData()
    var showPlanNameDialog: MutableLiveData<Boolean> = MutableLiveData()
    var showPlanDetailsDialog: MutableLiveData<Boolean> = MutableLiveData()
    var message: MutableLiveData<ChatMessage> = MutableLiveData()
    var showSnackbar: MutableLiveData<Boolean> = MutableLiveData()
    var textSnackbar: MutableLiveData<String> = MutableLiveData()
    var messageid : MutableLiveData<String> = MutableLiveData()
    var maper : HashMap<String,ChatMessage> = HashMap()

    init {
        viewModelScope.launch {
            messagesRepo.getMessages(chatThread)
                .collect {
                    getMessagesStateFlow().value = it
                }
        }
    }

    /**
     * Returns the mutable flow itself, so callers can also write values into it, not only read
     * them.
     */
    fun getMessagesStateFlow(): MutableStateFlow<MessagesResponse?> {
        return messagesStateFlow
    }
    var isErrorPlanDate : MutableLiveData<Boolean> = MutableLiveData()
    var isErrorPlanTime : MutableLiveData<Boolean> = MutableLiveData()
    var isErrorPlanLocation : MutableLiveData<Boolean> = MutableLiveData()
    var planTime : MutableLiveData<Long> = MutableLiveData()
    var planDate : MutableLiveData<Long> = MutableLiveData()
    var planLocation : MutableLiveData<LocationObject> = MutableLiveData()

    private val _isBlockedUser: MutableLiveData<Boolean> = MutableLiveData()
    val isBlockedUser: LiveData<Boolean> = _isBlockedUser
    /**
     * Sets value directly, so it must be called on the main thread.
     */
    fun setIsBlockedUser(isBlocked: Boolean) {
        _isBlockedUser.value = isBlocked
    }

    private val _showTermsOfService: MutableLiveData<Boolean> = MutableLiveData()
    val showTermsOfService: LiveData<Boolean> = _showTermsOfService
    fun setShowTermsOfService(show: Boolean) {
        _showTermsOfService.value = show
    }

    private val _lastSeen: MutableLiveData<String> = MutableLiveData()
    val lastSeen: LiveData<String> = _lastSeen
    /**
     * A null last-seen is stored as an empty string, so observers never receive null from this
     * setter.
     */
    fun setUserLastSeen(newLastSeen: String?) {
        if(newLastSeen != null) {
            _lastSeen.value = newLastSeen
        } else {
            _lastSeen.value = ""
        }
    }
}
