// Stands in for androidx.compose.ui.graphics.s: Compose UI's canvas helper, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch. a.a(canvas, enable) sets a reorder barrier; nothing is drawn here.
package androidx.compose.ui.graphics;

public final class s {
    public static final class Helper {
        public void a(Object canvas, boolean enable) {
        }
    }

    public static final Helper a = new Helper();
}
