package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the data binding mapper builds for {@code layout_image_text_snippet_type_2}; it is
 * the same image tile and title as {@link SnippetImageTextType2Binding}.
 */
public class LayoutImageTextSnippetType2Binding extends SnippetImageTextType2Binding {

    /** Binds the first of {@code roots}, the layout's root view. */
    public LayoutImageTextSnippetType2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        super(bindingComponent, roots[0]);
    }
}
