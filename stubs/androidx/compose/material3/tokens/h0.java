// Stands in for androidx.compose.material3.tokens.h0: Compose Material 3's design tokens of a tag border, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch.
package androidx.compose.material3.tokens;

public final class h0 {
    public static final float d = 1f;
}
