/*
 * Runnable that passes a captured state-callback wrapper and camera device to one of three static
 * methods of that wrapper. The kind fixed at construction picks the method: 0 selects d, 1 selects
 * a, and every other value selects b. Posting the instance to an executor makes that call on the
 * executor's thread.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

public final class h implements Runnable {
    public final CameraDevice c;
    public final int a;
    public final CameraDeviceCompat.StateCallbackExecutorWrapper b;

    public h(CameraDeviceCompat.StateCallbackExecutorWrapper stateCallbackExecutorWrapper, CameraDevice cameraDevice, int kind) {
        // Values other than 0 and 1 are not rejected; they reach the default branch.
        this.a = kind;
        this.b = stateCallbackExecutorWrapper;
        this.c = cameraDevice;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                CameraDeviceCompat.StateCallbackExecutorWrapper.d(this.b, this.c);
                return;
            case 1:
                CameraDeviceCompat.StateCallbackExecutorWrapper.a(this.b, this.c);
                return;
            default:
                CameraDeviceCompat.StateCallbackExecutorWrapper.b(this.b, this.c);
                return;
        }
    }
}
