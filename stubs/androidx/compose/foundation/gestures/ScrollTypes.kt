// Stands in for shrunk types of androidx.compose.foundation.gestures (Jetpack Compose foundation, served, but an internal or compiled form that plain Kotlin cannot name): k is a scrollable state, whose c runs a scroll block with the given priority; l is the
// scope such a block scrolls in.
package androidx.compose.foundation.gestures

import androidx.compose.foundation.MutatePriority

interface l

interface k {
    suspend fun c(priority: MutatePriority, block: suspend l.() -> Unit)
}
