package com.zomato.edition.address.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer;
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration;

import java.io.Serializable;
import java.util.List;

/**
 * The message banner of the address page: its snippets ([items], as the server types them) and the
 * spacing the page gives the banner.
 */
public class EditionAddressMessageBanner implements Serializable {

    @SerializedName("items")
    @Expose
    private List<EditionGenericListDeserializer.TypeData> items;

    private transient SpacingConfiguration spacingConfiguration;

    public List<EditionGenericListDeserializer.TypeData> getItems() {
        return items;
    }

    public SpacingConfiguration getSpacingConfiguration() {
        return spacingConfiguration;
    }

    public void setSpacingConfiguration(SpacingConfiguration spacingConfiguration) {
        this.spacingConfiguration = spacingConfiguration;
    }
}
