// Stands in for androidx.cardview.widget.a: CardView's shrunk delegate (the card as its shadow helper sees it:
// the card, the card's background drawable, and the shadow padding setter). The served CardView keeps this type
// package-private and unnamed, so callers outside the library reach it only under the shrunk name.
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

public abstract class a {
    /** The card's background drawable (a rounded rectangle, {@link b}). */
    public Drawable a;

    /** The card this delegate belongs to. */
    public abstract CardView getCardView();

    /** Sets the padding the card keeps around its content for the shadow. */
    public abstract void a(int left, int top, int right, int bottom);
}
