// Stands in for androidx.compose.material3.c2: Material 3's text-field colours under their shrunk name, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name); the indicator colours are packed colours: g focused, h unfocused, i error, j_2 disabled.
package androidx.compose.material3;

public class c2 {
    public long g;
    public long h;
    public long i;
    public long j_2;
}
