package com.zomato.ui.lib.organisms.snippets.media;

import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData;
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data;

/**
 * A video played in a media snippet, with all the player's settings (audio focus and screen-on
 * flags included).
 */
public class MediaSnippetType1VideoData extends VideoAllControlsType1Data {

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
