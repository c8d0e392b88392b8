package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel;

/**
 * Binding of the item_res_menu_thumb layout, the restaurant page's menu thumbnail strip. Its
 * variable is the strip's {@link MenuThumbViewModel}; the root is the strip itself.
 */
public final class ItemResMenuThumbBinding extends ViewDataBinding {

    /** The layout this binding is for. */
    public static final int id = R.layout.item_res_menu_thumb;

    private MenuThumbViewModel viewModel;

    private ItemResMenuThumbBinding(View root) {
        super((Object) null, root, 0);
        setRootTag(root);
    }

    /** Binds an inflated item_res_menu_thumb. */
    public static ItemResMenuThumbBinding bind(View view) {
        return new ItemResMenuThumbBinding(view);
    }

    public MenuThumbViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MenuThumbViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof MenuThumbViewModel) {
            setViewModel((MenuThumbViewModel) variable);
            return true;
        }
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
