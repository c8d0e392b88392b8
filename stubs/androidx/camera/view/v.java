// Stands in for androidx.camera.view.v: a CameraX view helper under its shrunk name (package-private in the served camera-view, no public counterpart); b is the callback type the merged dispatcher implements (its single method is not in the first commit).
package androidx.camera.view;

public class v {
    public interface b {
    }
}
