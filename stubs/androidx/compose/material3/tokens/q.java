// Stands in for androidx.compose.material3.tokens.q: Compose Material 3's design tokens of the filled button, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch.
package androidx.compose.material3.tokens;

public final class q {
    public static final Object a = new Object();
    public static final float b = 58f;
    public static final Object d_3 = new Object();
    public static final float e = 18f;
    public static final float f = 18f;
    public static final float g = 40f;
    public static final float h = 40f;
    public static final float i = 240f;
}
