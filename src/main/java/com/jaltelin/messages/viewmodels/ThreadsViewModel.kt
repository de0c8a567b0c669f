/*
 * Loads chat threads for one user and exposes them, plus progress and error flags, to the UI.
 * Collection starts once at construction, and each repository emission replaces the held threads
 * and hides the progress bar.
 */
package com.jaltelin.messages.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaltelin.messages.repository.MessagesRepository
import com.jaltelin.messages.repository.ThreadsResponse

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ThreadsViewModel(var userId: String) : ViewModel() {
    /**
     * Stays null until the repository's first emission, so observers must handle the empty state.
     */
    val threadsStateFlow: MutableStateFlow<ThreadsResponse?> = MutableStateFlow(null) //holds chat threads
    private val _progressBar = MutableLiveData<Boolean>()
    val progressBar: LiveData<Boolean> = _progressBar
    var showSnackbar = MutableLiveData<Boolean>()
    var textSnackbar = MutableLiveData<String>()
    private val _errorGetThreads = MutableLiveData<Boolean>()
    val errorGetThreads: LiveData<Boolean> = _errorGetThreads

    init {
        //starts the connection to repository
        viewModelScope.launch {
            val messagesRepository = MessagesRepository()
            // Runs in viewModelScope, so collection stops when the ViewModel is cleared; userId is
            // read only here.
            messagesRepository.getThreads(userId).collect {
                threadsStateFlow.value = it
                setProgressBar(false)
            }
        }
    }

    fun setErrorGetThreads(error: Boolean) {
        _errorGetThreads.value = error
    }

    /**
     * LiveData.value must be set on the main thread; the init coroutine uses viewModelScope's main
     * dispatcher.
     */
    fun setProgressBar(progress: Boolean) {
        _progressBar.value = progress
    }

}
