// Stands in for androidx.compose.foundation.layout.LayoutOrientation: the main axis of Compose's Row and Column (served in foundation-layout, but internal there, so plain Kotlin cannot name it); this source takes its name with the same two entries.
package androidx.compose.foundation.layout

enum class LayoutOrientation {
    Horizontal,
    Vertical
}
