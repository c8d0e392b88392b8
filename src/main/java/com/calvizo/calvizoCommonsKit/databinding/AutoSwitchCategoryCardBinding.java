package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding for the two category card layouts, which share the round image (image over its
 * viewImage background): the auto-switch card (qd_layout_auto_switch_category_card, made by
 * inflate) has a title above and one below the image; the category card
 * (qd_layout_image_text_snippet_type_category_card, made by bind) has the name and the selected
 * indicator. The views a layout does not have are null.
 */
public final class AutoSwitchCategoryCardBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public final ZRoundedImageView image;

    public final View viewImage;

    public final ZTextView titleTop;

    public final ZTextView titleBottom;

    public final ZTextView tvName;

    public final View selectedIndicator;

    private AutoSwitchCategoryCardBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.image = rootView.findViewById(R.id.image);
        this.viewImage = rootView.findViewById(R.id.view_image);
        this.titleTop = rootView.findViewById(R.id.title_top);
        this.titleBottom = rootView.findViewById(R.id.title_bottom);
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.selectedIndicator = rootView.findViewById(R.id.selected_indicator);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /** Inflates the auto-switch category card into [parent] (added to it when [attachToParent]) and binds it. */
    @NonNull
    public static AutoSwitchCategoryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_layout_auto_switch_category_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated category card layout [view]; throws when it has no image. */
    @NonNull
    public static AutoSwitchCategoryCardBinding bind(@NonNull View view) {
        if (view.findViewById(R.id.image) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image)));
        }
        return new AutoSwitchCategoryCardBinding(view);
    }
}
