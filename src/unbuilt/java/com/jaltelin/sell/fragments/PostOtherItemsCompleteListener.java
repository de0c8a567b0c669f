/*
 * Routes each completed Task of PostOtherItemsPage to a matching static handler on that page. The
 * tasks cover category, subcategory, detail and option loads, category prediction, and product
 * save, update or removal, and the kind given at construction selects the handler.
 */
package com.jaltelin.sell.fragments;

public final class PostOtherItemsCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    // Selects which handler the task is forwarded to.
    public final int kind;
    public final PostOtherItemsPage page;

    public PostOtherItemsCompleteListener(PostOtherItemsPage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // Handlers get the task whether it succeeded or failed; kinds 0 to 6 are explicit, and any
        // other value, such as 7 or 10, reaches the removal handler.
        switch (kind) {
            case 0:
                PostOtherItemsPage.onCategoriesLoaded(page, task);
                return;
            case 1:
                PostOtherItemsPage.onSubCategoriesLoaded(page, task);
                return;
            case 2:
                PostOtherItemsPage.onDetailsLoaded(page, task);
                return;
            case 3:
                PostOtherItemsPage.onOptionsLoaded(page, task);
                return;
            case 4:
                PostOtherItemsPage.onPredictCategoryComplete(page, task);
                return;
            case 5:
                PostOtherItemsPage.onProductSaved(page, task);
                return;
            case 6:
                PostOtherItemsPage.onProductUpdated(page, task);
                return;
            default:
                PostOtherItemsPage.onProductRemoved(page, task);
                return;
        }
    }
}
