// Stands in for androidx.compose.material.ripple.i: Compose Material's ripple host view under its shrunk name (compose-material's ripple is not on this build's class path); a(view) is its scheduled reset of the ripple state, nothing to reset here.
package androidx.compose.material.ripple;

public class i {
    public static void a(i rippleView) {
    }
}
