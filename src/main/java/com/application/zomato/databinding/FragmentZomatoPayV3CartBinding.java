package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds fragment_zomato_pay_v3_cart: the header (title, subtitle, icons), the sticky snippet, the rows, the
 * payment retry strip, the bottom bar with its badge, and the overlay. No variable is set on it, so its one
 * dirty bit, 1, is the full invalidation.
 */
public final class FragmentZomatoPayV3CartBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 to 14 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    /**
     * The page title.
     */
    public final ZTextView title;
    /**
     * The line under the title.
     */
    public final ZTextView subtitle;
    /**
     * The icons at the right of the header.
     */
    public final LinearLayout iconsContainer;
    /**
     * Holds the snippet kept on top of the list.
     */
    public final FrameLayout stickySnippetContainer;
    /**
     * The cart rows.
     */
    public final RecyclerView recyclerView;
    /**
     * Shown when a payment failed; tapping it retries.
     */
    public final LinearLayout retryContainer;
    /**
     * The bottom bar: the label, its badge and the pay button; shown when the page has a button.
     */
    public final FrameLayout bottomContainer;
    /**
     * The badge behind the label, shown when there is badge text.
     */
    public final FrameLayout badgeContainer;
    /**
     * The badge text.
     */
    public final ZTextView badgeText;
    /**
     * The label of the bottom bar.
     */
    public final ZTextView labelText;
    /**
     * The page overlay: loader and error view with retry.
     */
    public final NitroOverlay<NitroOverlayData> overlay;
    /**
     * The amount field over the bottom of the page, with its rail of suggestions.
     */
    public final com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4 inputText;
    /**
     * Shown while the amount can be typed and the page has a button.
     */
    public final FrameLayout bottomButtonContainer;
    /**
     * The pay button, in the bottom bar.
     */
    public final com.zomato.ui.atomiclib.atom.ZButton bottomButton;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.title, 1);
        sViewIds.put(R.id.subtitle, 2);
        sViewIds.put(R.id.icons_container, 3);
        sViewIds.put(R.id.sticky_snippet_container, 4);
        sViewIds.put(R.id.recycler_view, 5);
        sViewIds.put(R.id.retry_container, 6);
        sViewIds.put(R.id.bottom_container, 7);
        sViewIds.put(R.id.badge_container, 8);
        sViewIds.put(R.id.badge_text, 9);
        sViewIds.put(R.id.label_text, 10);
        sViewIds.put(R.id.overlay, 11);
        sViewIds.put(R.id.input_text, 12);
        sViewIds.put(R.id.bottom_button_container, 13);
        sViewIds.put(R.id.bottom_button, 14);
    }

    public FragmentZomatoPayV3CartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewIds));
    }

    @SuppressWarnings("unchecked")
    private FragmentZomatoPayV3CartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.title = (ZTextView) bindings[1];
        this.subtitle = (ZTextView) bindings[2];
        this.iconsContainer = (LinearLayout) bindings[3];
        this.stickySnippetContainer = (FrameLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        this.retryContainer = (LinearLayout) bindings[6];
        this.bottomContainer = (FrameLayout) bindings[7];
        this.badgeContainer = (FrameLayout) bindings[8];
        this.badgeText = (ZTextView) bindings[9];
        this.labelText = (ZTextView) bindings[10];
        this.overlay = (NitroOverlay<NitroOverlayData>) bindings[11];
        this.inputText = (com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4) bindings[12];
        this.bottomButtonContainer = (FrameLayout) bindings[13];
        this.bottomButton = (com.zomato.ui.atomiclib.atom.ZButton) bindings[14];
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
