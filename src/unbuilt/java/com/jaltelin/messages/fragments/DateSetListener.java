/*
 * Receives a date picked in a DatePickerDialog and hands it, with the captured Calendar, Compose
 * state and MessagesPage, to MessagesPage$onCreateView$1$1$1$2$3.onDateSet.
 */
package com.jaltelin.messages.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.compose.runtime.MutableState;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final MutableState state;
    public final MessagesPage page;

    public DateSetListener(MutableState state, MessagesPage page, Calendar calendar) {
        this.calendar = calendar;
        this.state = state;
        this.page = page;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        MessagesPage$onCreateView$1$1$1$2$3.onDateSet(calendar, state, page, picker, year, month, dayOfMonth);
    }
}
