// Stands in for androidx.compose.ui.text.font.s (Jetpack Compose UI, served, but an internal or compiled form that plain Kotlin cannot name): FontWeight
// under its shrunk name: the weight a (1..1000); h is the weight (600) from which a font counts as bold.
package androidx.compose.ui.text.font

class s(@JvmField val a: Int) : Comparable<s> {
    override fun compareTo(other: s): Int = a.compareTo(other.a)

    override fun equals(other: Any?): Boolean = other is s && other.a == a

    override fun hashCode(): Int = a

    companion object {
        @JvmField
        val h = s(600)
    }
}
