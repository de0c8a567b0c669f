/*
 * Serves as a task continuation that, when the previous task ends, calls one of three handlers and
 * returns that handler's value as this step's result. Its three object fields are reinterpreted
 * per selector: 0 and 1 read host, primary and secondary as AlertDialog, Product and MessagesPage,
 * while any other value reads them as InboxPage, CoroutineScope and ModalBottomSheetState.
 */
package com.jaltelin.messages.fragments;

import android.app.AlertDialog;
import android.view.View;

import androidx.compose.material.ModalBottomSheetState;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.jaltelin.common.model.Product;

import kotlinx.coroutines.CoroutineScope;

public final class ProductContinuation implements Continuation {
    public final Object primary;
    public final Object secondary;
    public final int selector;
    /** An AlertDialog for selectors 0 and 1, otherwise an InboxPage. */
    public final View.OnCreateContextMenuListener host;

    /**
     * Nothing here checks that the arguments fit the selector; a mismatch only shows up as
     * ClassCastException inside then.
     */
    public ProductContinuation(View.OnCreateContextMenuListener host, Object primary, Object secondary, int selector) {
        this.selector = selector;
        this.host = host;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object then(Task task) {
        int selector = this.selector;
        Object secondary = this.secondary;
        Object primary = this.primary;
        View.OnCreateContextMenuListener host = this.host;
        // Every branch returns, and whatever it returns is handed back to the Tasks API as this
        // continuation's result for the next step in the chain.
        switch (selector) {
            case 0:
                return MessagesPage.continueProductUpload((AlertDialog) host, (Product) primary, (MessagesPage) secondary, task);
            case 1:
                return MessagesPage.continueOtherProductUpload((AlertDialog) host, (Product) primary, (MessagesPage) secondary, task);
            default:
                return InboxPage$onCreateView$1$1$9$2$3$1$2$1.onTaskComplete(
                        (InboxPage) host, (CoroutineScope) primary, (ModalBottomSheetState) secondary, task);
        }
    }
}
