// Stands in for androidx.cardview.widget.c: the shrunk shadow drawable's statics that CardView's padding code
// reads: a, cos 45 degrees (the share of a corner that a rounded corner leaves uncovered is 1 - a); b, the
// shadow's vertical multiplier; and a(shadow, radius, forCorners), the vertical padding a card keeps for its
// shadow (b times the shadow size, plus the uncovered corner share of the radius when corners are padded).
// The served library keeps this class package-private.
package androidx.cardview.widget;

public final class c {
    public static final double a = Math.cos(Math.toRadians(45));
    public static final float b = 1.5f;

    private c() {
    }

    public static float a(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * b + (1 - a) * cornerRadius);
        }
        return maxShadowSize * b;
    }
}
