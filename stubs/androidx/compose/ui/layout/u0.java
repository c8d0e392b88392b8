// Stands in for androidx.compose.ui.layout.u0: a Compose UI layout interface, an internal of Jetpack Compose (not on this build's class path) under its shrunk name; the stand-in holds only what callers touch. a(a) is called with the slot ids.
package androidx.compose.ui.layout;

public interface u0 {
    final class a {
    }

    void a(a slotIds);
}
