package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.image.ImageData;

import java.io.Serializable;
import java.util.ArrayList;

/** A category inside a menu section (for example "Pizzas" under "Mains") with its items. */
public class ZMenuCategory implements Serializable {

    @SerializedName("id") @Expose
    private String id;

    @SerializedName("name") @Expose
    private String name;

    @SerializedName("item_count") @Expose
    private int itemCount;

    @SerializedName("is_collapsible") @Expose
    private boolean isCollapsible;

    @SerializedName("image") @Expose
    private ImageData image;


    @SerializedName("items") @Expose
    private ArrayList<ZMenuItem> items;

    @SerializedName("is_expanded_by_default") @Expose
    private boolean isExpandedByDefault;

    @SerializedName("is_expanded") @Expose
    private boolean isExpanded;

    @SerializedName("collapse_data") @Expose
    private CollapseData collapseData;

    @SerializedName("offer_data") @Expose
    private BaseOfferData offerData;

    /** Id of the menu this category belongs to. */
    @SerializedName("menu_id") @Expose
    private String menuId;

    /** An offer on this category; its title links from the header when it has a click action. */
    public BaseOfferData getOfferData() { return offerData; }

    public String getMenuId() { return menuId; }

    public boolean isExpandedByDefault() { return isExpandedByDefault; }

    /** Whether the user has opened the category's hidden items. */
    public boolean isExpanded() { return isExpanded; }

    /** How the category hides items behind a "show more" row; null when it shows them all. */
    public CollapseData getCollapseData() { return collapseData; }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public int getItemCount() { return itemCount; }
    public void setItemCount(int itemCount) { this.itemCount = itemCount; }

    public boolean isCollapsible() { return isCollapsible; }
    public void setCollapsible(boolean collapsible) { isCollapsible = collapsible; }

    public ImageData getImage() { return image; }
    public void setImage(ImageData image) { this.image = image; }


    public ArrayList<ZMenuItem> getItems() { return items; }
    public void setItems(ArrayList<ZMenuItem> items) { this.items = items; }

    /** The JSON wrapper the menu API puts around each category: {"category": {...}}. */
    public static class Container implements Serializable {
        @SerializedName("category") @Expose
        private ZMenuCategory category;

        public ZMenuCategory getCategory() { return category; }
        public void setCategory(ZMenuCategory category) { this.category = category; }
    }

    /**
     * The "show more" row of a collapsible list: [collapseCount] items stay visible (0 hides them
     * all), [collapseLabel] is the row's text and [id] links it to its expand config.
     */
    public static class CollapseData implements Serializable {
        @SerializedName("id") @Expose
        private String id;

        @SerializedName("collapse_count") @Expose
        private Integer collapseCount;

        @SerializedName("collapse_label") @Expose
        private TextData collapseLabel;

        public String getId() { return id; }
        public Integer getCollapseCount() { return collapseCount; }
        public TextData getCollapseLabel() { return collapseLabel; }
        public void setCollapseLabel(TextData collapseLabel) { this.collapseLabel = collapseLabel; }
    }
}
