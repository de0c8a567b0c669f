/*
 * Sends a Task completion, together with the captured view model, to a static handler. Selector 0
 * calls ProductDetailViewModel.onTaskComplete, and any other value calls onUpdateTaskComplete on
 * ProductDetailViewModel$maybeUpdateProductView$1. Only the view model and the selector are
 * stored.
 */
package com.jaltelin.buy.viewmodels;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Routes the completed task to one of two handlers chosen by selector.
public final class ProductDetailTaskListener implements OnCompleteListener {

    public final int selector;
    public final ProductDetailViewModel viewModel;

    public ProductDetailTaskListener(ProductDetailViewModel productDetailViewModel, int i) {
        this.selector = i;
        this.viewModel = productDetailViewModel;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.selector;
        ProductDetailViewModel productDetailViewModel = this.viewModel;
        switch (i) {
            case 0:
                ProductDetailViewModel.onTaskComplete(productDetailViewModel, task);
                break;
            default:
                // Any non-zero selector reaches this handler, which is on a separate class and not
                // on the view model.
                ProductDetailViewModel$maybeUpdateProductView$1.onUpdateTaskComplete(productDetailViewModel, task);
                break;
        }
    }
}
