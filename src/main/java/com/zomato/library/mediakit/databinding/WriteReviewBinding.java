package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow;
import com.zomato.library.mediakit.reviews.writereview.view.ReviewPhotoRow;
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTextField;
import com.zomato.library.mediakit.reviews.writereview.view.ReviewToastSnippetView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

/**
 * The write review page: the tag container, the comment field and the overlay.
 */
public abstract class WriteReviewBinding extends ViewDataBinding {
    public final LinearLayout tagsContainer;
    public final ZEditTextFinal etComment;
    public final FrameLayout overlayView;
    /** The comment field with the tags written in it. */
    public final ReviewTextField etReviewText;
    /** The picked media, and the photos attached to the review. */
    public final ZGalleryPhotoRow galleryPhotoRow;
    public final ReviewPhotoRow photoRow;
    /** The page's toast, and the toast about its photos. */
    public final ReviewToastSnippetView toastSnippet;
    public final ReviewToastSnippetView photoToastSnippet;

    protected WriteReviewBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout tagsContainer, ZEditTextFinal etComment, FrameLayout overlayView,
            ZGalleryPhotoRow galleryPhotoRow, ReviewPhotoRow photoRow, ReviewToastSnippetView toastSnippet, ReviewToastSnippetView photoToastSnippet) {
        super(bindingComponent, root, localFieldCount);
        this.tagsContainer = tagsContainer;
        this.etComment = etComment;
        this.overlayView = overlayView;
        this.etReviewText = new ReviewTextField(etComment);
        this.galleryPhotoRow = galleryPhotoRow;
        this.photoRow = photoRow;
        this.toastSnippet = toastSnippet;
        this.photoToastSnippet = photoToastSnippet;
    }
}
