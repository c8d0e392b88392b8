/*
 * Builds an info rail card in code inside the inflated root and exposes its five views as fields
 * for callers to fill. inflate produces the root and optionally attaches it; the constructor then
 * adds a card whose layers stack in the order they are added: the gradient first, the background
 * image over it, and the text column on top. Nothing is data bound, so the overrides report no
 * variables and no pending work.
 */
package com.zomato.ui.lib.databinding;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding of {@code layout_info_rail_type_13_item}: a card with a gradient layer and a
 * background image behind a column of top image, title and subtitle. The layout file only
 * declares the root, so the binding builds these children into it.
 */
public class LayoutInfoRailType13ItemBinding extends ViewDataBinding {

    /**
     * Starts as GONE, so it takes no space and draws nothing until a caller makes it visible; when
     * shown it sits under every other layer.
     */
    @NonNull
    public final FrameLayout bgGradientContainer;

    @NonNull
    public final ZRoundedImageView bgImage;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ZTextView subtitle;

    /** Binds the first of {@code roots}, the layout's root view. */
    public LayoutInfoRailType13ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        super(bindingComponent, roots[0], 0);
        // Tags every view in roots, not only the first, so each can be mapped back to this
        // binding.
        setRootTag(roots);
        // Children are added to the root, so a root that is not a ViewGroup throws
        // ClassCastException here.
        ViewGroup root = (ViewGroup) roots[0];
        android.content.Context context = root.getContext();
        // One base spacing value pads all four sides of the text column.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.sushi_spacing_base);

        FrameLayout card = new FrameLayout(context);
        bgGradientContainer = new FrameLayout(context);
        bgGradientContainer.setVisibility(View.GONE);
        // A FrameLayout draws its children in the order they are added, so this one is drawn
        // lowest.
        card.addView(bgGradientContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bgImage = new ZRoundedImageView(context);
        // Center-crop fills the card without distorting the image and cuts off whatever overflows.
        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(bgImage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Centers each child horizontally, so the wrap-width image sits in the middle while title
        // and subtitle span the width and center their own text.
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        image = new ZRoundedImageView(context);
        content.addView(image, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title = new ZTextView(context);
        title.setGravity(Gravity.CENTER);
        content.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        subtitle = new ZTextView(context);
        subtitle.setGravity(Gravity.CENTER);
        content.addView(subtitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added last, so it draws above both background layers.
        card.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(card, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Inflates the layout into {@code parent} (added to it when {@code attachToParent}) and binds it. */
    @NonNull
    public static LayoutInfoRailType13ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach forced to false because inflate(..., true) would return the parent,
        // not the layout root; parent still supplies layout params. The root is then attached by
        // hand only when a parent exists, so attachToParent true with a null parent leaves it
        // detached.
        View root = inflater.inflate(R.layout.layout_info_rail_type_13_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new LayoutInfoRailType13ItemBinding(null, new View[]{root});
    }

    /**
     * The layout has no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
