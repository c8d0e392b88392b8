package com.library.zomato.ordering.menucart.interstitial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;
import java.util.List;

/**
 * The menu interstitial's content: the page title, the recommended items with the buttons under
 * them, and its settings (whether recommendations are filtered by the menu's filters, and how many
 * items the cart must hold before it shows).
 */
public class MenuInterstitialResponse implements Serializable {
    @SerializedName("title") @Expose
    private TextData title;
    @SerializedName("bottom_buttons") @Expose
    private List<OpenAddOnRecommendationModel.BottomButtonData> bottomButtonDataList;
    @SerializedName("recommendations") @Expose
    private List<OpenAddOnRecommendationModel.RecommendedItem> recommendations;
    @SerializedName("config") @Expose
    private Config config;
    @SerializedName("modal_type") @Expose
    private String modalType;

    public TextData getTitle() { return title; }
    public List<OpenAddOnRecommendationModel.BottomButtonData> getBottomButtonDataList() { return bottomButtonDataList; }
    public List<OpenAddOnRecommendationModel.RecommendedItem> getRecommendations() { return recommendations; }
    public Config getConfig() { return config; }
    /** How the recommendations page lays its items out (grid, list, ...); null for the default. */
    public String getModalType() { return modalType; }

    /** The interstitial's settings. */
    public static class Config implements Serializable {
        @SerializedName("should_filter_recommendations") @Expose
        private Boolean shouldFilterRecommendations;
        @SerializedName("min_required_items_count") @Expose
        private Integer minRequiredItemsCount;
        @SerializedName("popup_max_impression_count") @Expose
        private Integer popupMaxImpressionCount;
        @SerializedName("should_update_cart_on_action") @Expose
        private Boolean shouldUpdateCartOnAction;
        @SerializedName("should_disable_customisation") @Expose
        private Boolean shouldDisableCustomisation;

        public Boolean getShouldFilterRecommendations() { return shouldFilterRecommendations; }
        public Integer getMinRequiredItemsCount() { return minRequiredItemsCount; }
        public Integer getPopupMaxImpressionCount() { return popupMaxImpressionCount; }
        public Boolean getShouldUpdateCartOnAction() { return shouldUpdateCartOnAction; }
        public Boolean getShouldDisableCustomisation() { return shouldDisableCustomisation; }
    }
}
