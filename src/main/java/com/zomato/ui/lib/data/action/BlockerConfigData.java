/*
 * Holds an immutable id and type pair read from JSON by Gson, with value equality and hashing over
 * both fields.
 */
package com.zomato.ui.lib.data.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Identifies a blocker and says of which type it is. */
public class BlockerConfigData implements Serializable {

    @Expose
    @SerializedName("id")
    private final String id;

    @Expose
    @SerializedName("type")
    private final String type;

    /**
     * Both fields start as null here; Gson fills the final fields by reflection when it
     * deserializes.
     */
    public BlockerConfigData() {
        this(null, null);
    }

    public BlockerConfigData(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BlockerConfigData)) return false;
        BlockerConfigData that = (BlockerConfigData) o;
        // Objects.equals treats two null ids or types as equal, so two default instances compare
        // equal and hash alike.
        return java.util.Objects.equals(id, that.id) && java.util.Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, type);
    }
}
