package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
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
}
