// Stands in for androidx.camera.core.internal.i: a CameraX capture helper under its shrunk name (no public counterpart in the served camera-core); d() releases what it holds, nothing here.
package androidx.camera.core.internal;

public class i {
    public void d() {
    }
}
