// Stands in for androidx.compose.ui.unit.j (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): TextUnit helpers
// under their shrunk name: a text unit packed in a long keeps its type in the high bits and its value as float
// bits in the low 32 bits; b() gives the type, c() the value.
package androidx.compose.ui.unit;

public final class j {
    public static long b(long packed) {
        return packed & 0xFF00000000L;
    }

    public static float c(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }

    private j() {
    }
}
