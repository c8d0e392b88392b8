// Stands in for androidx.compose.foundation.f: the border stroke (width in dp, packed colour) of Compose foundation, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch.
package androidx.compose.foundation;

public class f {
    public final float width;
    public final long color;

    public f(float width, long color) {
        this.width = width;
        this.color = color;
    }

    /** A stroke of [width] dp filled with the solid colour of [brush]; marker is the shrunk constructor's unused argument. */
    public f(float width, androidx.compose.ui.graphics.t0 brush, Object marker) {
        this(width, brush.a);
    }
}
