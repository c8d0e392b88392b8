// Stands in for androidx.camera.core.x0: CameraX's image proxy under its shrunk name (the served camera-core names it differently); i0() gives the image's info (its tag bundle and timestamp).
package androidx.camera.core;

import androidx.camera.core.impl.TagBundle;

public interface x0 {
    Info i0();

    interface Info {
        TagBundle a();

        long getTimestamp();
    }
}
