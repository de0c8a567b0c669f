/*
 * Gives a successful Task's result, with a captured one-argument Kotlin callback, to one of
 * seventeen static deliver handlers spread over several posting pages and their nested handler
 * classes. Because it implements OnSuccessListener, a failed task reaches none of these handlers.
 */
package com.jaltelin.sell.fragments;

import kotlin.jvm.functions.Function1;

public final class PostSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    // Selects which handler the result is forwarded to.
    public final int kind;
    public final Function1 callback;

    public PostSuccessListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // Kinds 0 to 7 go to the nested classes named after the pages: two for mobile, two for
        // tablet and four for vehicle; kind 8 goes to MyUsedProductsPage.
        switch (kind) {
            case 0:
                PostMobilePage$onCreateView$1$5$1$3$1$4$1$3$1$1.deliverResult(result, callback);
                return;
            case 1:
                PostMobilePage$onCreateView$1$5$1$3$1$4$1$3$1$4$1.deliverResult(result, callback);
                return;
            case 2:
                PostTabletPage$onCreateView$1$5$1$3$1$4$1$3$1$1.deliverResult(result, callback);
                return;
            case 3:
                PostTabletPage$onCreateView$1$5$1$3$1$4$1$3$1$4$1.deliverResult(result, callback);
                return;
            case 4:
                PostVehiclePage$onCreateView$1$4$1$3$1$4$1$2$1$1.deliverResult(result, callback);
                return;
            case 5:
                PostVehiclePage$onCreateView$1$4$1$3$1$4$1$2$1$4$1.deliverResult(result, callback);
                return;
            case 6:
                PostVehiclePage$onCreateView$1$4$1$3$1$4$1$3$1$1.deliverResult(result, callback);
                return;
            case 7:
                PostVehiclePage$onCreateView$1$4$1$3$1$4$1$3$1$4$1.deliverResult(result, callback);
                return;
            case 8:
                MyUsedProductsPage.deliverResult(result, callback);
                return;
            // Kinds 9 to 15 reach the pages' own download-URL handlers for first and updated
            // uploads; any other value, such as 16, reaches the vehicle page's upload-result
            // handler.
            case 9:
                PostMobilePage.deliverDownloadUrl(result, callback);
                return;
            case 10:
                PostMobilePage.deliverUpdatedDownloadUrl(result, callback);
                return;
            case 11:
                PostOtherItemsPage.deliverDownloadUrl(result, callback);
                return;
            case 12:
                PostTabletPage.deliverDownloadUrl(result, callback);
                return;
            case 13:
                PostTabletPage.deliverUpdatedDownloadUrl(result, callback);
                return;
            case 14:
                PostVehiclePage.deliverDownloadUrl(result, callback);
                return;
            case 15:
                PostVehiclePage.deliverUpdatedDownloadUrl(result, callback);
                return;
            default:
                PostVehiclePage.deliverUploadResult(result, callback);
                return;
        }
    }
}
