// Stands in for androidx.compose.material3.p: Compose Material 3's colour scheme, an internal of Jetpack Compose (not on this build's class path) under its shrunk name; the stand-in holds only what callers touch.
package androidx.compose.material3;

public class p {
}
