// Stands in for androidx.camera.core.impl.SessionConfig$c: a SessionConfig callback of CameraX under its shrunk name (the served camera-core has no public class for it); b() is its step, with no camera here nothing to do.
package androidx.camera.core.impl;

public final class SessionConfig$c {
    public void b() {
    }
}
