// Stands in for androidx.compose.foundation.f: the border modifier element of Compose foundation, an internal of Jetpack Compose (not on this build's class path) under its shrunk name; the stand-in holds only what callers touch.
package androidx.compose.foundation;

public class f {
}
