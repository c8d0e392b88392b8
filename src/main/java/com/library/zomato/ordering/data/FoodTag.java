package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.TagData;

import java.io.Serializable;

/** A tag the menu defines once by [slug] (for example "veg" or "bestseller"); items refer to it by slug. */
public class FoodTag implements Serializable {

    @SerializedName("slug") @Expose
    private String slug;

    @SerializedName("tag") @Expose
    private TagData tagData;

    public String getSlug() { return slug; }
    public void setSlug(String slug) { this.slug = slug; }

    public TagData getTagData() { return tagData; }
    public void setTagData(TagData tagData) { this.tagData = tagData; }
}
