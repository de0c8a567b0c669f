package com.jaltelin.messages.fragments

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jaltelin.R
import com.jaltelin.common.location.activity.JalteLinLocationActivity
import com.jaltelin.common.model.LocationObject
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithLargeRoundedCorners
import com.jaltelin.utils.getCityState
import com.jaltelin.utils.getTime
import java.util.Calendar

/**
 * The meet-up form of the chat: date, time and place, each flagged while missing, then sent as a
 * plan message by [PlanSubmitAction].
 */
internal fun PlanDialogContent(
    page: MessagesPage,
    isErrorPlanDate: State<Boolean?>,
    isErrorPlanTime: State<Boolean?>,
    planLocation: State<LocationObject?>,
    isErrorPlanLocation: State<Boolean?>
): @Composable () -> Unit = {
    val context = LocalContext.current
    val calendar = remember { Calendar.getInstance() }
    val pickedDate = remember { mutableStateOf("") }
    val pickedTime = remember { mutableStateOf("") }
    val datePicker = DatePickerDialog(context, { picker, year, month, dayOfMonth ->
        PlanDatePickedListener(pickedDate)(picker, year, month, dayOfMonth)
        calendar.set(year, month, dayOfMonth)
        page.viewModel.planDate.value = calendar.timeInMillis
        page.viewModel.isErrorPlanDate.value = false
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    val timePicker = TimePickerDialog(context, { _, hour, minute ->
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        pickedTime.value = getTime(context, calendar.timeInMillis)
        page.viewModel.planTime.value = calendar.timeInMillis
        page.viewModel.isErrorPlanTime.value = false
    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)

    Column(
        modifier = Modifier
            .padding(Dimensions.grid_1_5)
            .background(MaterialTheme.colorScheme.background, uiRoundedCornerShapeWithLargeRoundedCorners())
            .padding(Dimensions.grid_2)
    ) {
        Text(
            text = stringResource(R.string.plan_dialog_title),
            modifier = Modifier.fillMaxWidth(),
            style = textTitleStyle().bodyMedium,
            textAlign = TextAlign.Center
        )
        PlanField(pickedDate.value, R.string.plan_date, isErrorPlanDate.value == true,
            R.string.invalid_plan_date, R.drawable.ic_baseline_calendar_today_24, datePicker.showDatePicker())
        PlanField(pickedTime.value, R.string.plan_time, isErrorPlanTime.value == true,
            R.string.invalid_plan_time, R.drawable.ic_baseline_access_time_24) { timePicker.show() }
        PlanField(planLocation.value?.let { getCityState(it) } ?: "", R.string.location,
            isErrorPlanLocation.value == true, R.string.invalid_location, R.drawable.ic_baseline_location_on_24) {
            page.startActivityForResult(
                JalteLinLocationActivity.createIntent(page.requireContext(), "", false, planLocation.value),
                MessagesPage.REQUEST_CODE_PLAN_LOCATION
            )
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = page.hideDateTimePlan()) {
                Text(stringResource(R.string.cancel), color = accent)
            }
            TextButton(onClick = PlanSubmitAction(page)) {
                Text(stringResource(R.string.send_button_label), color = accent)
            }
        }
    }
}

@Composable
private fun PlanField(
    value: String,
    @StringRes label: Int,
    isError: Boolean,
    @StringRes errorText: Int,
    @DrawableRes icon: Int,
    onClick: () -> Unit
) {
    OutlinedTextField(
        value = value,
        onValueChange = { },
        readOnly = true,
        label = { Text(stringResource(label)) },
        isError = isError,
        trailingIcon = {
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.clickable(onClick = onClick), tint = accent)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimensions.grid_1)
            .clickable(onClick = onClick)
    )
    if (isError) {
        Text(text = stringResource(errorText), color = Color.Red)
    }
}
