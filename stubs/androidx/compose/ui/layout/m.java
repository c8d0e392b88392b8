// Stands in for androidx.compose.ui.layout.m: the layout coordinates of Compose UI, an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; the stand-in holds only what callers touch. a() gives the packed size, g() the parent coordinates (null at the root), e() and h() map a packed local offset into window and root coordinates, f() gives the bounding box of other coordinates within these.
package androidx.compose.ui.layout;

import androidx.compose.ui.geometry.d;

public interface m {
    long a();

    long e(long relativeToLocal);

    d f(m sourceCoordinates, boolean clipBounds);

    m g();

    long h(long relativeToLocal);
}
