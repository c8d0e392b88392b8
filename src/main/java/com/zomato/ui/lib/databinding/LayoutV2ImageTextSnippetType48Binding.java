package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of layout {@code layout_v2_image_text_snippet_type_48}. The layout declares no variables and no bound
 * expressions, so there is nothing to bind: the binding only holds the layout's root view.
 */
public class LayoutV2ImageTextSnippetType48Binding extends ViewDataBinding {

    /** Binds the first of {@code roots}, the layout's root view. */
    public LayoutV2ImageTextSnippetType48Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        super(bindingComponent, roots[0], 0);
        setRootTag(roots);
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
