/*
 * Holds the search inputs captured at construction and, when the task completes, passes them with
 * the task to one static handler.
 */
package com.jaltelin.buy.fragments;

import androidx.compose.runtime.MutableState;

import com.firebase.geofire.GeoLocation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the finished search task of {@link SearchPage} to its result handler.
 */
public final class SearchResultsCompleteHandler implements OnCompleteListener {
   public final List productIndexes;
   public final GeoLocation selectedCoordinates;
   public final double maxRange;
   public final SearchPage page;
   public final MutableState showResults;

   /**
    * The constructor takes an ArrayList but stores it as a List. The reference itself is kept, so
    * changes the caller makes to that list later are visible when the task completes.
    */
   public SearchResultsCompleteHandler(ArrayList productIndexes, GeoLocation selectedCoordinates, double maxRange, SearchPage page, MutableState showResults) {
      this.productIndexes = productIndexes;
      this.selectedCoordinates = selectedCoordinates;
      this.maxRange = maxRange;
      this.page = page;
      this.showResults = showResults;
   }

   @Override
   public final void onComplete(Task task) {
      SearchPage$onCreateView$1$1.onSearchTasksComplete(this.productIndexes, this.selectedCoordinates, this.maxRange, this.page, this.showResults, task);
   }
}
