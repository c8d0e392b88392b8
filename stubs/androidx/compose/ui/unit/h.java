// Stands in for androidx.compose.ui.unit.h: Compose UI's IntRect, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch: a rectangle made from its left, top, right and bottom edges in pixels.
package androidx.compose.ui.unit;

public final class h {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public h(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
