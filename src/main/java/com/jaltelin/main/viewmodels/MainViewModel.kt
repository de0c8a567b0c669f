/*
 * Keeps app-wide login, location, notification and snackbar state in one shared object that
 * screens observe and post to.
 */
package com.jaltelin.main.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.CircleOptions
import com.jaltelin.common.model.LocationObject
import com.jaltelin.utils.SingleLiveEvent

@StabilityInferred(parameters = 0)
object MainViewModel : ViewModel() {
    /**
     * Plain flag, so observers are not told when it changes.
     */
    var authenticationInProgress: Boolean = false
    var showAuthLogin = SingleLiveEvent<Boolean>()
    var loginFinish: MutableLiveData<Boolean> = MutableLiveData()
    var location: MutableLiveData<LocationObject> = MutableLiveData()
    var loginCompletedSuccessfully = SingleLiveEvent<Boolean>()
    var notificationCount: MutableLiveData<Int> = MutableLiveData()
    var showSnakeBar: MutableLiveData<String> = MutableLiveData()

    // The circle drawn around a chosen location on the location maps; each map sets its centre.
    val mCircleOptions: CircleOptions = CircleOptions().radius(2000.0).strokeWidth(16f)
}
