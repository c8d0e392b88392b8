package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.application.zomato.R;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZSwitch;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.GenericCartButton;

/**
 * Binds fragment_generic_cart: the toolbar with its title, subtitle and right buttons, the list with
 * its shimmer and overlay, the sticky snippet and input rows at the bottom, the bottom button, the
 * cart button and the container of the no-CVV sheet. No variables, so the only dirty bit is 1.
 */
public final class FragmentGenericCartBinding extends ViewDataBinding {
    /** Maps view ids to slots 1 to 17 of the bindings array; slot 0 is the root, found by its tag. */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    public final FrameLayout rootContainer;
    public final LinearLayout toolbar;
    public final ZTextView title;
    public final ZTextView subtitle;
    public final LinearLayout rightButtonsContainer;
    public final RecyclerView recyclerView;
    public final View shimmerView;
    public final NitroOverlay<?> overlay;
    public final LinearLayout bottomStickySnippetContainer;
    public final LinearLayout bottomInputContainer;
    public final ZTextView bottomInputTitle;
    public final ZSwitch bottomInputToggle;
    public final ZButton bottomButton;
    public final GenericCartButton cartButton;
    public final FrameLayout noCvvContainer;
    /** The page's content column (toolbar, list and bottom rows), padded around the CTA. */
    public final LinearLayout container;
    /** Holds the toolbar: the top part of the sheet. */
    public final FrameLayout headerContainer;
    /** Holds the rows under the list: sticky snippet, input row, buttons and the cart button. */
    public final LinearLayout footerContainer;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.toolbar, 1);
        sViewIds.put(R.id.toolbar_title, 2);
        sViewIds.put(R.id.toolbar_subtitle, 3);
        sViewIds.put(R.id.right_buttons_container, 4);
        sViewIds.put(R.id.recycler_view, 5);
        sViewIds.put(R.id.shimmer_view, 6);
        sViewIds.put(R.id.overlay, 7);
        sViewIds.put(R.id.bottom_sticky_snippet_container, 8);
        sViewIds.put(R.id.bottom_input_container, 9);
        sViewIds.put(R.id.bottom_input_title, 10);
        sViewIds.put(R.id.bottom_input_toggle, 11);
        sViewIds.put(R.id.bottom_button, 12);
        sViewIds.put(R.id.cart_button, 13);
        sViewIds.put(R.id.no_cvv_container, 14);
        sViewIds.put(R.id.container, 15);
        sViewIds.put(R.id.header_container, 16);
        sViewIds.put(R.id.footer_container, 17);
    }

    public FragmentGenericCartBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewIds));
    }

    private FragmentGenericCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootContainer = (FrameLayout) bindings[0];
        this.toolbar = (LinearLayout) bindings[1];
        this.title = (ZTextView) bindings[2];
        this.subtitle = (ZTextView) bindings[3];
        this.rightButtonsContainer = (LinearLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        this.shimmerView = (View) bindings[6];
        this.overlay = (NitroOverlay<?>) bindings[7];
        this.bottomStickySnippetContainer = (LinearLayout) bindings[8];
        this.bottomInputContainer = (LinearLayout) bindings[9];
        this.bottomInputTitle = (ZTextView) bindings[10];
        this.bottomInputToggle = (ZSwitch) bindings[11];
        this.bottomButton = (ZButton) bindings[12];
        this.cartButton = (GenericCartButton) bindings[13];
        this.noCvvContainer = (FrameLayout) bindings[14];
        this.container = (LinearLayout) bindings[15];
        this.headerContainer = (FrameLayout) bindings[16];
        this.footerContainer = (LinearLayout) bindings[17];
        this.dirtyFlags = -1;
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is accepted.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
