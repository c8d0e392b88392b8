// Stands in for androidx.compose.foundation.layout.c0: the row/column parent data (weight a) of Compose foundation layout, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch.
package androidx.compose.foundation.layout;

public class c0 {
    public float a;
}
