// Stand-in for androidx.camera.core.Preview (CameraX, not served): while bound, it streams to its surface provider.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
        /** Called with true when frames start to flow, false when they stop. */
        void onStreaming(boolean streaming);
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        if (surfaceProvider != null && surfaceProvider != provider) surfaceProvider.onStreaming(false);
        surfaceProvider = provider;
        onBoundChanged();
    }

    @Override
    void onBoundChanged() {
        if (surfaceProvider != null) surfaceProvider.onStreaming(isBound());
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
