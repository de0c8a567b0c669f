/*
 * Calls one of two FavoritesPage static handlers, chosen by a kind that each constructor fixes.
 * The AlertDialog-first constructor sets 1, and the FavoritesPage-first constructor sets 0.
 */
package com.jaltelin.buy.fragments;

import android.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jaltelin.common.model.FavoriteProduct;

/**
 * Completion listener of {@link FavoritesPage}; {@code subject} is either the
 * favorite product (kind 0) or the progress dialog (kind 1).
 */
public final class FavoritesCompleteHandler implements OnCompleteListener {
   public final int kind;
   public final Object subject;
   public final FavoritesPage page;

   public FavoritesCompleteHandler(AlertDialog progressDialog, FavoritesPage page) {
      this.kind = 1;
      this.subject = progressDialog;
      this.page = page;
   }

   @Override
   public final void onComplete(Task task) {
      int kind = this.kind;
      FavoritesPage page = this.page;
      Object subject = this.subject;
      // The cast of subject must match kind. The two handlers also take their arguments in
      // different orders: page first for 0, dialog first for any other value.
      switch (kind) {
         case 0:
            FavoritesPage.onFavoriteComplete(page, (FavoriteProduct) subject, task);
            return;
         default:
            FavoritesPage.onRemoveFavoriteComplete((AlertDialog) subject, page, task);
            return;
      }
   }

   public FavoritesCompleteHandler(FavoritesPage page, FavoriteProduct product) {
      this.kind = 0;
      this.page = page;
      this.subject = product;
   }
}
