/*
 * Holds one customisation group of an order line as Gson-mapped fields with plain getters and
 * setters. Its picked options are themselves OrderItem lines, so groups and items nest inside each
 * other.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** A customisation group of an order line (for example "Toppings") with the items picked in it. */
public class OrderGroup implements Serializable {

    @SerializedName("id") @Expose
    private String id;

    @SerializedName("name") @Expose
    private String name;

    @SerializedName("label") @Expose
    private String label;

    @SerializedName("entity_type") @Expose
    private String entityType;

    /**
     * min and max are primitive ints, so a group sent without them reads as 0. Nothing in the
     * class checks that the size of items stays between them.
     */
    @SerializedName("min") @Expose
    private int min;

    @SerializedName("max") @Expose
    private int max;

    /**
     * Starts empty, so a group without an items key has an empty list. setItems can still store
     * null.
     */
    @SerializedName("items") @Expose
    private ArrayList<OrderItem> items = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }

    public String getEntityType() { return entityType; }
    public void setEntityType(String entityType) { this.entityType = entityType; }

    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }

    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }

    public ArrayList<OrderItem> getItems() { return items; }
    public void setItems(ArrayList<OrderItem> items) { this.items = items; }
}
