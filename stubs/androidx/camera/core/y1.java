// Stands in for androidx.camera.core.y1: a CameraX use-case helper under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package androidx.camera.core;

public class y1 {
    public void y() {
    }

    public static class f {
    }

    public static class g {
        public final Listener b = new Listener();

        /** Told about a finished stream (f); nothing here. */
        public static class Listener {
            public void a(f stream) {
            }
        }
    }
}
