// Stands in for androidx.compose.ui.text.p: Compose UI's SpanStyle, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch: three optional style attributes under their shrunk field names c, d and f, null when the style leaves them unset.
package androidx.compose.ui.text;

public final class p {
    public Object c;
    public Object d;
    public Object f;
}
