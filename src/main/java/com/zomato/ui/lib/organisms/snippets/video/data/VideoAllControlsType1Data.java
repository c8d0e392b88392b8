package com.zomato.ui.lib.organisms.snippets.video.data;

import com.zomato.ui.lib.data.video.NetworkVideoData;

/**
 * A network video shown in the player with all controls (play/pause, seek, mute, full screen).
 * It is usually built from another video's data with {@link #setFrom(NetworkVideoData)}.
 */
public class VideoAllControlsType1Data extends NetworkVideoData {
    private Boolean shouldTakeAudioFocus = true;
    private Boolean shouldKeepScreenOn = true;

    public VideoAllControlsType1Data() {
    }

    public VideoAllControlsType1Data(NetworkVideoData source) {
        setFrom(source);
    }

    /** Whether playing this video takes the audio focus (true by default). */
    public Boolean getShouldTakeAudioFocus() { return shouldTakeAudioFocus; }

    public void setShouldTakeAudioFocus(Boolean shouldTakeAudioFocus) { this.shouldTakeAudioFocus = shouldTakeAudioFocus; }

    /** Whether the screen stays on while this video plays (true by default). */
    public Boolean getShouldKeepScreenOn() { return shouldKeepScreenOn; }

    public void setShouldKeepScreenOn(Boolean shouldKeepScreenOn) { this.shouldKeepScreenOn = shouldKeepScreenOn; }

    /** Copies the url, aspect ratio, id and snippet video config of {@code source}; null does nothing. */
    public void setFrom(NetworkVideoData source) {
        if (source == null) return;
        setUrl(source.getUrl());
        setAspectRatio(source.getAspectRatio());
        setId(source.getId());
        snippetVideoConfig = source.getSnippetVideoConfig();
    }
}
