// Stands in for androidx.camera.core.impl.e: CameraX's capture callback under its shrunk name (the served camera-core names it differently); a() and b(result) are its callbacks for a capture that ended without and with a result. Both do nothing unless overridden.
package androidx.camera.core.impl;

public abstract class e {
    public void a() {
    }

    public void b(g result) {
    }
}
