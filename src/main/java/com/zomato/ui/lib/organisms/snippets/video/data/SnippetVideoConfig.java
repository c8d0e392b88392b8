package com.zomato.ui.lib.organisms.snippets.video.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** How a snippet plays its video: 1 to start playing by itself ({@code autoplay}) and to show the mute button ({@code showMute}). */
public class SnippetVideoConfig implements Serializable {
    @Expose @SerializedName("autoplay")
    private Integer autoplay;

    @Expose @SerializedName("show_mute")
    private Integer showMute;

    public Integer getAutoplay() { return autoplay; }

    public void setAutoplay(Integer autoplay) { this.autoplay = autoplay; }

    public Integer getShowMute() { return showMute; }

    public void setShowMute(Integer showMute) { this.showMute = showMute; }
}
