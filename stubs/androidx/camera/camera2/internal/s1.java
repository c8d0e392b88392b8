// Stands in for androidx.camera.camera2.internal.s1: CameraX's Camera2 zoom control under its shrunk name (package-private in the served camera-camera2, no public counterpart). f tells whether the camera is active, c_3 holds the zoom state (d(ratio) sets it), b(state) publishes a zoom state; there is no camera here.
package androidx.camera.camera2.internal;

import androidx.annotation.Nullable;

public class s1 {
    public boolean f;
    public final State c_3 = new State();
    /** The zoom setter (e(ratio, completer) applies a zoom; no camera here, so it completes at once). */
    public final Setter e = new Setter();
    /** Its camera control (a.u(): asks for a new capture request; nothing here). */
    public final Control a = new Control();
    @Nullable
    public Object published;

    public void b(@Nullable Object zoomState) {
        published = zoomState;
    }

    public static class Setter {
        public void e(float zoomRatio, androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void> completer) {
            completer.set(null);
        }
    }

    public static class Control {
        public void u() {
        }
    }

    /** The zoom state holder. */
    public static class State {
        public float ratio = 1.0f;

        public void d(float zoomRatio) {
            ratio = zoomRatio;
        }
    }
}
