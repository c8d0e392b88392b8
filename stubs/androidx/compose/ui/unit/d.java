// Stands in for androidx.compose.ui.unit.d: Compose UI's Dp value under its shrunk name, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name); a is the value in dp.
package androidx.compose.ui.unit;

public final class d {
    public final float a;

    public d(float value) {
        this.a = value;
    }
}
