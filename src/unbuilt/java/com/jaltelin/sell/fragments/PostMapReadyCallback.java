/*
 * Receives the GoogleMap once it is ready and passes it to the map set-up routine of the posting
 * page that owns it, six pages in all. The page is stored as a Fragment, so kind decides both the
 * target routine and the type the Fragment is cast back to.
 */
package com.jaltelin.sell.fragments;

public final class PostMapReadyCallback implements com.google.android.gms.maps.OnMapReadyCallback {
    // Selects which page handler the map is forwarded to.
    public final int kind;
    public final androidx.fragment.app.Fragment delegate;

    public PostMapReadyCallback(androidx.fragment.app.Fragment delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        // Kind must agree with the stored page's class, or the cast throws ClassCastException; for
        // example kind 4 expects a PostVehiclePage, and any kind from 5 up, or below 0, expects a
        // PostYardPage.
        switch (kind) {
            case 0:
                PostHomePage$onCreateView$1$3$1$3$1$4$1$27$2$1.configureMap(
                    (PostHomePage) delegate,
                    map
                );
                return;
            case 1:
                PostMobilePage$onCreateView$1$5$1$3$1$4$1$11$2$1.configureMap(
                    (PostMobilePage) delegate,
                    map
                );
                return;
            case 2:
                PostOtherItemsPage$onCreateView$1$5$1$3$1$3$1$8$2$1.configureMap(
                    (PostOtherItemsPage) delegate,
                    map
                );
                return;
            case 3:
                PostTabletPage$onCreateView$1$5$1$3$1$4$1$11$2$1.configureMap(
                    (PostTabletPage) delegate,
                    map
                );
                return;
            case 4:
                PostVehiclePage$onCreateView$1$4$1$3$1$4$1$20$2$1.configureMap(
                    (PostVehiclePage) delegate,
                    map
                );
                return;
            default:
                PostYardPage$onCreateView$1$3$1$3$1$4$1$19$2$1.configureMap(
                    (PostYardPage) delegate,
                    map
                );
                return;
        }
    }
}
