package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the data binding mapper builds for {@code layout_text_button_snippet_type_5}; it is
 * the same button row as {@link TextButtonSnippetType5Binding}.
 */
public class LayoutTextButtonSnippetType5Binding extends TextButtonSnippetType5Binding {

    /** Binds the first of {@code roots}, the layout's root view. */
    public LayoutTextButtonSnippetType5Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        super(bindingComponent, roots[0]);
    }
}
