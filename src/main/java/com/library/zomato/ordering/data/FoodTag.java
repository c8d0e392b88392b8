package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;

/**
 * A tag the menu defines once by [slug] (for example "veg" or "bestseller"); items refer to it by slug. A footer
 * tag of an item card shows its [title] as a line of text.
 */
public class FoodTag implements Serializable {

    @SerializedName("slug") @Expose
    private String slug;

    @SerializedName("tag") @Expose
    private TagData tagData;

    @SerializedName("title") @Expose
    private TextData title;

    public String getSlug() { return slug; }
    public void setSlug(String slug) { this.slug = slug; }

    public TagData getTagData() { return tagData; }
    public void setTagData(TagData tagData) { this.tagData = tagData; }

    public TextData getTitle() { return title; }
    public void setTitle(TextData title) { this.title = title; }
}
