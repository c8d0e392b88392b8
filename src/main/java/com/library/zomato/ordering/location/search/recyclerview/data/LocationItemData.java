package com.library.zomato.ordering.location.search.recyclerview.data;

import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.zomato.ui.atomiclib.data.IconData;

import java.io.Serializable;

/** A location row of the search list: a suggestion or a saved address. */
public class LocationItemData extends LocationSearchRvData implements Serializable {
    private String title;
    private String subTitle;
    private ZomatoLocation zomatoLocation;
    private IconData icon;
    private String distance;
    private int position;
    private String identifier;
    private boolean showTopSeparator;
    private boolean shouldNotifyShareButtonPosition;
    private boolean loadingShare;
    private boolean loading;
    private boolean delivers = true;

    @Override
    public int getType() { return LOCATION_ITEM; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }

    public ZomatoLocation getZomatoLocation() { return zomatoLocation; }
    public void setZomatoLocation(ZomatoLocation zomatoLocation) { this.zomatoLocation = zomatoLocation; }

    public IconData getIcon() { return icon; }
    public void setIcon(IconData icon) { this.icon = icon; }
    /** Sets the icon from a location's icon-font glyph code; null clears it. */
    public void setIcon(String iconCode) {
        if (iconCode == null) {
            this.icon = null;
        } else {
            IconData iconData = new IconData();
            iconData.setCode(iconCode);
            this.icon = iconData;
        }
    }

    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    /** Sets the distance from a location's numeric distance; null clears it. */
    public void setDistance(Double distance) { this.distance = distance == null ? null : String.valueOf(distance); }

    /** Rank of the row among the search results, for tracking. */
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }

    /** Which list the row came from, such as "searched". */
    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }

    public boolean getShowTopSeparator() { return showTopSeparator; }
    public void setShowTopSeparator(boolean showTopSeparator) { this.showTopSeparator = showTopSeparator; }

    /** Set when the screen wants to point at the share button of this row once it is laid out. */
    public boolean getShouldNotifyShareButtonPosition() { return shouldNotifyShareButtonPosition; }
    public void setShouldNotifyShareButtonPosition(boolean value) { this.shouldNotifyShareButtonPosition = value; }

    /** Set while the share link of this saved address is being fetched. */
    public boolean getLoadingShare() { return loadingShare; }
    public void setLoadingShare(boolean loadingShare) { this.loadingShare = loadingShare; }

    /** Set while the row's location is being fetched (the row shows its spinner). */
    public boolean isLoading() { return loading; }
    public void setLoading(boolean loading) { this.loading = loading; }

    /** Whether the location can be picked (it is served); true unless told otherwise. */
    public boolean getDelivers() { return delivers; }
    public void setDelivers(boolean delivers) { this.delivers = delivers; }
}
