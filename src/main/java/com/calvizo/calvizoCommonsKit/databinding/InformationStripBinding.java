/*
 * Wraps a layout whose root is a FrameLayout and exposes the data row, image, title and confetti
 * animation as typed fields. Callers either inflate the layout through one of the two inflate
 * methods or bind an already inflated view. Both inflate paths end in bind, which looks up the
 * four children in order and throws naming the first missing id. The root is stored twice, as
 * rootView for getRoot and as container for callers.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds information_strip: the root FrameLayout ({@link #container}), the row with the rule set's
 * image and title ({@link #viewData}) and the confetti animation over it.
 */
public final class InformationStripBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout viewData;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ZLottieAnimationView confetti;

    private InformationStripBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout viewData,
            @NonNull ZRoundedImageView image, @NonNull ZTextView title, @NonNull ZLottieAnimationView confetti) {
        this.rootView = rootView;
        // container is the same object as rootView, not a separate child, so changes made through
        // either field affect the one FrameLayout.
        this.container = rootView;
        this.viewData = viewData;
        this.image = image;
        this.title = title;
        this.confetti = confetti;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the XML root's layout params are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static InformationStripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates information_strip into [parent] (attached when [attachToParent]) and binds it. */
    @NonNull
    public static InformationStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching. The parent still supplies layout
        // params, but the returned view is the layout root itself, which bind needs; addView then
        // attaches it separately.
        View root = inflater.inflate(R.layout.information_strip, parent, false);
        // A null parent skips attaching even when attachToParent is true, and the view is returned
        // unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the inflated layout [view]; throws when one of its views is missing. */
    @NonNull
    public static InformationStripBinding bind(@NonNull View view) {
        int id = R.id.view_data;
        LinearLayout viewData = ViewBindings.findChildViewById(view, id);
        if (viewData != null) {
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = R.id.title;
                ZTextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    id = R.id.confetti;
                    ZLottieAnimationView confetti = ViewBindings.findChildViewById(view, id);
                    if (confetti != null) {
                        // Reached only after all four children are found; the cast requires the
                        // root to be a FrameLayout.
                        return new InformationStripBinding((FrameLayout) view, viewData, image, title, confetti);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
