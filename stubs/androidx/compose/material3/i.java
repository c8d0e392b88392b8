// Stands in for androidx.compose.material3.i: Compose Material 3's button colours (container, content, disabled container, disabled content), an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; it only keeps the four packed colours it was made with.
package androidx.compose.material3;

public final class i {
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;

    public i(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
    }
}
