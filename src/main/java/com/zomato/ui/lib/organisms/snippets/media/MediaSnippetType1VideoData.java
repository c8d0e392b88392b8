package com.zomato.ui.lib.organisms.snippets.media;

import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData;

/**
 * A video played in a media snippet: a network video, plus whether playing it takes audio focus
 * and keeps the screen on (both by default).
 */
public class MediaSnippetType1VideoData extends NetworkVideoData {
    private Boolean shouldTakeAudioFocus = true;
    private Boolean shouldKeepScreenOn = true;

    public Boolean getShouldTakeAudioFocus() { return shouldTakeAudioFocus; }

    public void setShouldTakeAudioFocus(Boolean shouldTakeAudioFocus) { this.shouldTakeAudioFocus = shouldTakeAudioFocus; }

    public Boolean getShouldKeepScreenOn() { return shouldKeepScreenOn; }

    public void setShouldKeepScreenOn(Boolean shouldKeepScreenOn) { this.shouldKeepScreenOn = shouldKeepScreenOn; }

    /** Takes the url, id, aspect ratio and (for a network video) the play config of {@code other}. */
    public void setFrom(BaseVideoData other) {
        if (other == null) return;
        setUrl(other.getUrl());
        setId(other.getId());
        setAspectRatio(other.getAspectRatio());
        if (other instanceof NetworkVideoData) {
            snippetVideoConfig = ((NetworkVideoData) other).getSnippetVideoConfig();
        }
    }
}
