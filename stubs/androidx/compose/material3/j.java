// Stands in for androidx.compose.material3.j: Compose Material 3's button dimensions (six dp values), an internal of Jetpack Compose (served, but an internal or compiled form that plain Kotlin cannot name) under its shrunk name; it only keeps the values it was made with.
package androidx.compose.material3;

public final class j {
    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;

    public j(float a, float b, float c, float d, float e, float f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
