// Stands in for androidx.compose.material3.tokens.g0: Compose Material 3's design tokens of a button kind, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch.
package androidx.compose.material3.tokens;

public final class g0 {
    public static final Object a = new Object();
    public static final float b = 10f;
    public static final float d_3 = 12f;
    public static final Object e = new Object();
    public static final float f = 24f;
    public static final Object g = new Object();
    public static final float h = 1f;
}
