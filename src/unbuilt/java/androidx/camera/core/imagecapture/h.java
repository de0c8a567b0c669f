/*
 * Wraps one of three deferred actions as a Runnable: kinds 0 and 1 expect the target to be a
 * TakePictureManager, and any other kind closes a SafeCloseImageReaderProxy, so a mismatched
 * target fails with ClassCastException only when run.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.SafeCloseImageReaderProxy;

public final class h implements Runnable {
    // Selects which call run() forwards to.
    public final int a;
    public final Object b;

    public h(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                TakePictureManager.b((TakePictureManager) this.b);
                return;
            case 1:
                ((TakePictureManager) this.b).c();
                return;
            default:
                ((SafeCloseImageReaderProxy) this.b).safeClose();
                return;
        }
    }
}
