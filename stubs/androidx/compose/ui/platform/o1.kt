// Stands in for androidx.compose.ui.platform.o1 (Jetpack Compose UI, not on this build's class path):
// ViewConfiguration under its shrunk name: the touch slop and timeouts a composed view works with.
package androidx.compose.ui.platform

interface o1 {
    val touchSlop: Float
}
