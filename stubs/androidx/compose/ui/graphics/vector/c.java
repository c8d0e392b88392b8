// Stands in for androidx.compose.ui.graphics.vector.c: a Compose vector image under its shrunk name (Jetpack Compose is served, but an internal or compiled form that plain Kotlin cannot name); the program only keeps a nullable cache field of this type and reads no member of it.
package androidx.compose.ui.graphics.vector;

public final class c {
}
