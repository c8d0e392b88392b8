// Stands in for androidx.camera.core.e: CameraX's immutable image info under its shrunk name (the served camera-core names it differently): a tag bundle, a timestamp and a rotation.
package androidx.camera.core;

import androidx.camera.core.impl.TagBundle;

public final class e {
    public final TagBundle a;
    public final long b;
    public final int c;

    public e(TagBundle tagBundle, long timestamp, int rotationDegrees) {
        this.a = tagBundle;
        this.b = timestamp;
        this.c = rotationDegrees;
    }
}
