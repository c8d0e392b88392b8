// Stands in for androidx.compose.foundation.layout.c0: the row/column parent data (weight a) of Compose foundation layout, an internal of Jetpack Compose (not on this build's class path) under its shrunk name; the stand-in holds only what callers touch.
package androidx.compose.foundation.layout;

public class c0 {
    public float a;
}
