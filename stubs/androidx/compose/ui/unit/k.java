// Stands in for androidx.compose.ui.unit.k (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): TextUnitType
// under its shrunk name: c is Sp (b would be unspecified, Em the next type); a(x, y) tells whether two types are
// the same.
package androidx.compose.ui.unit;

public final class k {
    public static final long c = 0x100000000L;

    public static boolean a(long type, long other) {
        return type == other;
    }

    private k() {
    }
}
