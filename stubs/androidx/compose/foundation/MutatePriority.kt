// Stands in for androidx.compose.foundation.MutatePriority (Jetpack Compose foundation, not on this build's class path).
package androidx.compose.foundation

enum class MutatePriority {
    Default,
    UserInput,
    PreventUserInput
}
