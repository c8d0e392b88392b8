package com.zomato.ui.lib.organisms.snippets.scratchcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.image.AnimationData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.lib.snippets.SnippetResponseData;
import java.io.Serializable;

/**
 * The data of a scratch card blocker (type 1): the card image that flies in over the animated
 * background, and the snippet (with its id) that the page shows in place of the blocked one.
 */
public class ScratchCardBlockerDataType1 implements Serializable {

    @Expose
    @SerializedName("image")
    private ImageData image;

    @Expose
    @SerializedName("bg_animation")
    private AnimationData bgAnimationData;

    @Expose
    @SerializedName("snippet")
    private SnippetResponseData snippetResponseData;

    @Expose
    @SerializedName("snippet_id")
    private String snippetId;

    public ImageData getImage() {
        return image;
    }

    public AnimationData getBgAnimationData() {
        return bgAnimationData;
    }

    public SnippetResponseData getSnippetResponseData() {
        return snippetResponseData;
    }

    public String getSnippetId() {
        return snippetId;
    }
}
