package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A section of a restaurant's menu (for example "Recommended" or "Starters") with its categories.
 * A menu that is not active disables the steppers of its items, showing [disabledStepperText].
 */
public class ZMenu implements Serializable {

    @SerializedName("id") @Expose
    private String id;

    @SerializedName("name") @Expose
    private String name;

    @SerializedName("menu_tab_id") @Expose
    private String menuTabId;

    /** Set on menus the server builds for the user, e.g. "in_your_cart" ({@link DynamicMenuType}). */
    @SerializedName("dynamic_menu_type") @Expose
    private String dynamicMenuType;

    @SerializedName("item_count") @Expose
    private int itemCount;

    @SerializedName("is_favorite") @Expose
    private boolean isFavorite;

    @SerializedName("is_hidden") @Expose
    private boolean isHidden;

    @SerializedName("is_collapsible") @Expose
    private boolean isCollapsible;

    @SerializedName("is_expanded_by_default") @Expose
    private boolean isExpandedByDefault;

    @SerializedName("is_active") @Expose
    private Boolean isActive;

    @SerializedName("disabled_stepper_text") @Expose
    private String disabledStepperText;

    /** Id of the ad category this menu shows, used to track ad impressions; null for plain menus. */
    @SerializedName("ad_category") @Expose
    private String adCategory;

    @SerializedName("display_timing") @Expose
    private DisplayTiming displayTiming;

    @SerializedName("offer_data") @Expose
    private BaseOfferData offerData;

    @SerializedName("title_prefix_icon") @Expose
    private IconData titlePrefixIcon;

    @SerializedName("image") @Expose
    private ImageData image;


    @SerializedName("item_display_config") @Expose
    private MenuItemDisplayConfigData itemDisplayConfigData;

    @SerializedName("categories") @Expose
    private ArrayList<ZMenuCategory.Container> categoryContainers;

    private transient ArrayList<ZMenuCategory> categories;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public String getDynamicMenuType() { return dynamicMenuType; }
    public void setName(String name) { this.name = name; }

    public String getMenuTabId() { return menuTabId; }
    public void setMenuTabId(String menuTabId) { this.menuTabId = menuTabId; }

    public int getItemCount() { return itemCount; }
    public void setItemCount(int itemCount) { this.itemCount = itemCount; }

    public boolean isFavorite() { return isFavorite; }

    /** Whether this is the menu of the user's liked dishes (the favourite category that likes add to). */
    public boolean isMenuForDishLikedFlow() { return isFavorite; }
    public void setFavorite(boolean favorite) { isFavorite = favorite; }

    public boolean isHidden() { return isHidden; }
    public void setHidden(boolean hidden) { isHidden = hidden; }

    public boolean isCollapsible() { return isCollapsible; }
    public void setCollapsible(boolean collapsible) { isCollapsible = collapsible; }

    public boolean isExpandedByDefault() { return isExpandedByDefault; }
    public void setExpandedByDefault(boolean expanded) { isExpandedByDefault = expanded; }

    /** Null when the server did not say; only an explicit false disables the steppers. */
    public Boolean isActive() { return isActive; }
    public void setActive(Boolean active) { isActive = active; }

    public String getDisabledStepperText() { return disabledStepperText; }
    public void setDisabledStepperText(String text) { disabledStepperText = text; }

    public String getAdCategory() { return adCategory; }
    public void setAdCategory(String adCategory) { this.adCategory = adCategory; }

    /** When this menu is served (for example "Available 7 pm - 11 pm"), shown under its header. */
    public DisplayTiming getDisplayTiming() { return displayTiming; }

    /** An offer on this menu; its title links from the header when it has a click action. */
    public BaseOfferData getOfferData() { return offerData; }

    public IconData getTitlePrefixIcon() { return titlePrefixIcon; }
    public void setTitlePrefixIcon(IconData icon) { titlePrefixIcon = icon; }

    public ImageData getImage() { return image; }
    public void setImage(ImageData image) { this.image = image; }


    public MenuItemDisplayConfigData getItemDisplayConfigData() { return itemDisplayConfigData; }
    public void setItemDisplayConfigData(MenuItemDisplayConfigData data) { itemDisplayConfigData = data; }

    /** The categories, unwrapped from their JSON containers on first use. */
    public ArrayList<ZMenuCategory> getCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
            if (categoryContainers != null) {
                for (ZMenuCategory.Container container : categoryContainers) {
                    if (container != null && container.getCategory() != null) {
                        categories.add(container.getCategory());
                    }
                }
            }
        }
        return categories;
    }
    public void setCategories(ArrayList<ZMenuCategory> categories) { this.categories = categories; }

    /** The JSON wrapper the menu API puts around each menu: {"menu": {...}}. */
    public static class Container implements Serializable {
        @SerializedName("menu") @Expose
        private ZMenu menu;

        public ZMenu getMenu() { return menu; }
        public void setMenu(ZMenu menu) { this.menu = menu; }
    }

    /** The serving hours of a menu, as the text to display. */
    public static class DisplayTiming implements Serializable {
        @SerializedName("display_text") @Expose
        private TextData displayTextData;

        public TextData getDisplayTextData() { return displayTextData; }
    }
}
