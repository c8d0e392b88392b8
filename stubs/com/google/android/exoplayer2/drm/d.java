// Stands in for com.google.android.exoplayer2.drm.d: an ExoPlayer DRM callback interface under its shrunk name that
// the app's merged dispatcher declares. Its callers call none of its methods, so the stand-in declares none.
package com.google.android.exoplayer2.drm;

public interface d {
}
