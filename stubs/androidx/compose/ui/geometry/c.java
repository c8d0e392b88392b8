// Stands in for androidx.compose.ui.geometry.c: Compose UI's Offset helpers (served, but an internal or compiled form that plain Kotlin cannot name) under their shrunk name: an offset packed in a long keeps x in the high 32 bits and y in the low 32 bits, each as float bits; c is the zero offset, e gives x, f gives y.
package androidx.compose.ui.geometry;

public final class c {
    public static final long c = 0L;

    public static float e(long packedOffset) {
        return Float.intBitsToFloat((int) (packedOffset >> 32));
    }

    public static float f(long packedOffset) {
        return Float.intBitsToFloat((int) (packedOffset & 0xFFFFFFFFL));
    }

    private c() {
    }
}
