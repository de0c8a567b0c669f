/*
 * Stores a fragment and a kind. When the task completes, it casts the fragment to the page type
 * that kind selects and calls that page's static onTaskComplete with the task.
 */
package com.jaltelin.buy.fragments;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener shared by {@link DiscoverPage} (kind 0) and
 * {@link ProductDetailsPage} (any other kind).
 */
public final class FragmentCompleteHandler implements OnCompleteListener {
   public final int kind;
   public final Fragment fragment;

   public FragmentCompleteHandler(Fragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onComplete(Task task) {
      int kind = this.kind;
      Fragment fragment = this.fragment;
      // Any kind other than 0, for example 1 or -1, goes to ProductDetailsPage, so a DiscoverPage
      // paired with a nonzero kind fails the cast.
      switch (kind) {
         case 0:
            DiscoverPage$onCreateView$1$4$2.onTaskComplete((DiscoverPage) fragment, task);
            return;
         default:
            ProductDetailsPage$onActivityCreated$2.onTaskComplete((ProductDetailsPage) fragment, task);
            return;
      }
   }
}
