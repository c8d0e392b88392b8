/*
 * Keeps the credits strip's views in one object. The caller passes views it has already found, and
 * getRoot returns the LinearLayout.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds the credits strip: a checkbox, the wallet icon in its container and the text, rooted at a LinearLayout (which is also the container).
 */
public final class CreditsStripBinding implements ViewBinding {

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ZTextView text;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout rootView;

    /**
     * container is stored apart from rootView even though both are LinearLayouts. The caller may
     * pass the same view for both, and nothing here checks either for null.
     */
    public CreditsStripBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull FrameLayout imageContainer, @NonNull ImageView image, @NonNull ZTextView text, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.imageContainer = imageContainer;
        this.image = image;
        this.text = text;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
