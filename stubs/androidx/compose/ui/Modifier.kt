// Stands in for androidx.compose.ui.Modifier (Jetpack Compose UI, not on this build's class path): the chain of
// layout and behaviour decorations of a composable; here only the empty modifier and chaining exist.
package androidx.compose.ui

interface Modifier {
    fun then(other: Modifier): Modifier = if (other === Modifier) this else other

    companion object : Modifier {
        override fun then(other: Modifier): Modifier = other
    }
}
