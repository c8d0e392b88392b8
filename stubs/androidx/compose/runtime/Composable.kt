// Stands in for androidx.compose.runtime.Composable (Jetpack Compose is not on this build's class path and the
// build has no Compose compiler plugin): the marker of composable functions, with no effect here.
package androidx.compose.runtime

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable
