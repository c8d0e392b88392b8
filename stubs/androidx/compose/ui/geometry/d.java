// Stands in for androidx.compose.ui.geometry.d: Compose UI's Rect, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch. f is the empty rectangle.
package androidx.compose.ui.geometry;

public final class d {
    public static final d f = new d(0f, 0f, 0f, 0f);

    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public d(float left, float top, float right, float bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }
}
