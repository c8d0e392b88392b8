// Stands in for androidx.compose.ui.text.font.g (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): Font under
// its shrunk name: a() is its weight, c() its style (m.c for italic). g.a is the loader that turns a font into a
// typeface.
package androidx.compose.ui.text.font

interface g {
    fun a(): s

    fun c(): Int

    interface a {
        fun a(font: g): Any?
    }
}
