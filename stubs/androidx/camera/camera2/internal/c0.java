// Stands in for androidx.camera.camera2.internal.c0: a CameraX callback holder under its shrunk name (package-private in the served camera-camera2, no public counterpart); a is the callback type the merged dispatcher implements (its single method is not in the first commit).
package androidx.camera.camera2.internal;

public class c0 {
    public interface a {
    }
}
