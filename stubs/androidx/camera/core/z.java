// Stands in for androidx.camera.core.z: CameraX's image analysis use case under its shrunk name (the served camera-core names it differently); z.a is the analyzer, handed each image to analyse.
package androidx.camera.core;

public final class z {
    public interface a {
        void a(n1 image);
    }
}
