// Stands in for androidx.camera.core.b2: CameraX's zoom state under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package androidx.camera.core;

public interface b2 {
    /** The zoom ratio. */
    default float c() {
        return 1.0f;
    }
}
