// Stands in for androidx.compose.ui.text.font.n (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name):
// FontSynthesis under its shrunk name: which missing font traits may be synthesized: c = weight and style,
// d = weight only, e = style only (0 = none).
package androidx.compose.ui.text.font

object n {
    const val c = 1
    const val d = 2
    const val e = 3
}
