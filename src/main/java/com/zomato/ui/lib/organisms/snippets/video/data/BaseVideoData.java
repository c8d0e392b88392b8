package com.zomato.ui.lib.organisms.snippets.video.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import java.io.Serializable;

/** A video to play: where it streams from, its aspect ratio (width / height) and the thumbnail shown before it loads. */
public class BaseVideoData implements UniversalRvData, Serializable {
    @Expose @SerializedName("url")
    private String url;

    @Expose @SerializedName("aspect_ratio")
    private Float aspectRatio;

    @Expose @SerializedName("id")
    private String id;

    @Expose @SerializedName("thumbnail")
    private ImageData thumbnail;

    /** Whether the viewer paused this video; kept while the row is recycled, never sent. */
    private transient boolean isPaused;

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public Float getAspectRatio() { return aspectRatio; }

    public void setAspectRatio(Float aspectRatio) { this.aspectRatio = aspectRatio; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public ImageData getThumbnail() { return thumbnail; }

    public void setThumbnail(ImageData thumbnail) { this.thumbnail = thumbnail; }

    public boolean isPaused() { return isPaused; }

    public void setPaused(boolean paused) { this.isPaused = paused; }
}
