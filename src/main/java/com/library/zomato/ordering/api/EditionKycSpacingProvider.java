/*
 * Reads cached response streams into models through the shared adapter Gson and prunes lists
 * inside parsed models. Each process method rebuilds a list of ZMenuInfo or ZTabsCollection
 * without null entries or entries whose inner object is missing. It then sets the new list back,
 * keeping order and leaving a null list null.
 */
package com.library.zomato.ordering.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.OrderPrerequisites;
import com.library.zomato.ordering.data.ZMenu;
import com.library.zomato.ordering.data.ZMenuGroup;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZTabsCollection;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.zomato.crystal.data.ZomatoCrystalUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Parsers and clean-ups that ResponseCache runs on cached API bodies: empty wrappers (a menu,
 * modifier group or tab container holding nothing) are dropped so readers meet only real entries.
 */
final class EditionKycSpacingProvider {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private EditionKycSpacingProvider() {
    }

    /** The JSON of the location search: {"location_suggestions": [...]}. */
    private static class LocationSuggestions {
        @SerializedName("location_suggestions") @Expose
        private ArrayList<ZomatoLocation> locations;
    }

    /** The suggested locations of the body; an empty list when it has none. */
    static ArrayList<ZomatoLocation> parseLocationSuggestions(InputStream inputStream) {
        // Gson yields null for an empty stream, which the check below turns into an empty list.
        LocationSuggestions suggestions = ZomatoCrystalUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), LocationSuggestions.class);
        ArrayList<ZomatoLocation> locations = new ArrayList<>();
        if (suggestions != null && suggestions.locations != null) {
            // Null entries, as from a JSON null inside the array, are skipped rather than copied.
            for (ZomatoLocation location : suggestions.locations) {
                if (location != null) {
                    locations.add(location);
                }
            }
        }
        return locations;
    }

    /**
     * menuInfo must not be null. A menu container survives only with a non-null menu, and a
     * modifier group container only with a non-null group.
     */
    static void processMenuInfo(ZMenuInfo menuInfo) {
        ArrayList<ZMenu.Container> menus = menuInfo.getMenuContainers();
        if (menus != null) {
            ArrayList<ZMenu.Container> kept = new ArrayList<>();
            for (ZMenu.Container container : menus) {
                if (container != null && container.getMenu() != null) {
                    kept.add(container);
                }
            }
            // A new list replaces the old one, so a caller still holding the old list keeps the
            // unpruned entries.
            menuInfo.setMenuContainers(kept);
        }
        ArrayList<ZMenuGroup.Container> groups = menuInfo.getModifierGroups();
        if (groups != null) {
            ArrayList<ZMenuGroup.Container> kept = new ArrayList<>();
            for (ZMenuGroup.Container container : groups) {
                if (container != null && container.getGroup() != null) {
                    kept.add(container);
                }
            }
            menuInfo.setModifierGroups(kept);
        }
    }

    /**
     * Both tab methods share withTabs and differ only in which list of tabsCollection they prune.
     */
    static void processOrderingTabs(ZTabsCollection tabsCollection) {
        tabsCollection.setOrderingTabContainers(withTabs(tabsCollection.getOrderingTabContainers()));
    }

    static void processUnratedTabs(ZTabsCollection tabsCollection) {
        tabsCollection.setUnratedTabContainers(withTabs(tabsCollection.getUnratedTabContainers()));
    }

    /**
     * Returns null for null. Otherwise, for [A with tab, null, B without tab, C with tab] it
     * returns a new list [A, C].
     */
    private static ArrayList<ZTabsCollection.TabContainer> withTabs(ArrayList<ZTabsCollection.TabContainer> containers) {
        if (containers == null) {
            return null;
        }
        ArrayList<ZTabsCollection.TabContainer> kept = new ArrayList<>();
        for (ZTabsCollection.TabContainer container : containers) {
            if (container != null && container.getTab() != null) {
                kept.add(container);
            }
        }
        return kept;
    }

    /**
     * Returns the parsed prerequisites as they are, or null for an empty body.
     */
    static OrderPrerequisites parseOrderPrerequisites(InputStream inputStream) {
        return ZomatoCrystalUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), OrderPrerequisites.class);
    }

    /** Whether the body says the call verified the number: {"verified": true}. */
    static Boolean parseCallVerification(InputStream inputStream) {
        JsonObject body = ZomatoCrystalUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), JsonObject.class);
        // A missing body, a missing key and a JSON null all count as not verified.
        JsonElement verified = body != null ? body.get("verified") : null;
        return Boolean.valueOf(verified != null && !verified.isJsonNull() && verified.getAsBoolean());
    }
}
