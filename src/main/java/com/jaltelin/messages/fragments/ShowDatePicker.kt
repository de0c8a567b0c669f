/*
 * Wraps the date picker dialog's show call in a no-argument callback.
 */
package com.jaltelin.messages.fragments

import android.app.DatePickerDialog

internal fun DatePickerDialog.showDatePicker(): () -> Unit = { this.show() }
