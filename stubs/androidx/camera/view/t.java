// Stands in for androidx.camera.view.t: CameraX's preview implementation under its shrunk name (package-private in the served camera-view); a is its surface-released callback.
package androidx.camera.view;

public class t {
    public interface a {
        void a();
    }
}
