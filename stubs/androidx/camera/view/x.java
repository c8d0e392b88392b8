// Stands in for androidx.camera.view.x: CameraX's SurfaceView implementation of PreviewView under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch. Its g holds the pending frame-update listener.
package androidx.camera.view;

public class x {
    public Object g;
}
