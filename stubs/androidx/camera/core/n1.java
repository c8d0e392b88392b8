// Stands in for androidx.camera.core.n1: CameraX's settable image proxy under its shrunk name (the served camera-core names it differently): an image with a resolution (null: the image's own) and the image info set on it.
package androidx.camera.core;

import android.util.Size;

public final class n1 {
    public final x0 a;
    public final Size b;
    public final e c;

    public n1(x0 image, Size resolution, e imageInfo) {
        this.a = image;
        this.b = resolution;
        this.c = imageInfo;
    }
}
