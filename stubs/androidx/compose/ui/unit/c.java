// Stands in for androidx.compose.ui.unit.c: Compose UI's Density implementation (DensityImpl, made from the screen density and the font scale), an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch.
package androidx.compose.ui.unit;

public final class c {
    public c(float density, float fontScale) {
    }
}
