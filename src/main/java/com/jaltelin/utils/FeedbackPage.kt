/*
 * Hosts the feedback screen as a fragment whose whole view is a Compose tree wrapped in
 * JalteLinAppTheme. The fragment passes itself to the scaffold, so handlers can later reach its
 * view, arguments, activity and showSnackbar.
 */
package com.jaltelin.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.jaltelin.composeui.JalteLinAppTheme

class FeedbackPage : Fragment() {
    /**
     * FeedbackSubmitHandler sets this to false once the thanks snackbar has been cancelled.
     */
    var showSnackbar = MutableLiveData<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                JalteLinAppTheme {
                    // The scaffold builder receives this fragment, and its result is invoked right
                    // here inside the theme.
                    FeedbackPageScaffold(this@FeedbackPage)()
                }
            }
        }
    }
}
