// Stands in for androidx.camera.view.PreviewView$a: the surface provider of CameraX's PreviewView under its shrunk name (the served camera-view names it differently). No preview surface exists on this host, so a request is answered with willNotProvideSurface; its owner this$0 holds the active stream-state observer e.
package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;
import java.util.concurrent.atomic.AtomicReference;

public final class PreviewView$a {
    public static final class Owner {
        public final AtomicReference<Object> e = new AtomicReference<>();
    }

    public final Owner this$0;

    public PreviewView$a(Owner owner) {
        this.this$0 = owner;
    }

    public void a(SurfaceRequest request) {
        request.willNotProvideSurface();
    }
}
