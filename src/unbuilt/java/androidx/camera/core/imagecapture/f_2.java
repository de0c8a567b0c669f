/*
 * Serves as the resolver for two futures built on a RequestWithCallback: kind 0 hands the
 * completer to its b method and any other kind to its a method, and whatever they return becomes
 * the future's debug label.
 */
package androidx.camera.core.imagecapture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class f_2 implements CallbackToFutureAdapter.Resolver {
    // Selects which call attachCompleter() forwards to.
    public final int a;
    public final RequestWithCallback b;

    public f_2(RequestWithCallback request, int kind) {
        this.a = kind;
        this.b = request;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.a) {
            case 0:
                return RequestWithCallback.b(this.b, completer);
            default:
                return RequestWithCallback.a(this.b, completer);
        }
    }
}
