package com.zomato.ui.lib.organisms.snippets.headers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

/**
 * A page header: title and subtitle over a background image, an image, a border, and rounded top
 * corners of {@code topRadius} px when {@code shouldRoundCorners} is set. It can stick to the top
 * while the page scrolls and carry data for a floating view (for example a button).
 */
public class HeaderSnippetDataType7 extends BaseTrackingData implements UniversalRvData {
    @Expose @SerializedName("title")
    private TextData titleData;

    @Expose @SerializedName("subtitle")
    private TextData subtitleData;

    @Expose @SerializedName("image")
    private ImageData image;

    @Expose @SerializedName("bg_image")
    private ImageData bgImage;

    @Expose @SerializedName("border_color")
    private ColorData borderColor;

    @Expose @SerializedName("top_radius")
    private Float topRadius;

    @Expose @SerializedName("should_round_corners")
    private boolean shouldRoundCorners;

    @Expose @SerializedName("should_stick_on_scroll")
    private Boolean shouldStickOnScroll;

    private Object floatingViewData;

    public TextData getTitleData() { return titleData; }

    public TextData getSubtitleData() { return subtitleData; }

    public ImageData getImage() { return image; }

    public ImageData getBgImage() { return bgImage; }

    public ColorData getBorderColor() { return borderColor; }

    public Float getTopRadius() { return topRadius; }

    public boolean getShouldRoundCorners() { return shouldRoundCorners; }

    public Boolean getShouldStickOnScroll() { return shouldStickOnScroll; }

    public Object getFloatingViewData() { return floatingViewData; }
}
