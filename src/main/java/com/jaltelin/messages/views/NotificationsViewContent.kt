/*
 * Renders the notifications screen from a view model's notification stream. While the loading
 * state is true only a spinner shows. Otherwise the composable collects the model's notifications
 * flow: an error result raises the model's error flag, and a success result reports the document
 * count and lists the documents. When that list is empty it also shows an empty-state image and
 * text. It can listen to the user's Firestore document to decide whether the enable-push button
 * should be offered.
 */
package com.jaltelin.messages.views

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.messages.models.NotificationData
import com.jaltelin.messages.repository.OnErrorNotifications
import com.jaltelin.messages.repository.OnSuccessNotifications
import com.jaltelin.messages.viewmodels.NotificationsViewModel
import kotlinx.coroutines.flow.asStateFlow

/**
 * Composable function rendering the content of the Notifications screen.
 */
@Composable
internal fun NotificationsViewContent(
    model: NotificationsViewModel?,
    isLoadingState: State<Boolean>,
    listenToUser: Boolean,
    userId: String,
    showPushButtonState: State<Boolean>,
    onEnablePushClick: () -> Unit,
    @StringRes buttonLabel: Int,
    onNotificationClick: (NotificationData) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top) {
        if (isLoadingState.value) {
            // Show the loading symbol in UI
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(
                    color = accent,
                    strokeWidth = Dimensions.grid_0_5,
                )
            }
        } else {
            // collectAsState makes this composable recompose on every new emission; with a null
            // model the state is null, so the when falls to its empty else branch and nothing
            // below the spinner area is drawn.
            val notificationsState = model?.notificationsStateFlow?.asStateFlow()?.collectAsState()
            when (val notificationsResponse = notificationsState?.value
            ) {
                is OnErrorNotifications -> {
                    if (model != null) {
                        // This runs during composition, so the error flag is set again on every
                        // recomposition that still sees an error result.
                        model.setShowErrorNoti(true)
                    }
                }
                is OnSuccessNotifications -> {
                    val responseSuccess: OnSuccessNotifications = notificationsResponse
                    // A non-null documents list here implies querySnapshot is non-null, which is
                    // what lets the later !! accesses on querySnapshot hold.
                    val resultData = responseSuccess.querySnapshot?.documents
                    if (resultData != null) {
                        if (model != null) {
                            // The count is reported even when zero, for example three documents
                            // report 3 and an empty result reports 0.
                            model.setNotificationsNum(responseSuccess.querySnapshot!!.documents.size)
                        }
                        if (resultData.isEmpty()) {
                            Column(
                                modifier = Modifier
                                    .padding(Dimensions.grid_1)
                                    .fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.buy),
                                    contentDescription = "Contact profile picture",
                                    modifier = Modifier
                                        .size(Dimensions.grid_30)
                                        .padding(
                                            start = Dimensions.grid_2,
                                            top = Dimensions.grid_1,
                                            end = Dimensions.grid_2,
                                            bottom = Dimensions.grid_1
                                        ),
                                    contentScale = ContentScale.Crop,
                                )
                                Text(
                                    text = stringResource(id = R.string.no_notifications),
                                    textAlign = TextAlign.Center,
                                    style = textTitleStyle().displaySmall,
                                )

                                // The user listener is only registered while the empty state is on
                                // screen and the caller asks for it.
                                if (listenToUser) {
                                    // Keyed on userId and model, so a change to either removes the
                                    // old listener through onDispose and registers a new one;
                                    // leaving composition also removes it.
                                    DisposableEffect(userId, model) {
                                    val docRef = FirebaseFirestore.getInstance().collection("users").document(userId)
                                    // Listen for real time changes to the user's document
                                    val registration = docRef.addSnapshotListener { snapshot, e ->
                                        if (snapshot != null && snapshot.exists() && snapshot.data != null && !snapshot.data!!.isEmpty()) {
                                            // Snapshots that are missing, absent or have empty
                                            // data are ignored, and the error argument is not
                                            // read, so the model keeps its previous user and push
                                            // flag.
                                            if (model != null) {
                                                model.user = snapshot.toObject(User::class.java)
                                                if (model.user != null) {
                                                    // The prompt is enabled only when both flags are
                                                    // exactly false; for example 24hours false and
                                                    // dayOnly true gives false, and a null flag also
                                                    // falls to the else branch because null == false is
                                                    // false.
                                                    if (model.user?.enablePushNotification24hours == false && model.user?.enablePushNotificationsDayOnly == false) {
                                                        model.setEnablePushNoti(true)
                                                    } else {
                                                        model.setEnablePushNoti(false)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    onDispose { registration.remove() }
                                    }
                                }

                                // This reads the caller-supplied state; nothing in this composable
                                // writes it directly, so the listener above can only affect it
                                // through whatever the caller derives from the model.
                                if (showPushButtonState.value) {
                                    Row(
                                        modifier = Modifier
                                            .padding(top = Dimensions.grid_2)
                                            .fillMaxWidth()
                                            .height(Dimensions.grid_6),
                                        horizontalArrangement = Arrangement.Center,
                                    ) {
                                        ButtonPrimaryStyle {
                                            EnablePushButtonContent(
                                                buttonLabel,
                                                onEnablePushClick,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // This list column is emitted for every success result with documents,
                        // including the empty case, where it follows the empty-state column.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(Dimensions.grid_1),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // toObjects maps each snapshot document to NotificationData in query
                            // order.
                            val notificationsList = responseSuccess.querySnapshot!!.toObjects(NotificationData::class.java)
                            // weight(1f) lets the list take the remaining height of the column,
                            // and the content lambda requires a non-null model because it is
                            // passed with !!.
                            LazyColumn(
                                modifier = Modifier.weight(1f),
                                content = NotificationsLazyListContent(
                                    notificationsList,
                                    model!!,
                                    onNotificationClick,
                                    userId,
                                ),
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
