package com.zomato.ui.lib.data.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData;
import com.zomato.ui.lib.organisms.snippets.video.data.SnippetVideoConfig;

/** A video streamed from the network; [snippetVideoConfig] tells how a snippet plays it, [fullScreenVideoConfig] how the full-screen player does. */
public class NetworkVideoData extends BaseVideoData {
    @Expose @SerializedName("snippet_config")
    protected SnippetVideoConfig snippetVideoConfig;

    @Expose @SerializedName("full_screen_config")
    protected FullScreenVideoConfig fullScreenVideoConfig;

    public SnippetVideoConfig getSnippetVideoConfig() { return snippetVideoConfig; }

    /** How the full-screen player shows this video; null when the server sends none. */
    public FullScreenVideoConfig getFullScreenVideoConfig() { return fullScreenVideoConfig; }
}
