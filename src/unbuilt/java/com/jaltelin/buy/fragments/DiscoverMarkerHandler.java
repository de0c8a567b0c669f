/*
 * One object serves two unrelated callbacks: a map marker click and a Task continuation. The owner
 * field is typed as View.OnCreateContextMenuListener, a type that both a Fragment and an
 * AlertDialog implement, so the same field can hold either.
 */
package com.jaltelin.buy.fragments;

import android.app.AlertDialog;
import android.view.View;

import androidx.compose.runtime.State;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Marker click listener of {@link DiscoverPage}; also serves as the task continuation
 * of {@link ProductDetailsPage}, where {@code owner} is the progress dialog.
 */
public final class DiscoverMarkerHandler implements GoogleMap.OnMarkerClickListener, Continuation {
   public final int kind;
   public final View.OnCreateContextMenuListener owner;
   public final Object payload;

   public DiscoverMarkerHandler(View.OnCreateContextMenuListener owner, Object payload, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final boolean onMarkerClick(Marker marker) {
      int kind = this.kind;
      Object payload = this.payload;
      // These casts assume the DiscoverPage form; an instance built with a dialog owner would
      // throw ClassCastException here.
      DiscoverPage page = (DiscoverPage) this.owner;
      State state = (State) payload;
      switch (kind) {
         case 0:
            return DiscoverPage$onCreateView$1$4$8$3$1$5$1$1$1$1$1$2$1.handleMarkerClick(page, state, marker);
         default:
            return DiscoverPage$onCreateView$1$4$8$3$1$5$1$1$1$1$1$2$1.handleOtherMarkerClick(page, state, marker);
      }
   }

   /**
    * Ignores kind and casts the other way round: owner to AlertDialog and payload to
    * ProductDetailsPage.
    */
   @Override
   public final Object then(Task task) {
      return ProductDetailsPage.continueAfterTask((AlertDialog) this.owner, (ProductDetailsPage) this.payload, task);
   }
}
