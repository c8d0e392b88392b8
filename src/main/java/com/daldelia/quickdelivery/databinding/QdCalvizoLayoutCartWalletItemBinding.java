/*
 * Gives typed access to one cart line's icon, title and subtitle. Only the three-argument inflate
 * exists, so each line is inflated with an explicit parent and attach choice, which fits adding
 * many rows to one container. Unlike the other bindings here, the root is kept as a plain View and
 * is never cast, so any root type works.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds qd_calvizo_layout_cart_wallet_item, one cart line of the "placing your order" sheet: an
 * icon with a title and a subtitle.
 */
public final class QdCalvizoLayoutCartWalletItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * A ZIconFontTextView rather than an ImageView, so the icon is set as a text glyph, not as a
     * drawable.
     */
    @NonNull
    public final ZIconFontTextView image;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ZTextView subtitle;

    private QdCalvizoLayoutCartWalletItemBinding(@NonNull View rootView, @NonNull ZIconFontTextView image,
                                                 @NonNull ZTextView title, @NonNull ZTextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns a plain View because the root is stored uncast; callers needing a layout type
        // must cast it themselves.
        return rootView;
    }

    @NonNull
    public static QdCalvizoLayoutCartWalletItemBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is always inflated unattached; when attachToParent is true it is then added with
        // addView, and a null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.qd_calvizo_layout_cart_wallet_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdCalvizoLayoutCartWalletItemBinding bind(@NonNull View rootView) {
        ZIconFontTextView image = rootView.findViewById(R.id.image);
        ZTextView title = rootView.findViewById(R.id.title);
        ZTextView subtitle = rootView.findViewById(R.id.subtitle);
        // All three views are required; a missing one fails the bind with a message that names
        // only the layout.
        if (image == null || title == null || subtitle == null) {
            throw new NullPointerException("Missing required view in qd_calvizo_layout_cart_wallet_item");
        }
        // rootView is passed as given, so no ClassCastException can arise from the root's type.
        return new QdCalvizoLayoutCartWalletItemBinding(rootView, image, title, subtitle);
    }
}
