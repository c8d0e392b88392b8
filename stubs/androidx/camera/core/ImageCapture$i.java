// Stands in for androidx.camera.core.ImageCapture$i: CameraX's image-capture request pipeline under its shrunk name (the served camera-core has no public class for it); e is the processor a request is handed to (a(request)), which has no camera here and drops it.
package androidx.camera.core;

public final class ImageCapture$i {
    public final Processor e = new Processor();

    public static final class Processor {
        public void a(x0 request) {
        }
    }
}
