// Stands in for androidx.camera.view.s: a CameraX view callback under its shrunk name (package-private in the served camera-view, no public counterpart); a(value) takes the surface request's update and does nothing here.
package androidx.camera.view;

public class s {
    public void a(Object value) {
    }
}
