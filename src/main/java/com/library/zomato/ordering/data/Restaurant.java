package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.zdatakit.restaurantModals.RestaurantLocation;

import java.io.Serializable;

/** The restaurant a menu belongs to, as sent with the menu. */
public class Restaurant implements Serializable {

    @SerializedName("id") @Expose
    private int id;

    @SerializedName("name") @Expose
    private String name;

    @SerializedName("thumb") @Expose
    private String thumbimage;

    @SerializedName("res_type") @Expose
    private String resType;

    /** The kind of store ("outlet" for grocery stores). */
    @SerializedName("store_type") @Expose
    private String storeType;

    @SerializedName("rating_editor_overall") @Expose
    private double ratingEditorOverall;

    @SerializedName("cuisines") @Expose
    private String cuisines = "";

    @SerializedName("has_online_payment") @Expose
    private boolean hasOnlinePayment;

    @SerializedName("exclusive_zomato_text") @Expose
    private String exclusiveZomatoText;

    @SerializedName("chain_id") @Expose
    private int chainID;

    @SerializedName("country_id") @Expose
    private int countryID;

    /** The restaurant's discount offer; null when it has none. */
    @SerializedName("offer") @Expose
    private RestaurantOffer offer;

    /** Where a pickup order is collected. */
    @SerializedName("pickup_address") @Expose
    private PickupAddress pickupAddress;

    @SerializedName("city") @Expose
    private String city;

    @SerializedName("cost_for_one") @Expose
    private double costForOne;

    /** The cost for two, as the restaurant's page shows it. */
    @SerializedName("cft") @Expose
    private String cft;

    @SerializedName("is_dine_kitchen_open_right_now") @Expose
    private boolean dineKitchenOpenRightNow = true;

    @SerializedName("pure_veg_config") @Expose
    private PureVegConfig pureVegConfig;

    @SerializedName("location") @Expose
    private Location location;

    @SerializedName("footer_text") @Expose
    private String footerText;

    @SerializedName("footer_image") @Expose
    private String footerImage;

    @SerializedName("footer_button") @Expose
    private ButtonData footerButton;
    /** The ISD code of the restaurant's country (e.g. 91). */
    @SerializedName("country_isd_code") @Expose
    private int countryISDCode;
    /** The restaurant takes orders right now. */
    @SerializedName("can_order") @Expose
    private boolean canOrder = true;
    @SerializedName("user_rating") @Expose
    private UserRating userRating;
    /** The cost for two as a display text (e.g. "₹400 for two"). */
    @SerializedName("cost_display") @Expose
    private String costDisplay;
    /** The average delivery time as a display text (e.g. "30 min"). */
    @SerializedName("avg_delivery_time_display") @Expose
    private String averageDeliveryTimeDisplay;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getStoreType() { return storeType; }
    public void setStoreType(String storeType) { this.storeType = storeType; }
    public String getThumbimage() { return thumbimage; }
    public String getResType() { return resType; }
    public void setResType(String resType) { this.resType = resType; }
    public double getRatingEditorOverall() { return ratingEditorOverall; }
    public String getCuisines() { return cuisines != null ? cuisines : ""; }
    public boolean isHasOnlinePayment() { return hasOnlinePayment; }
    public String getExclusiveZomatoText() { return exclusiveZomatoText; }
    public int getChainID() { return chainID; }
    public String getCity() { return city; }
    public int getCountryID() { return countryID; }
    public RestaurantOffer getOffer() { return offer; }
    public PickupAddress getPickupAddress() { return pickupAddress; }
    public double getCostForOne() { return costForOne; }
    public String getCft() { return cft; }
    public boolean isDineKitchenOpenRightNow() { return dineKitchenOpenRightNow; }
    public PureVegConfig getPureVegConfig() { return pureVegConfig; }
    public Location getLocation() { return location; }

    /** The branding line shown at the foot of the menu, with its image URL and optional button. */
    public String getFooterText() { return footerText; }
    public String getFooterImage() { return footerImage; }
    public ButtonData getFooterButton() { return footerButton; }
    public boolean canOrder() { return canOrder; }
    public int getCountryISDCode() { return countryISDCode; }
    public UserRating getUserRating() { return userRating; }
    public String getCostDisplay() { return costDisplay; }
    public String getAverageDeliveryTimeDisplay() { return averageDeliveryTimeDisplay; }

    /** The restaurant's aggregate user rating, as text (e.g. "4.2"). */
    public static class UserRating implements Serializable {
        @SerializedName("aggregate_rating") @Expose
        private String aggregateRating;

        public String getAggregateRating() { return aggregateRating; }
    }

    /** Where the restaurant is; the map image url is sent with a size that callers may drop. */
    public static class Location extends RestaurantLocation {
        /** The map image url with any "size" query parameter removed. */
        public String getMapImageUrlWithoutSize() {
            String url = getMapImageUrl();
            if (url == null) {
                return null;
            }
            return url.replaceAll("([?&])size=[^&]*&?", "$1").replaceAll("[?&]$", "");
        }
    }
}
