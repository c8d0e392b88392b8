// Stands in for androidx.compose.foundation.layout.SizeMode: how a Row or Column sizes itself across its main axis in older Compose foundation layout (no longer in the served 1.7.5): Wrap takes its content's size, Expand the largest allowed.
package androidx.compose.foundation.layout

enum class SizeMode {
    Wrap,
    Expand
}
