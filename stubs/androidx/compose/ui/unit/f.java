// Stands in for androidx.compose.ui.unit.f (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): DpSize helpers
// under their shrunk name: a dp size packed in a long keeps the width in the high 32 bits and the height in the
// low 32 bits, each as float bits; d_3 is the unspecified size (both NaN), b() gives the width, a() the height.
package androidx.compose.ui.unit;

public final class f {
    public static final long d_3 = 0x7FC000007FC00000L;

    public static float b(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize >> 32));
    }

    public static float a(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize & 0xFFFFFFFFL));
    }

    private f() {
    }
}
