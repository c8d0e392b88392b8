// Stands in for androidx.compose.ui.focus.FocusModifier (Jetpack Compose UI, not on this build's class path).
package androidx.compose.ui.focus

open class FocusModifier
