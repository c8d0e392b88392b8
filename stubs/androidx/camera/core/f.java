// Stands in for androidx.camera.core.f: CameraX's surface request result under its shrunk name (its factory is package-private in the served camera-core): the result code (a; 4 = the camera will not use the surface) and the surface it is about (b).
package androidx.camera.core;

import android.view.Surface;

public final class f {
    public final int a;
    public final Surface b;

    public f(int resultCode, Surface surface) {
        this.a = resultCode;
        this.b = surface;
    }
}
