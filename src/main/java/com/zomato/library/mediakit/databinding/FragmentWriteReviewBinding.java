package com.zomato.library.mediakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow;
import com.zomato.library.mediakit.reviews.writereview.view.ReviewPhotoRow;
import com.zomato.library.mediakit.reviews.writereview.view.ReviewToastSnippetView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

/**
 * Binds fragment_write_review: the container of the review tags, the comment field and the overlay
 * above them. No variables, so the only dirty bit is 1.
 */
public final class FragmentWriteReviewBinding extends WriteReviewBinding {
    /**
     * Maps view ids to slots 1 to 7 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tags_container, 1);
        sViewIds.put(R.id.et_comment, 2);
        sViewIds.put(R.id.overlay_view, 3);
        sViewIds.put(R.id.gallery_photo_row, 4);
        sViewIds.put(R.id.photo_row, 5);
        sViewIds.put(R.id.toast_snippet, 6);
        sViewIds.put(R.id.photo_toast_snippet, 7);
    }

    public FragmentWriteReviewBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    private FragmentWriteReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ZEditTextFinal) bindings[2], (FrameLayout) bindings[3],
                (ZGalleryPhotoRow) bindings[4], (ReviewPhotoRow) bindings[5], (ReviewToastSnippetView) bindings[6], (ReviewToastSnippetView) bindings[7]);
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
