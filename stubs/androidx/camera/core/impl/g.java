// Stands in for androidx.camera.core.impl.g: a CameraX internal under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package androidx.camera.core.impl;

public class g {
}
