package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

/**
 * The write review page: the tag container, the comment field and the overlay.
 */
public abstract class WriteReviewBinding extends ViewDataBinding {
    public final LinearLayout tagsContainer;
    public final ZEditTextFinal etComment;
    public final FrameLayout overlayView;

    protected WriteReviewBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout tagsContainer, ZEditTextFinal etComment, FrameLayout overlayView) {
        super(bindingComponent, root, localFieldCount);
        this.tagsContainer = tagsContainer;
        this.etComment = etComment;
        this.overlayView = overlayView;
    }
}
