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

    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }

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
}
