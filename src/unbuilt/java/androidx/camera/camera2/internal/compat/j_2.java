/*
 * Runnable that passes a captured availability-callback wrapper and camera id string to one of two
 * static methods of that wrapper. Kind 0 selects c and every other kind selects b, so each run of
 * an instance repeats the same call.
 */
package androidx.camera.camera2.internal.compat;

public final class j_2 implements Runnable {
    public final String c;
    public final int a;
    public final CameraManagerCompat.AvailabilityCallbackExecutorWrapper b;

    public j_2(CameraManagerCompat.AvailabilityCallbackExecutorWrapper availabilityCallbackExecutorWrapper, String cameraId, int kind) {
        this.a = kind;
        this.b = availabilityCallbackExecutorWrapper;
        this.c = cameraId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                CameraManagerCompat.AvailabilityCallbackExecutorWrapper.c(this.b, this.c);
                return;
            default:
                CameraManagerCompat.AvailabilityCallbackExecutorWrapper.b(this.b, this.c);
                return;
        }
    }
}
