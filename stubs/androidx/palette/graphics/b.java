// Stands in for androidx.palette.graphics.b: the palette library (not served here) under its shrunk name; the program only implements its listener interface d (with no call of its own in the first commit), so d is kept as a marker.
package androidx.palette.graphics;

public final class b {
    private b() {
    }

    public interface d {
    }
}
