/*
 * Forwards the date chosen in an Android DatePickerDialog to one of four page handlers, together
 * with a captured four-argument Kotlin function. The month arrives zero-based from the platform (0
 * is January) and is passed on unchanged.
 */
package com.jaltelin.sell.fragments;

import kotlin.jvm.functions.Function4;

public final class DatePickerListener implements android.app.DatePickerDialog.OnDateSetListener {
    // Selects which handler the date is forwarded to.
    public final int kind;
    public final Function4 delegate;

    public DatePickerListener(int kind, Function4 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        // Kind 0 is the home page; 1 and 2 are the yard page's start and end date; any other value
        // uses the yard page's general date handler.
        switch (kind) {
            case 0:
                PostHomePage$onCreateView$1$3$1$3$1$4$1.onDateChanged(delegate, view, year, month, dayOfMonth);
                return;
            case 1:
                PostYardPage$onCreateView$1$3$1$3$1$4$1.onStartDateChanged(delegate, view, year, month, dayOfMonth);
                return;
            case 2:
                PostYardPage$onCreateView$1$3$1$3$1$4$1.onEndDateChanged(delegate, view, year, month, dayOfMonth);
                return;
            default:
                PostYardPage$onCreateView$1$3$1$3$1$4$1.onDateChanged(delegate, view, year, month, dayOfMonth);
                return;
        }
    }
}
