// Stands in for androidx.camera.core.a1: CameraX's logger under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package androidx.camera.core;

public final class a1 {
    public static String a(String tag) {
        return tag;
    }

    public static String b(String tag) {
        return tag;
    }
}
