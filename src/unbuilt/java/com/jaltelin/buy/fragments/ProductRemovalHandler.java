/*
 * Captures a dialog, page, product and chat thread when built, then passes all four plus the
 * finished task to one static handler.
 */
package com.jaltelin.buy.fragments;

import android.app.AlertDialog;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.jaltelin.common.model.Product;
import com.jaltelin.messages.models.ChatThread;

/**
 * Continues the product removal of {@link ChooseUserPage} once the task finishes.
 */
public final class ProductRemovalHandler implements Continuation {
   public final AlertDialog dialog;
   public final Product product;
   public final ChooseUserPage page;
   public final ChatThread thread;

   public ProductRemovalHandler(AlertDialog dialog, ChooseUserPage page, Product product, ChatThread thread) {
      this.dialog = dialog;
      this.product = product;
      this.page = page;
      this.thread = thread;
   }

   /**
    * When used with Task.continueWith, the value returned here becomes the result of the
    * continuation task.
    */
   @Override
   public final Object then(Task task) {
      return ChooseUserPage$removeProduct$1$1.handleRemoveResult(this.dialog, this.product, this.page, this.thread, task);
   }
}
