package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

/**
 * Binds activity_editorial_review: the content with its video list, the status bar spacer and toolbar,
 * the overlay and the bottom bar. The view model variable is left out until EditorialReviewViewModel
 * compiles; the only dirty bit is the full invalidation, 1.
 */
public final class ActivityEditorialReviewBinding extends EditorialReviewBinding {
    /**
     * Maps view ids to slots 1 to 6 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.content_container, 1);
        sViewIds.put(R.id.video_container, 2);
        sViewIds.put(R.id.header_view, 3);
        sViewIds.put(R.id.toolbar_view, 4);
        sViewIds.put(R.id.overlay, 5);
        sViewIds.put(R.id.bottom_bar, 6);
    }

    public ActivityEditorialReviewBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    private ActivityEditorialReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (Container) bindings[2], (View) bindings[3], (Toolbar) bindings[4], (View) bindings[5], (LinearLayout) bindings[6]);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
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
