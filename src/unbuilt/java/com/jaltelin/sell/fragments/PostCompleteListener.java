/*
 * Delivers a completed category-loading Task to whichever posting page created the listener,
 * stored as a plain Fragment and cast back according to kind.
 */
package com.jaltelin.sell.fragments;

public final class PostCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    // Selects which page handler the task is forwarded to.
    public final int kind;
    public final androidx.fragment.app.Fragment delegate;

    public PostCompleteListener(androidx.fragment.app.Fragment delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // The cast must match kind: a PostMobilePage stored with kind 0 would throw
        // ClassCastException, and kinds 4 and up, or below 0, all cast to PostYardPage.
        switch (kind) {
            case 0:
                PostHomePage.onCategoryLoaded((PostHomePage) delegate, task);
                return;
            case 1:
                PostMobilePage.onCategoryLoaded((PostMobilePage) delegate, task);
                return;
            case 2:
                PostTabletPage.onCategoryLoaded((PostTabletPage) delegate, task);
                return;
            case 3:
                PostVehiclePage.onCategoryLoaded((PostVehiclePage) delegate, task);
                return;
            default:
                PostYardPage.onCategoryLoaded((PostYardPage) delegate, task);
                return;
        }
    }
}
