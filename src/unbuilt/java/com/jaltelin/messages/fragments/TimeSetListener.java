/*
 * Receives the hour and minute chosen in a TimePickerDialog and forwards them, with the captured
 * Calendar, page and Compose state, to MessagesPage$onCreateView$1$1$1$2$3.onTimeSet.
 */
package com.jaltelin.messages.fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.compose.runtime.MutableState;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final MessagesPage page;
    public final MutableState state;

    public TimeSetListener(MutableState state, MessagesPage page, Calendar calendar) {
        this.calendar = calendar;
        this.page = page;
        this.state = state;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hour, int minute) {
        MessagesPage$onCreateView$1$1$1$2$3.onTimeSet(calendar, page, state, picker, hour, minute);
    }
}
