/*
 * Renders the yard sale posting form inside a scaffold's padding: an app bar, then either a
 * loading view or one scrolling item holding photos, day and time fields and the shared footer.
 * Days and times live in the view model as epoch milliseconds and are read here as observed state.
 * The local dialog helpers write each picked value back through a view-model setter and clear that
 * field's error flag. The Calendar objects passed in are changed by the pickers, so each one keeps
 * the last pick and its next dialog opens on it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.jaltelin.sell.fragments

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The yard sale form: up to three sale days, start and end time, then the shared footer without a
 * price. Each picker starts from its calendar; the first calendar bounds the days from
 * [minDate] to [maxDate].
 */
@Composable
internal fun PostYardScaffoldBody(
    shouldShowLoading: Boolean?,
    isErrorFirstDate: Boolean?,
    isErrorSecondDate: Boolean?,
    isErrorStartTime: Boolean?,
    isErrorEndTime: Boolean?,
    productDescription: String?,
    productDescLocation: String?,
    productStringTerms: AnnotatedString,
    page: PostYardPage,
    format: SimpleDateFormat,
    date1: Calendar,
    minDate: Calendar,
    maxDate: Calendar,
    date2: Calendar,
    date3: Calendar,
    startTime: Calendar,
    endTime: Calendar,
    innerPadding: PaddingValues
) {
    // Each observed value starts from its LiveData's current value, which may be null, and a later
    // change recomposes the form; a null date or time shows as an empty field.
    val viewModel = page.mPostViewModel
    val saleDate1 = viewModel.yardSaleDate1.observeAsState()
    val saleDate2 = viewModel.yardSaleDate2.observeAsState()
    val saleDate3 = viewModel.yardSaleDate3.observeAsState()
    val saleStart = viewModel.yardSaleStartTime.observeAsState()
    val saleEnd = viewModel.yardSaleEndTime.observeAsState()
    val showDate2 = viewModel.showYardDate2.observeAsState()
    val showDate3 = viewModel.showYardDate3.observeAsState()
    // Times are shown in 24-hour form, e.g. 14:05, although the time dialog below opens in 12-hour
    // mode; the formatter is created anew on every recomposition.
    val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

    // Opens a date dialog on the calendar's current day; on confirm it writes the day into that
    // same calendar, keeping its time of day, and passes the resulting milliseconds to onSet.
    fun pickDate(calendar: Calendar, onSet: (Long) -> Unit) {
        val dialog = DatePickerDialog(page.requireContext(), { _, year, month, day ->
            calendar.set(year, month, day)
            onSet(calendar.timeInMillis)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // Every date dialog, the second and third day included, is limited to the same range
        // between minDate and maxDate.
        dialog.datePicker.minDate = minDate.timeInMillis
        dialog.datePicker.maxDate = maxDate.timeInMillis
        dialog.show()
    }

    // Changes only the hour and minute of the calendar, so the milliseconds passed to onSet still
    // carry that calendar's date, seconds and milliseconds.
    fun pickTime(calendar: Calendar, onSet: (Long) -> Unit) {
        TimePickerDialog(page.requireContext(), { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            onSet(calendar.timeInMillis)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
    }

    Column(modifier = Modifier.padding(innerPadding), verticalArrangement = Arrangement.Top) {
        AppBar(
            appBarTitle = stringResource(R.string.title_sell),
            action = AppBarShareAction(page),
            showClose = false,
            close = AppBarNavigationAction,
            icon = painterResource(R.drawable.ic_share_24px),
            showUnblock = true
        )
        // While the flag is true the whole form is replaced by PostLoading; a null flag counts as
        // not loading.
        if (shouldShowLoading == true) PostLoading() else LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimensions.grid_2)
        ) {
            // All fields share one lazy item, so the list scrolls them as a single block.
            item {
                PostPhotos(viewModel, page::takePhotoFromCamera, page::choosePhotoFromGallery)
                // Picking a first day stores its milliseconds and clears the view model's
                // first-day error flag; the error shown here comes from the parameter, not from
                // that flag.
                PostSheetField(R.string.first_day, saleDate1.value?.let { format.format(Date(it)) }, isErrorFirstDate) {
                    pickDate(date1) {
                        viewModel.setProductYardSaleDate1(it)
                        viewModel.isErrorFirstDate.value = false
                    }
                }
                // The second day field appears only once showYardDate2 is true.
                if (showDate2.value == true) {
                    PostSheetField(R.string.second_day, saleDate2.value?.let { format.format(Date(it)) }, isErrorSecondDate) {
                        pickDate(date2) {
                            viewModel.setProductYardSaleDate2(it)
                            viewModel.isErrorSecondDate.value = false
                        }
                    }
                }
                if (showDate3.value == true) {
                    // The third day never shows an error and clears no flag when picked.
                    PostSheetField(R.string.third_day, saleDate3.value?.let { format.format(Date(it)) }, false) {
                        pickDate(date3) { viewModel.setProductYardSaleDate3(it) }
                    }
                }
                // The add-day button: the first press reveals the second day directly; once the
                // second day shows, presses go to ShowYardDateAction; once the third day shows,
                // the button is gone.
                if (showDate3.value != true) {
                    TextButton(onClick = {
                        if (showDate2.value == true) ShowYardDateAction(page)() else viewModel.showYardDate2.value = true
                    }) { Text(stringResource(R.string.add_day)) }
                }
                // Start and end times follow the same pattern as the days: store the milliseconds,
                // then clear that field's error flag.
                PostSheetField(R.string.start_time, saleStart.value?.let { timeFormat.format(Date(it)) }, isErrorStartTime) {
                    pickTime(startTime) {
                        viewModel.setProductYardSaleStartTime(it)
                        viewModel.isErrorStartTime.value = false
                    }
                }
                PostSheetField(R.string.end_time, saleEnd.value?.let { timeFormat.format(Date(it)) }, isErrorEndTime) {
                    pickTime(endTime) {
                        viewModel.setProductYardSaleEndTime(it)
                        viewModel.isErrorEndTime.value = false
                    }
                }
                // The price label, value and error are null and the price handler does nothing, so
                // this footer has no price; description, location, terms and posting go to the
                // view model and the page.
                PostFormFooter(
                    productDescription, { viewModel.setProductDescription(it) },
                    null, null, null, {},
                    productDescLocation, page::showChangeLocationActivity,
                    productStringTerms, page::openTermsOfServiceLink,
                    page::postProduct
                )
            }
        }
    }
}
