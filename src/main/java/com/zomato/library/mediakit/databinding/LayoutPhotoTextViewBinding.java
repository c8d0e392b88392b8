package com.zomato.library.mediakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.zomato.library.mediakit.photos.album.PhotoAlbumItem;
import com.zomato.ui.android.nitro.textViewNew.TextViewViewModel;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.zimageloader.ZImageLoader;

/**
 * Binds layout_photo_text_view, a row with an image, a title and (for an album) its photo count, to a
 * TextViewViewModel. The view model is observed, so a new item set on it rebinds the image, title and count.
 * Bit 1 is the view model and bit 2 the full invalidation.
 */
public final class LayoutPhotoTextViewBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 to 3 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    public final ZRoundedImageView image;
    public final ZTextView title;
    public final ZTextView subtitle;
    protected TextViewViewModel mViewModel;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.image, 1);
        sViewIds.put(R.id.title, 2);
        sViewIds.put(R.id.subtitle, 3);
    }

    public LayoutPhotoTextViewBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array, one slot for the root and one for each bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private LayoutPhotoTextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.image = (ZRoundedImageView) bindings[1];
        this.title = (ZTextView) bindings[2];
        this.subtitle = (ZTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutPhotoTextViewBinding bind(View view) {
        return (LayoutPhotoTextViewBinding) ViewDataBinding.bind(null, view, R.layout.layout_photo_text_view);
    }

    public void setViewModel(TextViewViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(759);
        super.requestRebind();
    }

    public TextViewViewModel getViewModel() {
        return this.mViewModel;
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 759:
                setViewModel((TextViewViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An observed variable that reports a change marks its own bit dirty.
        if (fieldId != 0) {
            return false;
        }
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change made while binding schedules a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextViewViewModel viewModel = this.mViewModel;
        String title = null;
        String count = null;
        String imageUrl = null;
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                title = viewModel.getTitle();
                imageUrl = viewModel.getImageUrl();
                if (viewModel.getData() instanceof PhotoAlbumItem) {
                    count = ((PhotoAlbumItem) viewModel.getData()).getCountText();
                }
            }
            ZImageLoader.loadImage(imageUrl, this.image);
            this.title.setText(title);
            this.subtitle.setText(count);
        }
    }
}
