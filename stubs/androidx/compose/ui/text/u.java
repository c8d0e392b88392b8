// Stands in for androidx.compose.ui.text.u: Compose UI's TextRange helpers, an internal of Jetpack Compose (not on this build's class path) under its shrunk name; the stand-in holds only what callers touch. c() gives the end packed in the low 32 bits.
package androidx.compose.ui.text;

public final class u {
    public static int c(long packedRange) {
        return (int) (packedRange & 0xFFFFFFFFL);
    }
}
