/*
 * Shares a nullable IDialogChoices reference, an observable User and a tag string through a
 * ViewModel, all reassignable from outside.
 */
package com.jaltelin.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.common.model.User

class PhotoChoicesViewModel : ViewModel() {

    var iDialogChoices : IDialogChoices? =null
    var user : MutableLiveData<User> = MutableLiveData<User>()
    var tag: String = ""
}
