// Stands in for androidx.compose.material3.p: Compose Material 3's colour scheme, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch.
package androidx.compose.material3;

public class p {
}
