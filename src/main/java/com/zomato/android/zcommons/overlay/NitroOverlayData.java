package com.zomato.android.zcommons.overlay;

import android.view.View;

import com.zomato.android.zcommons.nocontentview.NoContentViewData;

import java.io.Serializable;
import java.util.List;

/**
 * What a {@link BaseNitroOverlay} shows over a page: overlayType 0 nothing, 1 the no-content view
 * (noContentViewData, ncvType 0 no internet / 1 error, with a retry button calling ncvRefreshClickListener),
 * 2 a progress indicator (progressBarType), 3 a shimmer layout (shimmerLayoutID). sizeType tells how much of the
 * page it covers. (Declared in Java so that callers may use both property syntax and the setters.)
 */
public class NitroOverlayData implements Serializable {

    public static final int OVERLAY_TYPE_NONE = 0;
    public static final int OVERLAY_TYPE_NO_CONTENT = 1;
    public static final int OVERLAY_TYPE_PROGRESS = 2;
    public static final int OVERLAY_TYPE_SHIMMER = 3;

    private boolean shouldDimBackground;
    private int overlayType = OVERLAY_TYPE_NONE;
    private int sizeType;
    private int ncvType;
    private int progressBarType;
    private int shimmerLayoutID;
    private int backgroundColor;
    private int noContentViewType;
    private boolean shimmerDark;
    private List<String> shimmerPhrasesArray;
    private NoContentViewData noContentViewData = new NoContentViewData();
    private transient View.OnClickListener ncvRefreshClickListener;

    public NitroOverlayData() {
    }

    public NitroOverlayData(boolean shouldDimBackground) {
        this.shouldDimBackground = shouldDimBackground;
    }

    public boolean getShouldDimBackground() { return shouldDimBackground; }
    public void setShouldDimBackground(boolean shouldDimBackground) { this.shouldDimBackground = shouldDimBackground; }
    public int getOverlayType() { return overlayType; }
    public void setOverlayType(int overlayType) { this.overlayType = overlayType; }
    public int getSizeType() { return sizeType; }
    public void setSizeType(int sizeType) { this.sizeType = sizeType; }
    public int getNcvType() { return ncvType; }
    public void setNcvType(int ncvType) { this.ncvType = ncvType; }
    public int getProgressBarType() { return progressBarType; }
    public void setProgressBarType(int progressBarType) { this.progressBarType = progressBarType; }
    public int getShimmerLayoutID() { return shimmerLayoutID; }
    public void setShimmerLayoutID(int shimmerLayoutID) { this.shimmerLayoutID = shimmerLayoutID; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public int getNoContentViewType() { return noContentViewType; }
    public void setNoContentViewType(int noContentViewType) { this.noContentViewType = noContentViewType; }
    public NoContentViewData getNoContentViewData() { return noContentViewData; }
    public void setNoContentViewData(NoContentViewData noContentViewData) { this.noContentViewData = noContentViewData; }
    /** Whether the no-content view is what is shown. */
    public boolean isShowNcv() { return overlayType == OVERLAY_TYPE_NO_CONTENT; }
    /** Whether the shimmer layout is what is shown. */
    public boolean isShowShimmerView() { return overlayType == OVERLAY_TYPE_SHIMMER; }
    /** Whether the shimmer is drawn in its dark (night) colours. */
    public boolean isShimmerDark() { return shimmerDark; }
    public void setShimmerDark(boolean shimmerDark) { this.shimmerDark = shimmerDark; }
    /** Phrases the shimmer shows one after another while loading; null shows none. */
    public List<String> getShimmerPhrasesArray() { return shimmerPhrasesArray; }
    public void setShimmerPhrasesArray(List<String> shimmerPhrasesArray) { this.shimmerPhrasesArray = shimmerPhrasesArray; }
    public View.OnClickListener getNcvRefreshClickListener() { return ncvRefreshClickListener; }
    public void setNcvRefreshClickListener(View.OnClickListener listener) { this.ncvRefreshClickListener = listener; }
}
