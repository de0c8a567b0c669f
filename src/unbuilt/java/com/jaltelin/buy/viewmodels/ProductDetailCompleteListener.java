/*
 * Adapts a Task completion callback to static handlers on ProductDetailViewModel. It keeps the
 * source task and the view model captured at construction and passes both, with the task that has
 * just completed, to the handler that the selector picks. Selector 0 selects
 * handleSourceTaskComplete, and every other value selects handleSourceTaskResult.
 */
package com.jaltelin.buy.viewmodels;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Routes the completed task to one of two ProductDetailViewModel handlers chosen by selector.
public final class ProductDetailCompleteListener implements OnCompleteListener {

    public final int selector;
    public final Task task;
    public final ProductDetailViewModel viewModel;

    public ProductDetailCompleteListener(Task task, ProductDetailViewModel viewModel, int i) {
        this.selector = i;
        this.task = task;
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.selector;
        ProductDetailViewModel productDetailViewModel = this.viewModel;
        // The task captured at construction can differ from the parameter, which is the task that
        // has just completed, so each handler receives both.
        Task sourceTask = this.task;
        switch (i) {
            case 0:
                ProductDetailViewModel.handleSourceTaskComplete(sourceTask, productDetailViewModel, task);
                break;
            // Any non-zero selector, negatives included, ends up here.
            default:
                ProductDetailViewModel.handleSourceTaskResult(sourceTask, productDetailViewModel, task);
                break;
        }
    }
}
