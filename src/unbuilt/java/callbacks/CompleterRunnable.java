/*
 * A Runnable that, when run, passes its stored control and completer to one of three static
 * Camera2CameraControl methods chosen by branch. The fields are final, so each instance always
 * calls the same method.
 */
package callbacks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterRunnable implements Runnable {
    public final int branch;
    public final Camera2CameraControl control;
    public final CallbackToFutureAdapter.Completer completer;

    public CompleterRunnable(Camera2CameraControl c, CallbackToFutureAdapter.Completer comp, int branch) {
        this.branch = branch;
        control = c;
        completer = comp;
    }

    @Override
    public void run() {
        switch (branch) {
            case 0:
                Camera2CameraControl.c(control, completer);
                break;
            case 1:
                Camera2CameraControl.a(control, completer);
                break;
            // Any branch other than 0 or 1, including negatives, ends up here.
            default:
                Camera2CameraControl.b(control, completer);
                break;
        }
    }

}
