// Stands in for androidx.compose.ui.res.stringResource (Jetpack Compose UI, not on this build's class path):
// with no composition there is no context to read the string from, so the call fails.
package androidx.compose.ui.res

fun stringResource(id: Int): String = throw IllegalStateException("no Compose composition on this build")
