// Stands in for androidx.compose.ui.layout.j: a measurable of Compose UI layout, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch. b() gives its parent data.
package androidx.compose.ui.layout;

public interface j {
    Object b();
}
