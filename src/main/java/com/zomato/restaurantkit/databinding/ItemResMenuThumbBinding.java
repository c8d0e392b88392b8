package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel;
import com.zomato.zimageloader.ZImageLoader;

/**
 * Binding of the item_res_menu_thumb layout, the restaurant page's menu thumbnail strip. Its
 * variable is the strip's {@link MenuThumbViewModel}; the root is the strip itself.
 */
public final class ItemResMenuThumbBinding extends ViewDataBinding {

    /** The layout this binding is for. */
    public static final int id = R.layout.item_res_menu_thumb;

    /** The page thumbnails, in page order. */
    public final ImageView[] menuThumbs;

    /** The "see all" row, shown when there are more pages than thumbnails. */
    public final TextView menuThumbSeeAll;

    private MenuThumbViewModel viewModel;

    private long mDirtyFlags = -1;

    private ItemResMenuThumbBinding(View root) {
        super((Object) null, root, 1);
        menuThumbs = new ImageView[] {
                root.findViewById(R.id.menu_thumb_0),
                root.findViewById(R.id.menu_thumb_1),
                root.findViewById(R.id.menu_thumb_2),
                root.findViewById(R.id.menu_thumb_3),
                root.findViewById(R.id.menu_thumb_4)
        };
        menuThumbSeeAll = root.findViewById(R.id.menu_thumb_see_all);
        for (int i = 0; i < menuThumbs.length; i++) {
            final int position = i;
            menuThumbs[i].setOnClickListener(v -> {
                if (viewModel != null) {
                    viewModel.onMenuPageClick(position);
                }
            });
        }
        // "See all" opens the menu from its first page.
        menuThumbSeeAll.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onMenuPageClick(0);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    /** Binds an inflated item_res_menu_thumb. */
    public static ItemResMenuThumbBinding bind(View view) {
        return new ItemResMenuThumbBinding(view);
    }

    public MenuThumbViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MenuThumbViewModel viewModel) {
        // The view model is observed, so a new item set on it marks the strip for rebinding.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        MenuThumbViewModel vm = viewModel;
        for (int i = 0; i < menuThumbs.length; i++) {
            ImageView thumb = menuThumbs[i];
            if (vm != null && vm.hasPage(i)) {
                thumb.setVisibility(View.VISIBLE);
                ZImageLoader.loadImage(vm.getPageUrl(i), thumb);
            } else {
                thumb.setVisibility(View.GONE);
            }
        }
        boolean more = vm != null && vm.hasMorePages();
        menuThumbSeeAll.setText(vm != null ? vm.getBottomText() : "");
        menuThumbSeeAll.setVisibility(more ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
