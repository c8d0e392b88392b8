/*
 * Builds the snippet's view tree in code when the binding is constructed: a vertical column,
 * centred horizontally, holding a padded frame with a rounded image and a centred text under it,
 * all added to the root view. The three public fields point at those views, so the children exist
 * as soon as the binding does. The data-binding hooks do nothing, since no variables or
 * expressions are bound.
 */
package com.zomato.ui.lib.databinding;

import android.content.Context;
import android.view.Gravity;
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
 * Binding of {@code layout_image_text_snippet_type_2}: an image on a tile ({@link #botImageTile})
 * with a title under it. The layout file only declares the root, so the binding builds these
 * children into it.
 */
public class SnippetImageTextType2Binding extends ViewDataBinding {

    @NonNull
    public final FrameLayout botImageTile;

    @NonNull
    public final ZRoundedImageView img;

    @NonNull
    public final ZTextView title;

    /**
     * The root must be a ViewGroup, because the finished column is added to it through a cast; any
     * other view makes this constructor throw ClassCastException.
     */
    public SnippetImageTextType2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        Context context = root.getContext();
        // One spacing value sets the tile's padding on all four sides and, halved, the gap above
        // the title: 16px gives padding 16 and margin 8, and integer division turns 15 into 7.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.sushi_spacing_base);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);

        botImageTile = new FrameLayout(context);
        botImageTile.setPadding(padding, padding, padding, padding);
        img = new ZRoundedImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image spans the tile's width at its own height, and FIT_CENTER keeps its aspect
        // ratio inside that box.
        botImageTile.addView(img, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        column.addView(botImageTile, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        title = new ZTextView(context);
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = padding / 2;
        column.addView(title, titleParams);

        ((ViewGroup) root).addView(column, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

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
