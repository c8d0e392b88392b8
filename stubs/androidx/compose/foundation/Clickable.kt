// Stands in for androidx.compose.foundation.clickable (Jetpack Compose foundation, not on this build's class
// path): marks a composable clickable; nothing is drawn here, so the modifier is returned unchanged.
package androidx.compose.foundation

import androidx.compose.ui.Modifier

fun Modifier.clickable(onClick: () -> Unit): Modifier = this
