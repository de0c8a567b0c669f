/*
 * A Resolver that, when attachCompleter is called, forwards its control and the given completer to
 * one of three static Camera2CameraControl methods chosen by branch, and returns that method's
 * result.
 */
package callbacks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ControlResolver implements CallbackToFutureAdapter.Resolver {
    public final int branch;
    public final Camera2CameraControl control;

    public ControlResolver(Camera2CameraControl c, int branch) {
        this.branch = branch;
        control = c;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (branch) {
            case 0:
                return Camera2CameraControl.e(control, completer);
            case 1:
                return Camera2CameraControl.h(control, completer);
            // Every branch except 0 and 1 reaches this call.
            default:
                return Camera2CameraControl.f(control, completer);
        }
    }

}
