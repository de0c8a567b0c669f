/*
 * Serves as one Continuation type for three ProductDetailViewModel mappings. The selector chooses
 * mapTaskResult for 0, chainTaskResult for 1 and convertTaskResult for any other value. Whatever
 * the handler returns becomes the result of the task that continueWith or continueWithTask
 * creates, and an exception it throws fails that task.
 */
package com.jaltelin.buy.viewmodels;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

// Routes the task to one of three ProductDetailViewModel continuations chosen by selector.
public final class ProductDetailContinuation implements Continuation {

    public final int selector;
    public final ProductDetailViewModel viewModel;

    public ProductDetailContinuation(ProductDetailViewModel productDetailViewModel, int i) {
        this.selector = i;
        this.viewModel = productDetailViewModel;
    }

    @Override
    public final Object then(Task task) {
        int i = this.selector;
        ProductDetailViewModel productDetailViewModel = this.viewModel;
        switch (i) {
            case 0:
                return ProductDetailViewModel.mapTaskResult(productDetailViewModel, task);
            case 1:
                return ProductDetailViewModel.chainTaskResult(productDetailViewModel, task);
            // Any selector other than 0 or 1 ends up here, so an unexpected value runs
            // convertTaskResult rather than failing.
            default:
                return ProductDetailViewModel.convertTaskResult(productDetailViewModel, task);
        }
    }
}
