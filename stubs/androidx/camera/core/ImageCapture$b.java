// Stands in for androidx.camera.core.ImageCapture$b: CameraX's save-callback wrapper under its shrunk name (the served camera-core names it differently); it carries the caller's ImageCapture.OnImageSavedCallback as val$a.
package androidx.camera.core;

public final class ImageCapture$b {
    public final ImageCapture.OnImageSavedCallback val$a;

    public ImageCapture$b(ImageCapture.OnImageSavedCallback callback) {
        this.val$a = callback;
    }
}
