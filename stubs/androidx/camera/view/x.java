// Stands in for androidx.camera.view.x: CameraX's SurfaceView implementation of PreviewView under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch. Its g holds the pending frame-update listener.
package androidx.camera.view;

public class x {
    public Object g;
    /** The SurfaceView it draws into. */
    public android.view.SurfaceView e;
    /** Its surface-request helper. */
    public final Helper f_3 = new Helper();

    /** Holds the pending surface request b and its resolution a_5; d marks a surface already made. */
    public static class Helper {
        public androidx.camera.core.SurfaceRequest b;
        public android.util.Size a_5;
        public boolean d;

        /** Drops the request it held; nothing else to release here. */
        public void a() {
            b = null;
        }

        /** Whether the surface could be made at once; never here. */
        public boolean b() {
            return false;
        }
    }
}
