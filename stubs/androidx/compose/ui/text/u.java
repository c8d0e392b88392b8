// Stands in for androidx.compose.ui.text.u: Compose UI's TextRange helpers, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch. A range packs its start in the high 32 bits and its end in the low 32 bits: c() gives the end, e() the lower of the two and d() the higher.
package androidx.compose.ui.text;

public final class u {
    public static int c(long packedRange) {
        return (int) (packedRange & 0xFFFFFFFFL);
    }

    public static int e(long packedRange) {
        return Math.min((int) (packedRange >> 32), c(packedRange));
    }

    public static int d(long packedRange) {
        return Math.max((int) (packedRange >> 32), c(packedRange));
    }
}
