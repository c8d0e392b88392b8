// Stands in for androidx.camera.view.b0: CameraX's TextureView implementation of the preview view under its shrunk name (package-private in the served camera-view): the surface request it serves (h), its surface texture (g) and the listener told once the request is done (l).
package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;

public class b0 {
    public SurfaceRequest h;
    public Object g;
    public Object l;
}
