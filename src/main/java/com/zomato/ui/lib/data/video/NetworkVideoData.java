package com.zomato.ui.lib.data.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData;
import com.zomato.ui.lib.organisms.snippets.video.data.SnippetVideoConfig;

/** A video streamed from the network; [snippetVideoConfig] tells how a snippet plays it. */
public class NetworkVideoData extends BaseVideoData {
    @Expose @SerializedName("snippet_config")
    protected SnippetVideoConfig snippetVideoConfig;

    public SnippetVideoConfig getSnippetVideoConfig() { return snippetVideoConfig; }
}
