// Stands in for androidx.compose.ui.node.g: the coordinates of a Compose UI layout node, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch. c is the node's packed size (width in the high 32 bits, height in the low 32).
package androidx.compose.ui.node;

import androidx.compose.ui.layout.m;

public abstract class g implements m {
    public long c;
}
