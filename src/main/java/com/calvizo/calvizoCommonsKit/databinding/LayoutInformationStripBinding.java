/*
 * Binds a LinearLayout layout holding a single strip view of type InformationStripSnippetType.
 * inflate inflates detached, attaches to a non-null parent on request and hands the root to bind.
 * bind looks up the strip by id and throws, naming the id, if it is missing. The strip is
 * published under two field names that refer to the same object.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationStripSnippetType;

/**
 * Binds layout_information_strip: the LinearLayout slot ({@link #rootView}) that slides in and out,
 * holding the information strip.
 */
public final class LayoutInformationStripBinding implements ViewBinding {

    /**
     * Public and typed as LinearLayout; getRoot returns this same instance.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final InformationStripSnippetType informationStrip;

    /** The strip view, the same as informationStrip. */
    @NonNull
    public final InformationStripSnippetType informationStripView;

    private LayoutInformationStripBinding(@NonNull LinearLayout rootView, @NonNull InformationStripSnippetType informationStrip) {
        this.rootView = rootView;
        this.informationStrip = informationStrip;
        // Both fields point to one view, so state set through one is visible through the other.
        this.informationStripView = informationStrip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutInformationStripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates layout_information_strip into [parent] (attached when [attachToParent]) and binds it. */
    @NonNull
    public static LayoutInformationStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_information_strip, parent, false);
        // With a null parent the view is returned unattached, even if attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the inflated layout [view]; throws when its strip is missing. */
    @NonNull
    public static LayoutInformationStripBinding bind(@NonNull View view) {
        // Searches only children of the root, so a strip id placed on the root view itself would
        // not be found here.
        int id = R.id.information_strip;
        InformationStripSnippetType informationStrip = ViewBindings.findChildViewById(view, id);
        if (informationStrip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast means the root must be a LinearLayout. Otherwise bind throws ClassCastException
        // after the strip lookup has already succeeded.
        return new LayoutInformationStripBinding((LinearLayout) view, informationStrip);
    }
}
