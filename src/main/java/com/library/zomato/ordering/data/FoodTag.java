package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.image.ImageData;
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

    @SerializedName("image") @Expose
    private ImageData image;

    @SerializedName("should_append_text_with_slug_image") @Expose
    private boolean shouldAppendTextWithSlugImage;

    public String getSlug() { return slug; }
    public void setSlug(String slug) { this.slug = slug; }

    public TagData getTagData() { return tagData; }
    public void setTagData(TagData tagData) { this.tagData = tagData; }

    public TextData getTitle() { return title; }
    public void setTitle(TextData title) { this.title = title; }

    /** The tag's image, shown in an item card's food tag row. */
    public ImageData getImage() { return image; }
    public void setImage(ImageData image) { this.image = image; }

    /** Whether an item card draws the tag's text next to its slug image. */
    public boolean getShouldAppendTextWithSlugImage() { return shouldAppendTextWithSlugImage; }
    public void setShouldAppendTextWithSlugImage(boolean v) { this.shouldAppendTextWithSlugImage = v; }
}
