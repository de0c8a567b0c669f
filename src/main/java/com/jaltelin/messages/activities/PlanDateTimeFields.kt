/*
 * Renders a card for choosing a plan's date and time in Compose, using the platform
 * DatePickerDialog and TimePickerDialog. The caller supplies the text states, the error flags and
 * two Calendar objects. The picker callbacks change those calendars in place, write formatted text
 * into dateText or timeText, and clear the matching error flag on MessagePlanDetails.viewModel.
 * The text fields cannot be typed into; they only open the dialogs. OK passes both calendars to
 * SetPlanDateTimeAction, and Cancel runs HidePlanDateTimeAction.
 */
package com.jaltelin.messages.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.secondary_text
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners
import com.jaltelin.composeui.uiRoundedCornerShapeWithSmallRoundedCorners

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds state handles owned by the caller rather than creating its own. dateCalendar and
 * timeCalendar are changed in place by the pickers, so the caller sees those changes without any
 * return value. year, month and day only seed the date dialog's first selection; month uses the
 * 0-based Calendar numbering.
 */
class PlanDateTimeFields (
    private val details: MessagePlanDetails,
    private val dateText: MutableState<String>,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val timeCalendar: Calendar,
    private val dateCalendar: Calendar,
    private val isErrorPlanDate: State<Boolean>,
    private val timeText: MutableState<String>,
    private val isErrorPlanTime: State<Boolean>
) {

    /**
     * As an operator, invoke lets an instance be called like a composable function. Reading
     * dateText, timeText and both error states inside this body makes the card recompose whenever
     * a picker callback or the caller changes them.
     */
    @Composable
    operator fun invoke() {
        // Outer card: padding first, then the secondary background clipped to large rounded
        // corners, so the margin stays outside the coloured area.
        Box(
            modifier = Modifier
                .padding(Dimensions.grid_1_5)
                .background(
                    MaterialTheme.colorScheme.secondary,
                    uiRoundedCornerShapeWithLargeRoundedCorners()
                )
        ) {
            Column(modifier = Modifier.padding(Dimensions.grid_1)) {
                Text(
                    text = stringResource(R.string.plan_dialog_title),
                    modifier = Modifier.fillMaxWidth(),
                    style = textTitleStyle().bodyMedium,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(Dimensions.grid_1))
                val handleDateSet = remember(dateText) { {
                    view: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                    dateText.value = "${month + 1}/$dayOfMonth/$year"
                } }
                // A new dialog object is built on each recomposition, seeded from the class
                // properties year, month and day. These are not the lambda parameters of the same
                // names.
                val datePicker = DatePickerDialog(
                    details,
                    { view, year, month, dayOfMonth -> handleDateSet(view, year, month, dayOfMonth) },
                    year,
                    month,
                    day
                )
                // Sets the lowest selectable date to the current moment, so days before today are
                // disabled in the picker.
                datePicker.datePicker.minDate = Calendar.getInstance().timeInMillis
                // replaces the listener passed to the constructor
                datePicker.setOnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    setPlanDate(
                        dateText,
                        dateCalendar,
                        year,
                        monthOfYear,
                        dayOfMonth
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row {

                        // Reads the flag once, so isError and all three border and cursor colours
                        // come from the same value within a composition.
                        val errorPlanDate = isErrorPlanDate.value
                        // onValueChange ignores input, so the shown text changes only when the
                        // date listener writes to dateText. Both a click on the field and the
                        // trailing icon open the same dialog.
                        OutlinedTextField(
                            modifier = Modifier
                                .weight(1f)
                                .clickable {
                                    datePicker.show()
                                },
                            value = dateText.value,
                            onValueChange = { },
                            label = { Text(text = details.getString(R.string.plan_date)) },
                            trailingIcon = {
                                IconButton(onClick = { datePicker.show() }) {
                                    Icon(Icons.Filled.DateRange, contentDescription = null)
                                }
                            },
                            isError = errorPlanDate,
                            shape = uiRoundedCornerShapeWithSmallRoundedCorners(),
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                focusedBorderColor = if (errorPlanDate) Color.Red else accent,
                                unfocusedBorderColor = if (errorPlanDate) Color.Red else accent.copy(alpha = 0.5f),
                                cursorColor = if (errorPlanDate) Color.Red else accent,
                                disabledTextColor = secondary_text,
                                trailingIconColor = Color.Red,
                            )
                        )
                    }
                    // Shows the invalid-date message under the field only while the flag is true.
                    // Picking a date clears the flag through setPlanDate, which hides the message.
                    if (isErrorPlanDate.value) {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.invalid_plan_date),
                                color = MaterialTheme.colorScheme.error,
                                textAlign = TextAlign.Start)
                        }
                    }
                }

                // Starts at the hour and minute already in timeCalendar, so reopening shows the
                // last chosen time. The false argument selects the 12-hour clock, which matches
                // the AM/PM text that setPlanTime builds.
                val timePickerDialog = TimePickerDialog(
                    details,
                    { view, hourOfDay, minute ->
                        setPlanTime(
                            timeText,
                            timeCalendar,
                            hourOfDay,
                            minute,
                            details
                        )
                    }, timeCalendar[Calendar.HOUR_OF_DAY],
                    timeCalendar[Calendar.MINUTE],
                    false
                )

                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row {

                        // Read-only in the same way as the date field. The time error flag is read
                        // at each use here, not cached in a local.
                        OutlinedTextField(
                            modifier = Modifier
                                .weight(1f)
                                .clickable { timePickerDialog.show() },
                            value = timeText.value,
                            onValueChange = { },
                            label = { Text(text = details.getString(R.string.plan_time)) },
                            trailingIcon = {
                                IconButton(onClick = { timePickerDialog.show() }) {
                                    Icon(Icons.Filled.DateRange, contentDescription = null)
                                }
                            },
                            isError = isErrorPlanTime.value,
                            shape = uiRoundedCornerShapeWithSmallRoundedCorners(),
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                focusedBorderColor = if (isErrorPlanTime.value) Color.Red else accent,
                                unfocusedBorderColor = if (isErrorPlanTime.value) Color.Red else accent.copy(alpha = 0.5f),
                                cursorColor = if (isErrorPlanTime.value) Color.Red else accent,
                                disabledTextColor = secondary_text,
                                trailingIconColor = Color.Red,
                            )
                        )
                    }
                    // The invalid-time message appears only while isErrorPlanTime is true.
                    // setPlanTime clears that flag once a time is picked.
                    if (isErrorPlanTime.value) {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.invalid_plan_time),
                                color = MaterialTheme.colorScheme.error,
                                textAlign = TextAlign.Start)
                        }
                    }
                    Spacer(modifier = Modifier.height(Dimensions.grid_1))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Cancel passes HidePlanDateTimeAction directly as the click handler.
                        TextButton(onClick = HidePlanDateTimeAction) {
                            Text(text = stringResource(R.string.cancel))
                        }
                        Spacer(modifier = Modifier.width(Dimensions.grid_0_5))
                        // OK passes the same Calendar instances the pickers changed, so the action
                        // receives whatever date and time were last set.
                        TextButton(onClick = { updatePlanDateTime(dateCalendar, timeCalendar, details) }) {
                            Text(text = stringResource(R.string.ok))
                        }
                    }
                }
            }

        }
    }
    /**
     * Builds a SetPlanDateTimeAction from the two calendars and details, then runs it straight
     * away.
     */
    private fun updatePlanDateTime(
        dateCalendar: Calendar,
        timeCalendar: Calendar,
        details: MessagePlanDetails
    ) {
        SetPlanDateTimeAction(dateCalendar, timeCalendar, details).invoke()
    }
    /**
     * The parameter named timeTextState receives dateText from the date listener. The calendar is
     * updated first because the text is formatted from calendar.time. For example, month 2 and day
     * 7 become "03/07/" followed by the four-digit year, since Calendar months are 0-based.
     * Locale.US keeps the digits and separators fixed whatever the device locale is.
     */
    private fun setPlanDate(
        timeTextState: MutableState<String>,
        calendar: Calendar,
        year: Int,
        month: Int,
        day: Int
    ) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        val dateFormat = "MM/dd/yyyy"
        val sdf = SimpleDateFormat(dateFormat, Locale.US)

        timeTextState.value = sdf.format(calendar.time)
        MessagePlanDetails.viewModel.isErrorPlanDate.value = false
    }

    /**
     * Writes hourOfDay and minute into timeCalendar, then derives the 12-hour display from that
     * calendar. For example, hour 0 and minute 5 produce the parts "12", ":", "05" and "AM".
     */
    private fun setPlanTime(
        timeTextState: MutableState<String>,
        calendar: Calendar,
        hour: Int,
        min: Int,
        details: MessagePlanDetails
    ) {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, min)
        MessagePlanDetails.viewModel.isErrorPlanTime.value = false

        // AM_PM is derived from the HOUR_OF_DAY just set, so hours 0 to 11 give "AM" and hours 12
        // to 23 give "PM".
        val amPm =
            if (calendar[Calendar.AM_PM] == Calendar.AM) "AM" else if (calendar[Calendar.AM_PM] == Calendar.PM) "PM" else ""
        // Calendar.HOUR runs from 0 to 11, and 0 stands for both midnight and noon, so it is shown
        // as 12. For example, hourOfDay 13 gives HOUR 1, shown as "1" with PM.
        val hour12 =
            if (calendar[Calendar.HOUR] == 0) "12" else calendar[Calendar.HOUR].toString()
        // The string is built from the inside out: hour, then ":", then minutes, then AM/PM, each
        // joined by field_with_space. Minutes are zero-padded, so minute 5 appears as 05.
        val time = details.getString(
            R.string.field_with_space,  // append am/pm
            details.getString(
                R.string.field_with_space,  // append minutes
                details.getString(
                    R.string.field_with_space,  // append ":"
                    hour12, ":"
                ),
                String.format(Locale.US, "%02d", min)
            ),
            amPm
        )
        // set text
        timeTextState.value = time
        MessagePlanDetails.viewModel.isErrorPlanTime.value = false
    }
}
