// Stands in for androidx.compose.ui.platform.o1 (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name):
// ViewConfiguration under its shrunk name: the touch slop and timeouts a composed view works with.
package androidx.compose.ui.platform

interface o1 {
    val touchSlop: Float
}
