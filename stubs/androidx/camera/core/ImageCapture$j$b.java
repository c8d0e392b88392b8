// Stands in for androidx.camera.core.ImageCapture$j$b: a callback type of CameraX's image-capture request pipeline under its shrunk name (the served camera-core has no public type for it), which the program's merged dispatcher implements; its single method is not in the first commit.
package androidx.camera.core;

public interface ImageCapture$j$b {
}
