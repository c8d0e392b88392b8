// Stands in for androidx.compose.ui.text.font.e (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): the
// platform font loader under its shrunk name, which loads fonts through the resource loader it is given.
package androidx.compose.ui.text.font

class e(@JvmField val a: g.a)
