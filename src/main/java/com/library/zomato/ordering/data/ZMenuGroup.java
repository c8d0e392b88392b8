package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.deprecated.combo.ComboSelectionDetails;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A customisation group of a menu item (for example "Choose your base"): the items offered and
 * how many of them may be picked, from [min] to [max] inclusive.
 */
public class ZMenuGroup implements Serializable {

    @SerializedName("id") @Expose
    private String id;

    @SerializedName("name") @Expose
    private String name;

    @SerializedName("label") @Expose
    private String label;

    @SerializedName("min") @Expose
    private int min;

    @SerializedName("max") @Expose
    private int max;

    /** For a combo slot: the action text and the error popups of this slot. */
    @SerializedName("combo_selection_details") @Expose
    private ComboSelectionDetails comboSelectionDetails;

    @SerializedName("items") @Expose
    private ArrayList<ZMenuItem> items = new ArrayList<>();

    public ZMenuGroup() {
    }

    /** A copy whose items are copies too, keeping each item's quantity and selection. */
    public ZMenuGroup(ZMenuGroup group) {
        this.id = group.id;
        this.name = group.name;
        this.label = group.label;
        this.min = group.min;
        this.max = group.max;
        this.comboSelectionDetails = group.comboSelectionDetails;
        this.collapseData = group.collapseData;
        this.items = new ArrayList<>();
        if (group.items != null) {
            for (ZMenuItem item : group.items) {
                this.items.add(new ZMenuItem(item, item.getQuantity(), item.getIsSelected()));
            }
        }
    }

    @SerializedName("collapse_data") @Expose
    private ZMenuCategory.CollapseData collapseData;

    /** How many of the group's options stay visible before "show more"; null when all show. */
    public ZMenuCategory.CollapseData getCollapseData() { return collapseData; }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public ComboSelectionDetails getComboSelectionDetails() { return comboSelectionDetails; }
    public void setName(String name) { this.name = name; }

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }

    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }

    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }

    public ArrayList<ZMenuItem> getItems() { return items; }
    public void setItems(ArrayList<ZMenuItem> items) { this.items = items; }

    /** The JSON wrapper the menu API puts around each group: {"group": {...}}. */
    public static class Container implements Serializable {
        @SerializedName("group") @Expose
        private ZMenuGroup group;

        public ZMenuGroup getGroup() { return group; }
        public void setGroup(ZMenuGroup group) { this.group = group; }
    }
}
