/*
 * Runs one of two no-argument static calls as a Runnable with no captured state: kind 0 calls
 * DefaultSurfaceProcessor.f, and any other kind calls AlarmManagerSchedulerBroadcastReceiver.a.
 */
package androidx.camera.core.processing;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class e_2 implements Runnable {
    // Selects which call run() forwards to.
    public final int a;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.f();
                return;
            default:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
        }
    }

    public e_2(int kind) {
        this.a = kind;
    }
}
