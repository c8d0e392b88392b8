// Stands in for androidx.compose.ui.unit.g: Compose UI's IntOffset helpers, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch. c() gives the y offset packed in the low 32 bits.
package androidx.compose.ui.unit;

public final class g {
    public static int c(long packedOffset) {
        return (int) (packedOffset & 0xFFFFFFFFL);
    }
}
