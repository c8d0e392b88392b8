// Stands in for androidx.compose.ui.node.g: a Compose UI layout node interface, an internal of Jetpack Compose (not on this build's class path) under its shrunk name; the stand-in holds only what callers touch.
package androidx.compose.ui.node;

public interface g {
}
