package com.zomato.ui.lib.organisms.snippets.video.data;

import com.zomato.ui.lib.data.video.NetworkVideoData;

/**
 * A network video shown in the player with all controls (play/pause, seek, mute, full screen).
 * It is usually built from another video's data with {@link #setFrom(NetworkVideoData)}.
 */
public class VideoAllControlsType1Data extends NetworkVideoData {

    public VideoAllControlsType1Data() {
    }

    public VideoAllControlsType1Data(NetworkVideoData source) {
        setFrom(source);
    }

    /** Copies the url, aspect ratio, id and snippet video config of {@code source}; null does nothing. */
    public void setFrom(NetworkVideoData source) {
        if (source == null) return;
        setUrl(source.getUrl());
        setAspectRatio(source.getAspectRatio());
        setId(source.getId());
        snippetVideoConfig = source.getSnippetVideoConfig();
    }
}
