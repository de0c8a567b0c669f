/*
 * Forwards a dialog button click to one of two static handlers on ReportActivity$onCreate$2,
 * passing the captured activity, the dialog and the clicked index. Selector 0 selects
 * onBlockUserClicked, and any other value selects onCloseClicked.
 */
package com.jaltelin.common.report.activities;

import android.content.DialogInterface;

// Routes a dialog button click to one of two handlers chosen by selector.
public final class ReportDialogClickListener implements DialogInterface.OnClickListener {

    public final int selector;
    public final ReportActivity activity;

    public ReportDialogClickListener(ReportActivity reportActivity, int i) {
        this.selector = i;
        this.activity = reportActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The local is named selector so that it stays distinct from the parameter i, which is the
        // clicked button or item index that goes to the handler.
        int selector = this.selector;
        ReportActivity reportActivity = this.activity;
        switch (selector) {
            case 0:
                ReportActivity$onCreate$2.onBlockUserClicked(reportActivity, dialogInterface, i);
                break;
            default:
                ReportActivity$onCreate$2.onCloseClicked(reportActivity, dialogInterface, i);
                break;
        }
    }
}
