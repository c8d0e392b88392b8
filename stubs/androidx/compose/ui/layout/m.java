// Stands in for androidx.compose.ui.layout.m: the layout coordinates of Compose UI, an internal of Jetpack Compose (not on this build's class path) under its shrunk name; the stand-in holds only what callers touch. a() gives the packed size.
package androidx.compose.ui.layout;

public interface m {
    long a();
}
