package com.library.zomato.ordering.location.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.ZLatLng;
import com.zomato.zdatakit.response.Place;

import java.io.Serializable;
import java.util.List;

/**
 * A location the user picked or the app detected: a saved address ([addressId] non-zero), a
 * detected place ([locationId]) or an area entity ([entityId], [entityType]), with the point on the
 * map ([entityLatitude], [entityLongitude]) and the texts shown for it.
 */
public class ZomatoLocation implements Serializable {
    @SerializedName("address_id") @Expose
    private int addressId;

    @SerializedName("location_id") @Expose
    private Integer locationId;

    @SerializedName("entity_id") @Expose
    private int entityId;

    @SerializedName("entity_type") @Expose
    private String entityType;

    @SerializedName("entity_name") @Expose
    private String entityName;

    @SerializedName("entity_title") @Expose
    private String entityTitle;

    @SerializedName("entity_subtitle") @Expose
    private String entitySubtitle;

    @SerializedName("entity_latitude") @Expose
    private double entityLatitude;

    @SerializedName("entity_longitude") @Expose
    private double entityLongitude;

    @SerializedName("location_type") @Expose
    private String locationType;

    @SerializedName("place") @Expose
    private Place place;

    @SerializedName("is_order_location") @Expose
    private int isOrderLocation;

    @SerializedName("city_id") @Expose
    private int cityId;

    @SerializedName("city") @Expose
    private City city;

    @SerializedName("display_title") @Expose
    private String displayTitle;

    @SerializedName("display_subtitle") @Expose
    private String displaySubtitle;

    @SerializedName("entity_name_alias") @Expose
    private String entityNameAlias;

    @SerializedName("location_alias") @Expose
    private String locationAlias;

    @SerializedName("user_defined_latitude") @Expose
    private Double userDefinedLatitude;

    @SerializedName("user_defined_longitude") @Expose
    private Double userDefinedLongitude;

    @SerializedName("delivery_subzone_alias_id") @Expose
    private String deliverySubzoneAliasId;

    @SerializedName("distance_text") @Expose
    private String distanceText;

    @SerializedName("location_prompt") @Expose
    private LocationPrompt locationPrompt;

    /** Whether the location should be fetched again before it is used; not sent by the server. */
    private transient boolean shouldRefresh;

    /** The action that produced the location (for example "navigate_to_map"); not sent by the server. */
    /** The coordinates of the location the server resolved the pin to. */
    @SerializedName("location_latitude") @Expose
    private Double locationLatitude;

    @SerializedName("location_longitude") @Expose
    private Double locationLongitude;

    @SerializedName("is_google_search_enabled") @Expose
    private Boolean isGoogleSearchEnabled;

    /** The icon shown with the location in lists (e.g. home, work). */
    @SerializedName("icon") @Expose
    private String icon;

    /** The distance from the user, in the unit of [distanceText]. */
    @SerializedName("distance") @Expose
    private Double distance;

    @SerializedName("lat") @Expose
    private Double lat;

    @SerializedName("lon") @Expose
    private Double lon;

    private transient String actionType;

    /** Whether the location was picked on the map; not sent by the server. */
    private transient boolean mapFlow;

    public Double getLocationLatitude() { return locationLatitude; }
    public void setLocationLatitude(Double locationLatitude) { this.locationLatitude = locationLatitude; }

    public Double getLocationLongitude() { return locationLongitude; }
    public void setLocationLongitude(Double locationLongitude) { this.locationLongitude = locationLongitude; }

    public Boolean getIsGoogleSearchEnabled() { return isGoogleSearchEnabled; }
    public void setIsGoogleSearchEnabled(Boolean isGoogleSearchEnabled) { this.isGoogleSearchEnabled = isGoogleSearchEnabled; }

    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }

    public Double getDistance() { return distance; }
    public void setDistance(Double distance) { this.distance = distance; }

    public Double getLat() { return lat; }
    public void setLat(Double lat) { this.lat = lat; }

    public Double getLon() { return lon; }
    public void setLon(Double lon) { this.lon = lon; }

    /** The location's latitude: the pin the user placed, else the entity's. */
    public double getLatitude() { return userDefinedLatitude != null ? userDefinedLatitude : entityLatitude; }

    /** The location's longitude: the pin the user placed, else the entity's. */
    public double getLongitude() { return userDefinedLongitude != null ? userDefinedLongitude : entityLongitude; }

    /** Whether the user placed (confirmed) the pin of this location themselves. */
    public boolean isConfirmedByUser() { return userDefinedLatitude != null && userDefinedLongitude != null; }

    public int getAddressId() { return addressId; }
    public void setAddressId(int addressId) { this.addressId = addressId; }

    public Integer getLocationId() { return locationId; }
    public void setLocationId(Integer locationId) { this.locationId = locationId; }

    public int getEntityId() { return entityId; }
    public void setEntityId(int entityId) { this.entityId = entityId; }

    public String getEntityType() { return entityType; }
    public void setEntityType(String entityType) { this.entityType = entityType; }

    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }

    public String getEntityTitle() { return entityTitle; }
    public void setEntityTitle(String entityTitle) { this.entityTitle = entityTitle; }

    public String getEntitySubtitle() { return entitySubtitle; }
    public void setEntitySubtitle(String entitySubtitle) { this.entitySubtitle = entitySubtitle; }

    public double getEntityLatitude() { return entityLatitude; }
    public void setEntityLatitude(double entityLatitude) { this.entityLatitude = entityLatitude; }

    public double getEntityLongitude() { return entityLongitude; }
    public void setEntityLongitude(double entityLongitude) { this.entityLongitude = entityLongitude; }

    public String getLocationType() { return locationType; }
    public void setLocationType(String locationType) { this.locationType = locationType; }

    public Place getPlace() { return place; }
    public void setPlace(Place place) { this.place = place; }

    public int getIsOrderLocation() { return isOrderLocation; }
    public void setIsOrderLocation(int isOrderLocation) { this.isOrderLocation = isOrderLocation; }

    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }

    public City getCity() { return city; }
    public void setCity(City city) { this.city = city; }

    public String getDisplayTitle() { return displayTitle; }
    public void setDisplayTitle(String displayTitle) { this.displayTitle = displayTitle; }

    public String getDisplaySubtitle() { return displaySubtitle; }
    public void setDisplaySubtitle(String displaySubtitle) { this.displaySubtitle = displaySubtitle; }

    public String getEntityNameAlias() { return entityNameAlias; }
    public void setEntityNameAlias(String entityNameAlias) { this.entityNameAlias = entityNameAlias; }

    public String getLocationAlias() { return locationAlias; }
    public void setLocationAlias(String locationAlias) { this.locationAlias = locationAlias; }

    public Double getUserDefinedLatitude() { return userDefinedLatitude; }
    public void setUserDefinedLatitude(Double userDefinedLatitude) { this.userDefinedLatitude = userDefinedLatitude; }

    public Double getUserDefinedLongitude() { return userDefinedLongitude; }
    public void setUserDefinedLongitude(Double userDefinedLongitude) { this.userDefinedLongitude = userDefinedLongitude; }

    public String getDeliverySubzoneAliasId() { return deliverySubzoneAliasId; }
    public void setDeliverySubzoneAliasId(String deliverySubzoneAliasId) { this.deliverySubzoneAliasId = deliverySubzoneAliasId; }

    public String getDistanceText() { return distanceText; }
    public void setDistanceText(String distanceText) { this.distanceText = distanceText; }

    public LocationPrompt getLocationPrompt() { return locationPrompt; }
    public void setLocationPrompt(LocationPrompt locationPrompt) { this.locationPrompt = locationPrompt; }

    public boolean getShouldRefresh() { return shouldRefresh; }
    public void setShouldRefresh(boolean shouldRefresh) { this.shouldRefresh = shouldRefresh; }

    public String getActionType() { return actionType; }
    public void setActionType(String actionType) { this.actionType = actionType; }

    public boolean getMapFlow() { return mapFlow; }
    public void setMapFlow(boolean mapFlow) { this.mapFlow = mapFlow; }

    /** The point of the location: the user's own pin when they placed one, else the entity's point. */
    public ZLatLng getLatLng() {
        if (userDefinedLatitude != null && userDefinedLongitude != null) {
            return new ZLatLng(userDefinedLatitude, userDefinedLongitude);
        }
        return new ZLatLng(entityLatitude, entityLongitude);
    }

    /** A prompt asking the user to update their location (sent as a click action). */
    public static class LocationPrompt implements Serializable {
    }

    /**
     * How far a new address pin may be snapped to a known place, for GPS readings whose accuracy
     * (in metres) lies from [minAccuracy] up to [maxAccuracy].
     */
    public static class SnappingConfig implements Serializable {
        @SerializedName("min_accuracy") @Expose
        private int minAccuracy;

        @SerializedName("max_accuracy") @Expose
        private int maxAccuracy;

        @SerializedName("snapping_radius") @Expose
        private int snappingRadius;

        public int getMinAccuracy() { return minAccuracy; }
        public int getMaxAccuracy() { return maxAccuracy; }
        public int getSnappingRadius() { return snappingRadius; }
    }

    /** The snapping configs the server sends for each flow. */
    public static class GPSSnappingConfig implements Serializable {
        @SerializedName("add_address") @Expose
        private List<SnappingConfig> addAddressConfig;

        public List<SnappingConfig> getAddAddressConfig() { return addAddressConfig; }

        /** The first config whose accuracy range holds [accuracy], or null when none does. */
        public static SnappingConfig findSnappingConfig(int accuracy, List<SnappingConfig> configs) {
            if (configs == null) return null;
            for (SnappingConfig config : configs) {
                if (config != null && accuracy >= config.getMinAccuracy() && accuracy <= config.getMaxAccuracy()) {
                    return config;
                }
            }
            return null;
        }
    }
}
