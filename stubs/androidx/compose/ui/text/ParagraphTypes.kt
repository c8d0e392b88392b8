// Stands in for shrunk types of androidx.compose.ui.text (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name):
// d is a text laid out as several paragraphs (h_3 lists them, top to bottom); f is one of those paragraphs (a_5,
// the laid-out paragraph).
package androidx.compose.ui.text

class d(@JvmField val h_3: List<f>)

class f(@JvmField val a_5: e)
