package com.jaltelin.main.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaltelin.common.model.LocationObject
import com.jaltelin.utils.SingleLiveEvent

@StabilityInferred(parameters = 0)
object MainViewModel : ViewModel() {
    var authenticationInProgress: Boolean = false
    var showAuthLogin = SingleLiveEvent<Boolean>()
    var loginFinish: MutableLiveData<Boolean> = MutableLiveData()
    var location: MutableLiveData<LocationObject> = MutableLiveData()
    var loginCompletedSuccessfully = SingleLiveEvent<Boolean>()
    /**
     * No initial value, so observers read null until the first post.
     */
    var notificationCount: MutableLiveData<Int> = MutableLiveData()
    var showSnakeBar: MutableLiveData<String> = MutableLiveData()
}
