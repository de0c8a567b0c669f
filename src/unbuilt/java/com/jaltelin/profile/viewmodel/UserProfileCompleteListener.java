/*
 * Lets one listener class serve seven different profile loads: each instance carries the model and
 * a kind from 0 to 5 naming which UserProfileModel callback receives the completed Task, and any
 * other kind reaches the ratings callback.
 */
package com.jaltelin.profile.viewmodel;

public final class UserProfileCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final UserProfileModel model;

    public UserProfileCompleteListener(UserProfileModel viewModel, int kind) {
        this.kind = kind;
        this.model = viewModel;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // Example: kind 4 reaches the following-list handler, while kind 6, 7 or -1 all end in the
        // default ratings handler, so an unexpected value is not rejected.
        switch (kind) {
            case 0:
                UserProfileModel.onSellerProductsLoaded(model, task);
                return;
            case 1:
                UserProfileModel.onSellerSoldProductsLoaded(model, task);
                return;
            case 2:
                UserProfileModel.onUserLoaded(model, task);
                return;
            case 3:
                UserProfileModel.onFollowersLoaded(model, task);
                return;
            case 4:
                UserProfileModel.onFollowingLoaded(model, task);
                return;
            case 5:
                UserProfileModel.onReviewsLoaded(model, task);
                return;
            default:
                UserProfileModel.onRatingsLoaded(model, task);
                return;
        }
    }
}
