// Stands in for androidx.compose.ui.geometry.f: Compose UI's Size helpers (served, but an internal or compiled form that plain Kotlin cannot name) under their shrunk name: a size packed in a long keeps the width in the high 32 bits and the height in the low 32 bits, each as float bits; the field d is the unspecified size (both NaN), d() gives the width, b() the height.
package androidx.compose.ui.geometry;

public final class f {
    public static final long d = 0x7FC000007FC00000L;

    public static float d(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize >> 32));
    }

    public static float b(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize & 0xFFFFFFFFL));
    }

    private f() {
    }
}
