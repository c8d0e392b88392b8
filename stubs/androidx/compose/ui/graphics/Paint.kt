// Stands in for androidx.compose.ui.graphics's Brush and Shadow (Jetpack Compose UI, not on this build's class
// path): a paint source, and a shadow (colour, offset, blur radius) drawn under text.
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Offset

abstract class Brush

class Shadow(val color: Color, val offset: Offset, val blurRadius: Float)
