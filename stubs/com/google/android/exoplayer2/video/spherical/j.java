// Stands in for com.google.android.exoplayer2.video.spherical.j: ExoPlayer's SphericalGLSurfaceView under its
// shrunk name: a = its video-surface listeners (l() = surface released), g = its surface texture, h = the surface.
package com.google.android.exoplayer2.video.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class j {
    public final CopyOnWriteArrayList<a> a = new CopyOnWriteArrayList<>();
    @androidx.annotation.Nullable public SurfaceTexture g;
    @androidx.annotation.Nullable public Surface h;

    /** Hears the view's video surface come and go. */
    public interface a {
        void l();
    }
}
