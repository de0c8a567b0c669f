// Stand-in for androidx.camera.core.UseCase (CameraX, not served): a use case is bound to the stand-in camera or not.
package androidx.camera.core;

public abstract class UseCase {
    private boolean bound;

    UseCase() {
    }

    /** Set by the stand-in ProcessCameraProvider. */
    public void setBound(boolean bound) {
        this.bound = bound;
        onBoundChanged();
    }

    public boolean isBound() {
        return bound;
    }

    void onBoundChanged() {
    }
}
