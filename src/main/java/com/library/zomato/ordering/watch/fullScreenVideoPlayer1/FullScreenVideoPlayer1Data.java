package com.library.zomato.ordering.watch.fullScreenVideoPlayer1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.ui.lib.data.video.ShareData;
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20;
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data;

/**
 * One video of the full screen player (type 1). It is built from a snippet's video with
 * {@link #setFrom(NetworkVideoData)}; {@link #getParentData()} is the snippet it came from, whose
 * texts the player shows over the video. {@link #getOriginalAspectRatio()} keeps the video's own
 * ratio, since the player may change the aspect ratio when it goes full screen.
 */
public class FullScreenVideoPlayer1Data extends VideoAllControlsType1Data {

    @Expose @SerializedName("parent_data")
    private ImageTextSnippetDataType20 parentData;

    @Expose @SerializedName("original_aspect_ratio")
    private Float originalAspectRatio;

    @Expose @SerializedName("fullscreen")
    private Boolean fullscreen = false;

    @Expose @SerializedName("share_data")
    private ShareData shareData;

    /** The video this one was copied from (see {@link #setFrom(NetworkVideoData)}). */
    private NetworkVideoData from;

    public FullScreenVideoPlayer1Data() {
    }

    public ImageTextSnippetDataType20 getParentData() { return parentData; }

    public void setParentData(ImageTextSnippetDataType20 parentData) { this.parentData = parentData; }

    public Float getOriginalAspectRatio() { return originalAspectRatio; }

    public void setOriginalAspectRatio(Float originalAspectRatio) { this.originalAspectRatio = originalAspectRatio; }

    /** Whether the video fills the screen (false by default). */
    public Boolean getFullscreen() { return fullscreen; }

    public void setFullscreen(Boolean fullscreen) { this.fullscreen = fullscreen; }

    /** What the player's share button shares; the button is hidden while this is null. */
    public ShareData getShareData() { return shareData; }

    public void setShareData(ShareData shareData) { this.shareData = shareData; }

    public NetworkVideoData getFrom() { return from; }

    /** Copies the url, aspect ratio, id and play config of {@code source} and keeps it; null does nothing. */
    @Override
    public void setFrom(NetworkVideoData source) {
        if (source == null) return;
        super.setFrom(source);
        from = source;
    }
}
