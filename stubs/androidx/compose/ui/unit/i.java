// Stands in for androidx.compose.ui.unit.i: Compose UI's IntSize helpers, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch. b() gives the height packed in the low 32 bits.
package androidx.compose.ui.unit;

public final class i {
    public static int b(long packedSize) {
        return (int) (packedSize & 0xFFFFFFFFL);
    }
}
