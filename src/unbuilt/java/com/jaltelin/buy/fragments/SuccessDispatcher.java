/*
 * Sends a success result, together with the stored Function1, to one of five static forwardInvoke
 * methods chosen by kind.
 */
package com.jaltelin.buy.fragments;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Success listener shared by several pages; {@code kind} selects the page handler
 * that receives the result together with the callback.
 */
public final class SuccessDispatcher implements OnSuccessListener {
   public final int kind;
   public final Function1 callback;

   public SuccessDispatcher(int kind, Function1 callback) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      int kind = this.kind;
      Function1 callback = this.callback;
      // Kinds 0 to 3 each have their own target. Every other value, for example 4 or -7, goes to
      // ProductDetailsPage, so an unexpected kind raises no error.
      switch (kind) {
         case 0:
            ChooseUserPage$removeProduct$1$1.forwardInvoke(result, callback);
            return;
         case 1:
            ChooseUserPage$removeProduct$1$1$1$1$1.forwardInvoke(result, callback);
            return;
         case 2:
            ChooseUserPage.forwardInvoke(result, callback);
            return;
         case 3:
            DiscoverPage.forwardInvoke(result, callback);
            return;
         default:
            ProductDetailsPage.forwardInvoke(result, callback);
            return;
      }
   }
}
