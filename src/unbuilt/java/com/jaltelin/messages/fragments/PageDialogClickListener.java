/*
 * Dispatches a dialog click to a MessagesPage handler, using one untyped target field whose real
 * type depends on the selector. Selectors 0 and 1 need a MessagesPage and any other selector needs
 * a Function0; a mismatched pair is not caught at construction but throws ClassCastException when
 * the dialog is clicked.
 */
package com.jaltelin.messages.fragments;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class PageDialogClickListener implements DialogInterface.OnClickListener {
    /** A MessagesPage for selectors 0 and 1, otherwise a Function0 action. */
    public final Object target;
    public final int selector;

    public PageDialogClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int selector = this.selector;
        Object target = this.target;
        // For example, selector 2 with a Function0 target reaches handleActionDialogClick, while
        // selector 0 with that same target fails the cast.
        switch (selector) {
            case 0:
                MessagesPage.handlePageDialogClick((MessagesPage) target, dialog, which);
                return;
            case 1:
                MessagesPage.handleOtherPageDialogClick((MessagesPage) target, dialog, which);
                return;
            default:
                MessagesPage.handleActionDialogClick((Function0) target, dialog, which);
                return;
        }
    }
}
