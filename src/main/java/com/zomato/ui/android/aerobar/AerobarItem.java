/*
 * Describes one aerobar as the aerobar API sends it, read from JSON by Gson, where a missing key
 * leaves its field null. AeroBarData.cloneFromAeroBarItemData copies most fields into the bar that
 * is shown, and AerobarClickListener falls back to the three deeplinks here when the bar's own are
 * null.
 */
package com.zomato.ui.android.aerobar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;

/**
 * One aerobar sent by the aerobar API: what it shows and opens, and how long it cools down after
 * being seen or tapped ([cooldownPeriod], in seconds) and how often it may be seen or tapped at
 * all ([maxShowCount]).
 */
public class AerobarItem implements Serializable {
    @SerializedName("id") @Expose
    public String aerobarId;
    @SerializedName("type") @Expose
    public String type;
    @SerializedName("title") @Expose
    public String title;
    @SerializedName("subtitle") @Expose
    public String subtitle;
    @SerializedName("title_data") @Expose
    public TextData titleData;
    @SerializedName("subtitle_data") @Expose
    public TextData subtitleData;
    @SerializedName("subtitle1_data") @Expose
    public TextData subtitle1Data;
    @SerializedName("image_url") @Expose
    public String imageUrl;
    @SerializedName("lottie_url") @Expose
    public String lottieUrl;
    @SerializedName("deeplink") @Expose
    public String deeplink;
    /**
     * The left icon shows only when this has text; the right action text works the same way for
     * the right icon.
     */
    @SerializedName("left_action_text") @Expose
    public String leftActionText;
    @SerializedName("left_deeplink") @Expose
    public String leftDeeplink;
    @SerializedName("right_action_text") @Expose
    public String rightActionText;
    @SerializedName("compound_button_title") @Expose
    public TextData compoundButtonTitle;
    @SerializedName("compound_button_subtitle") @Expose
    public TextData compoundButtonSubtitle;
    @SerializedName("compound_button_bg_color") @Expose
    public ColorData compoundButtonBgColor;
    @SerializedName("compound_button_border_color") @Expose
    public ColorData compoundButtonBorderColor;
    @SerializedName("compound_deeplink") @Expose
    public String compoundDeeplink;
    /**
     * When copied, a null here counts as false.
     */
    @SerializedName("show_rating_snippet") @Expose
    public Boolean showRatingSnippet;
    /**
     * When copied, a null here counts as true, so a bar persists unless told otherwise;
     * completeTappable follows the same rule.
     */
    @SerializedName("is_persistent") @Expose
    public Boolean persistent;
    @SerializedName("is_complete_tappable") @Expose
    public Boolean completeTappable;
    @SerializedName("cooldown_period") @Expose
    public CountLimit cooldownPeriod;
    /**
     * Only the tap limit is copied, as a long, into AeroBarData.maxTapCount.
     */
    @SerializedName("max_show_count") @Expose
    public CountLimit maxShowCount;
    @SerializedName("cta_flag_data") @Expose
    public AeroBarApiDataV2.CTAFlagData ctaFlagData;

    /** A limit for impressions and for taps. */
    public static class CountLimit implements Serializable {
        @SerializedName("impression") @Expose
        public Integer impression;
        /**
         * May be null; cloneFromAeroBarItemData checks before unboxing it.
         */
        @SerializedName("tap") @Expose
        public Integer tap;
    }
}
