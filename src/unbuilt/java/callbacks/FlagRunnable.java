/*
 * A Runnable that passes a stored target and boolean to one of four static methods chosen by
 * branch, first casting target to the type that method expects. A target of the wrong type throws
 * ClassCastException only when run executes.
 */
package callbacks;

import android.view.View;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.AudioStreamImpl;

import com.google.android.material.internal.ViewUtils;
import com.google.firebase.firestore.core.FirestoreClient;

public final class FlagRunnable implements Runnable {
    public final int branch;
    public final Object target;
    public final boolean enabled;

    public FlagRunnable(int branch, Object obj, boolean v) {
        this.branch = branch;
        target = obj;
        enabled = v;
    }

    @Override
    public void run() {
        switch (branch) {
            case 0:
                Camera2CameraControl.g((Camera2CameraControl) target, enabled);
                break;
            case 1:
                AudioStreamImpl.a((AudioStream.AudioStreamCallback) target, enabled);
                break;
            case 2:
                ViewUtils.a((View) target, enabled);
                break;
            // Branch 3 and above, and any negative branch, reach this call, so target must then be
            // a FirestoreClient.
            default:
                FirestoreClient.s((FirestoreClient) target, enabled);
                break;
        }
    }

}
