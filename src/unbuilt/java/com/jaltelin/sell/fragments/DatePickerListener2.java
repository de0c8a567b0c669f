/*
 * A date-set listener that passes the picked year, month and day to one of three static methods on
 * PostYardPage$onCreateView$1$3$1$3$1$4$1, chosen by mode. Along with the date it passes two
 * calendars, the page, a Compose MutableState and a date format, all captured at construction. The
 * month arrives zero-based from DatePicker, as Calendar also counts it.
 */
package com.jaltelin.sell.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.compose.runtime.MutableState;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DatePickerListener2 implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final Calendar startCalendar;
    public final Calendar endCalendar;
    public final PostYardPage page;
    public final MutableState dateState;
    public final SimpleDateFormat dateFormat;

    public DatePickerListener2(Calendar sc, Calendar ec, PostYardPage p,
                                MutableState state, SimpleDateFormat fmt, int mode) {
        this.mode = mode;
        startCalendar = sc;
        endCalendar = ec;
        page = p;
        dateState = state;
        dateFormat = fmt;
    }

    @Override
    public void onDateSet(DatePicker d, int year, int month, int dayOfMonth) {
        // Mode 0 calls setFirstDate and 1 calls setSecondDate; any other value, including
        // negatives, calls setThirdDate.
        switch (mode) {
            case 0:
                PostYardPage$onCreateView$1$3$1$3$1$4$1.setFirstDate(startCalendar, endCalendar, page, dateState, dateFormat, d, year, month, dayOfMonth);
                break;
            case 1:
                PostYardPage$onCreateView$1$3$1$3$1$4$1.setSecondDate(startCalendar, endCalendar, page, dateState, dateFormat, d, year, month, dayOfMonth);
                break;
            default:
                PostYardPage$onCreateView$1$3$1$3$1$4$1.setThirdDate(startCalendar, endCalendar, page, dateState, dateFormat, d, year, month, dayOfMonth);
                break;
        }
    }

}
