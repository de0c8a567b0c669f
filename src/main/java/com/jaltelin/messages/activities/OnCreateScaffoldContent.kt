/*
 * Builds the message-plan screen: a Material scaffold with an app bar, a lazy list of plan details
 * and, on demand, a date-and-time dialog and a plan-name dialog, with a photo-choice bottom sheet
 * beside it. Each input is a Compose State read inside Content, so a change recomposes the parts
 * that read it. The companion view model supplies the message owner and the plan date and time
 * being edited. Details supplies the locale, the update callback and the photo-choice view model.
 */
package com.jaltelin.messages.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import com.jaltelin.messages.activities.MessagePlanDetails.Companion.viewModel
import com.jaltelin.common.model.LocationObject
import com.jaltelin.messages.views.DialogPlanName
import com.jaltelin.profile.views.PhotoChoicesBottomSheet

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class,
    androidx.compose.material3.ExperimentalMaterial3Api::class)
/**
 * Holds only references, and all UI work happens in Content, which must run in a composable scope.
 * Both dialog flags are read with a non-null assertion, so they need a value before Content runs.
 */
internal class OnCreateScaffoldContent(
    private val scaffoldState: androidx.compose.material.ScaffoldState,
    private val modalSheetState: androidx.compose.material.ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val details: MessagePlanDetails,
    private val dateMillis: androidx.compose.runtime.State<Long?>,
    private val timeMillis: androidx.compose.runtime.State<Long?>,
    private val titleState: androidx.compose.runtime.State<String>,
    private val senderIdState: androidx.compose.runtime.State<String>,
    private val listState: androidx.compose.runtime.State<LocationObject?>,
    private val showEditPlanTime: androidx.compose.runtime.State<Boolean?>,
    private val editTimeState: androidx.compose.runtime.State<Boolean>,
    private val dialogDateState: androidx.compose.runtime.State<Boolean>,
    private val showEditPlanName: androidx.compose.runtime.State<Boolean?>
) {
    @Composable
    fun Content() {
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = {
                SnackbarHost(it)
            },
            backgroundColor = MaterialTheme.colorScheme.background,
            content = { paddingValues: PaddingValues ->
                Column(verticalArrangement = Arrangement.Top) {
                    // Remembered across recompositions, so when dateMillis or timeMillis is null
                    // the previous text stays on screen, and that text starts out empty.
                    val readDate = remember { mutableStateOf("") }
                    val readTime = remember { mutableStateOf("") }
                    dateMillis.value?.let {
                        val d = Date(it)
                        // Weekday and month names are forced to English here, while times use the
                        // locale from details. The pattern gives a three-letter weekday, an
                        // abbreviated month and a two-digit day.
                        readDate.value = SimpleDateFormat("EEE, MMM dd", Locale("en"))
                            .format(d).toString()
                    }
                    timeMillis.value?.let {
                        val d = Date(it)
                        // hh is the two-digit 12-hour clock, so 14:05 in the default time zone
                        // shows as 02:05 followed by the locale's PM marker.
                        readTime.value = SimpleDateFormat("hh:mm aa", details.getLocale())
                            .format(d).toString()
                    }


                    // False whenever the view model has no message, because a non-null sender id
                    // never equals null. The result controls the app bar's unblock option.
                    val isMine = senderIdState.value == viewModel.message.value?.userId
                    AppBar(
                        appBarTitle = titleState.value,
                        action = ShowDeletePlanChoices(
                            details,
                            scope,
                            modalSheetState
                        ),
                        showClose = true,
                        close = FinishActivityAction(details),
                        icon = painterResource(R.drawable.ic_baseline_more_horiz_24),
                        showUnblock = isMine,
                    )
                    LazyColumn(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = Dimensions.grid_2,
                                vertical = 0.dp
                            )
                    ) {
                        // The builder gets the formatted date and time states and is applied to
                        // this LazyListScope, so that call emits the list items.
                        MessagePlanDetailsLazyColumn(
                            senderIdState,
                            readDate,
                            readTime,
                            titleState,
                            details,
                            listState
                        )(this)
                    }
                    // Throws if the flag is null. When it is true, the plan date and time are
                    // reformatted and the editing dialog is shown.
                    if (showEditPlanTime.value!!) {

                        // Fetching current year, month and day
                        val readDate = remember { mutableStateOf("") }
                        // A present plan date also clears the plan-date error flag, on each
                        // recomposition while the dialog is open.
                        viewModel.planDate.value?.let{
                            val d = Date(it)
                            readDate.value = SimpleDateFormat("MM/dd/yyyy", details.getLocale())
                                .format(d).toString()
                            viewModel.isErrorPlanDate.value = false
                        }
                        // Both calendars start at the current moment, so without a plan date or
                        // time the dialog fields default to now.
                        val mCalendar = Calendar.getInstance()
                        val timeCalendar = Calendar.getInstance()

                        val readTime = remember { mutableStateOf("") }
                        viewModel.planDate.value?.let {
                            mCalendar.timeInMillis = it
                        }
                        val  mYear = mCalendar.get(Calendar.YEAR)
                        // Calendar.MONTH is zero-based, so January gives 0 and December gives 11.
                        val  mMonth = mCalendar.get(Calendar.MONTH)
                        val  mDay = mCalendar.get(Calendar.DAY_OF_MONTH)

                        viewModel.planTime.value?.let {
                            // Only hour and minute are copied from planTime, read in the default
                            // time zone. The date and seconds of timeCalendar stay at the current
                            // moment.
                            timeCalendar.set(Calendar.HOUR_OF_DAY, Date(it).hours)
                            timeCalendar.set(Calendar.MINUTE, Date(it).minutes)
                        }
                        viewModel.planTime.value?.let {
                            val t = Date(it)
                            readTime.value = SimpleDateFormat("hh:mm aa", details.getLocale())
                                .format(t).toString()
                        }


                        // Width is not capped to the platform default. Dismissing by back press or
                        // by an outside tap only clears showDateTimePlan in the view model.
                        Dialog(
                            properties = DialogProperties(
                                dismissOnBackPress = true,
                                dismissOnClickOutside = true,
                                usePlatformDefaultWidth = false
                            ),
                            onDismissRequest = {
                                viewModel.showDateTimePlan.value = false
                            }
                        ) {

                            // The trailing call runs the fields inside the dialog. The calendars
                            // are passed as references to the same mutable objects.
                            PlanDateTimeFields(
                                details,
                                readDate,
                                mYear,
                                mMonth,
                                mDay,
                                timeCalendar,
                                mCalendar,
                                editTimeState,
                                readTime,
                                dialogDateState
                            )()
                        }
                    }
                    // Throws if the flag is null. The dialog receives the current title and sends
                    // edits to details.updateMessage.
                    if (showEditPlanName.value!!) {
                        DialogPlanName(viewModel, details::updateMessage, titleState.value)
                    }
                }
            }
        )

        // Placed outside the Scaffold, it shares modalSheetState and scope with the app bar's
        // delete-choices action.
        PhotoChoicesBottomSheet(
            modalSheetState,
            scope,
            details.mPhotoChoicesViewModel
        )
    }
}
