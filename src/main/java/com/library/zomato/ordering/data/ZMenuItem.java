/*
 * Holds one menu dish as Gson fills it from the menu response, plus the state the cart puts on its
 * own copies: the picked quantity, the selection flag and, through the copied groups, the picked
 * customisations. The three-argument constructor is the one copy path, and clone delegates to it,
 * so a field added to the class must also be assigned there or every copy silently drops it.
 * Fields are either plain values, references that copies share with their source, or transient
 * local state that neither Gson nor Java serialization carries. The nested classes model the food
 * tags, the price display parts and the dish rating.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.StepperObject;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.library.zomato.ordering.deprecated.combo.ComboDetails;
import com.library.zomato.ordering.menucart.AdditionalInfoData;
import com.library.zomato.ordering.offlineSearchManager.alias.data.MenuSearchTrackingData;
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData;
import com.zomato.ui.android.restaurantCarousel.Media;
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A dish of a restaurant's menu as the menu API sends it, with its customisation groups. The cart
 * keeps its own copies (see the copy constructor) holding the picked quantity and customisations.
 */
public class ZMenuItem implements Serializable, Cloneable {
    /** Snippets the customisation sheet of this item shows above and below its groups. */
    @SerializedName("customization_snippets") @Expose
    private CustomizationSnippetsData customizationSnippets;

    public CustomizationSnippetsData getCustomizationSnippets() { return customizationSnippets; }
    public void setCustomizationSnippets(CustomizationSnippetsData customizationSnippets) { this.customizationSnippets = customizationSnippets; }

    /**
     * The id is copied as is, so a cart copy and the menu item it came from carry the same id and
     * can be matched by it.
     */
    @SerializedName("id") @Expose
    private String id;
    @SerializedName("name") @Expose
    private String name;
    @SerializedName("desc") @Expose
    private String desc;
    @SerializedName("sub_text") @Expose
    private String subText;
    @SerializedName("image_url") @Expose
    private String imageUrl;
    @SerializedName("image_url_thumb") @Expose
    private String imageUrlThumb;
    @SerializedName("fb_slug") @Expose
    private String fbSlug;
    @SerializedName("type") @Expose
    private String type;
    @SerializedName("item_type") @Expose
    private String itemType;
    @SerializedName("item_state") @Expose
    private String itemState;
    @SerializedName("content_description") @Expose
    private AccessibilityVoiceOverData contentDescription;
    @SerializedName("category_id") @Expose
    private String categoryId;
    @SerializedName("menu_name") @Expose
    private String menuName;
    @SerializedName("parent_menu_name") @Expose
    private String parentMenuName;
    @SerializedName("parent_menu_id") @Expose
    private String parentMenuId;
    @SerializedName("display_menu_text") @Expose
    private String displayMenuText;
    @SerializedName("bookmark_id") @Expose
    private String bookmarkId;
    @SerializedName("share_post_body") @Expose
    private String sharePostBody;
    @SerializedName("bookmark_entity_id") @Expose
    private String bookmarkEntityId;
    @SerializedName("item_listing_source") @Expose
    private String itemListingSource;
    @SerializedName("tracking_dish_type") @Expose
    private String trackingDishType;
    /**
     * fetchResIdFromVendorId does not read this field; a caller has to pass the value in.
     */
    @SerializedName("vendor_entity_id") @Expose
    private String vendorEntityId;
    @SerializedName("super_addon_source") @Expose
    private String superAddOnSource;
    @SerializedName("resultant_dietary_tag_url") @Expose
    private String resultantDietaryTagUrl;
    @SerializedName("dietary_slug_on_no_filter_applied") @Expose
    private String dietarySlugOnNoFilterApplied;
    @SerializedName("display_quantity") @Expose
    private String displayQuantity;
    /**
     * Gson leaves a primitive double at 0 when the key is absent, so a missing price and an
     * explicit 0 look the same here; the same holds for the other price fields below.
     */
    @SerializedName("price") @Expose
    private double price;
    @SerializedName("min_price") @Expose
    private double minPrice;
    @SerializedName("display_item_price") @Expose
    private double displayItemPrice;
    @SerializedName("total_price") @Expose
    private double totalPrice;
    /**
     * On a parsed menu item this is the server's value; on a copy it is replaced by the quantity
     * the copy constructor is given.
     */
    @SerializedName("quantity") @Expose
    private int quantity;
    /**
     * Nothing in this class keeps quantity at or below this limit; setQuantity stores any int, and
     * an absent key reads as 0.
     */
    @SerializedName("max_quantity") @Expose
    private int maxQuantity;
    @SerializedName("dish_category_rank") @Expose
    private int dishCategoryRank;
    @SerializedName("category_rank") @Expose
    private int categoryRank;
    /**
     * Defaults to true because Gson builds the object through the no-argument constructor, so the
     * initializer holds when the key is absent, while an explicit false from the server overrides
     * it.
     */
    @SerializedName("is_visible") @Expose
    private boolean isVisible = true;
    @SerializedName("has_detail_page") @Expose
    private boolean hasDetailPage;
    @SerializedName("is_gold_applicable") @Expose
    private boolean isGoldApplicable;
    @SerializedName("is_image_expanded") @Expose
    private boolean isImageExpanded;
    @SerializedName("is_cake_item") @Expose
    private boolean isCakeItem;
    @SerializedName("is_veg") @Expose
    private boolean isVeg;
    @SerializedName("is_recommended_item") @Expose
    private boolean isRecommendedItem;
    @SerializedName("customizable") @Expose
    private boolean customizable;
    @SerializedName("is_category_favorite") @Expose
    private boolean isCategoryFavorite;
    @SerializedName("has_linked_dishes_present") @Expose
    private boolean hasLinkedDishesPresent;
    @SerializedName("force_open_customization_bottom_sheet") @Expose
    private boolean forceOpenCustomizationBottomSheet;
    @SerializedName("disable_thumbnail") @Expose
    private boolean disableThumbnail;
    @SerializedName("disable_interaction_behaviour") @Expose
    private boolean disableInteractionBehaviour;
    /**
     * List fields are copied by reference, so a cart copy and its source share one list object;
     * editing it in place shows in both, while a setter call replaces the list on one side only.
     */
    @SerializedName("tags") @Expose
    private List<String> tags;
    @SerializedName("tag_slugs") @Expose
    private List<String> tagSlugs;

    /** Added to the cart by itself ({@link #autoAddQuantity} of it) when the menu loads. */
    @SerializedName("is_auto_add") @Expose
    private boolean isAutoAdd;

    /**
     * Read through getAutoAddQuantity and has no setter; an absent key gives 0.
     */
    @SerializedName("auto_add_quantity") @Expose
    private int autoAddQuantity;

    /** Quantity of this dish given free; added to the cart when the menu loads. */
    @SerializedName("freedish_quantity") @Expose
    private int freedishQuantity;

    /** Listed at checkout (at quantity 0) even when the user did not add it. */
    @SerializedName("always_show_on_checkout") @Expose
    private boolean isAlwaysShowOnCheckout;
    @SerializedName("pill_tag_labels") @Expose
    private List<String> pillTagLabels;
    @SerializedName("secondary_pill_tags") @Expose
    private List<String> secondaryPillTags;
    @SerializedName("footer_slugs") @Expose
    private List<String> footerSlugs;
    @SerializedName("primary_tag_slugs") @Expose
    private List<String> primaryTagSlugs;
    @SerializedName("additional_tags") @Expose
    private List<String> additionalTags;
    @SerializedName("allowed_items_id") @Expose
    private List<String> allowedItemsId;
    @SerializedName("chef_info") @Expose
    private List<String> chefInfo;
    /**
     * Starts as an empty list rather than null, but setGroups can store null, which is why the
     * copy constructor checks before iterating. getGroups returns this live list, so a caller
     * editing it changes this item's groups directly.
     */
    @SerializedName("groups") @Expose
    private ArrayList<ZMenuGroup> groups = new ArrayList<>();
    @SerializedName("offer_data") @Expose
    private BaseOfferData offerData;
    @SerializedName("cart_item_background") @Expose
    private ColorData cartItemBackground;
    @SerializedName("super_addon_tag") @Expose
    private TagData superAddonTag;
    @SerializedName("available_quantity_reached_action") @Expose
    private ActionItemData availableQuantityReachedAction;

    @SerializedName("box_details") @Expose
    private BoxDetails boxDetails;

    /**
     * A copy never takes this flag from its source item; it comes from the constructor argument,
     * and clone passes the current item's own flag.
     */
    @SerializedName("is_selected") @Expose
    private boolean isSelected;

    /**
     * Gson uses this constructor, so the field initializers (empty groups, isVisible true) are in
     * place before parsed values are written; it sets nothing else.
     */
    public ZMenuItem() {
    }

    /**
     * A copy of [item] holding [quantity] and the selection flag. Groups are copied item by item,
     * so picking customisations on the copy leaves the menu's item untouched.
     */
    public ZMenuItem(ZMenuItem item, int quantity, boolean isSelected) {
        // Fields are copied by plain assignment: primitives and immutable strings behave as
        // values, but every list and object field ends up as the same reference the source holds.
        this.id = item.id;
        this.name = item.name;
        this.desc = item.desc;
        this.subText = item.subText;
        this.imageUrl = item.imageUrl;
        this.imageUrlThumb = item.imageUrlThumb;
        this.fbSlug = item.fbSlug;
        this.type = item.type;
        this.itemType = item.itemType;
        this.itemState = item.itemState;
        this.contentDescription = item.contentDescription;
        this.categoryId = item.categoryId;
        this.menuName = item.menuName;
        this.parentMenuName = item.parentMenuName;
        this.parentMenuId = item.parentMenuId;
        this.displayMenuText = item.displayMenuText;
        this.bookmarkId = item.bookmarkId;
        this.sharePostBody = item.sharePostBody;
        this.bookmarkEntityId = item.bookmarkEntityId;
        this.itemListingSource = item.itemListingSource;
        this.trackingDishType = item.trackingDishType;
        this.vendorEntityId = item.vendorEntityId;
        this.superAddOnSource = item.superAddOnSource;
        this.resultantDietaryTagUrl = item.resultantDietaryTagUrl;
        this.dietarySlugOnNoFilterApplied = item.dietarySlugOnNoFilterApplied;
        this.displayQuantity = item.displayQuantity;
        this.price = item.price;
        this.minPrice = item.minPrice;
        this.displayItemPrice = item.displayItemPrice;
        this.totalPrice = item.totalPrice;
        // Taken from item here only to be replaced by the quantity argument at the end, so the
        // argument always decides the copy's quantity.
        this.quantity = item.quantity;
        this.maxQuantity = item.maxQuantity;
        this.dishCategoryRank = item.dishCategoryRank;
        this.categoryRank = item.categoryRank;
        this.isVisible = item.isVisible;
        this.hasDetailPage = item.hasDetailPage;
        this.isGoldApplicable = item.isGoldApplicable;
        this.isImageExpanded = item.isImageExpanded;
        this.isCakeItem = item.isCakeItem;
        this.isVeg = item.isVeg;
        this.isRecommendedItem = item.isRecommendedItem;
        this.customizable = item.customizable;
        this.isCategoryFavorite = item.isCategoryFavorite;
        this.hasLinkedDishesPresent = item.hasLinkedDishesPresent;
        this.forceOpenCustomizationBottomSheet = item.forceOpenCustomizationBottomSheet;
        this.disableThumbnail = item.disableThumbnail;
        this.disableInteractionBehaviour = item.disableInteractionBehaviour;
        this.tags = item.tags;
        this.tagSlugs = item.tagSlugs;
        this.isAutoAdd = item.isAutoAdd;
        this.autoAddQuantity = item.autoAddQuantity;
        this.freedishQuantity = item.freedishQuantity;
        this.isAlwaysShowOnCheckout = item.isAlwaysShowOnCheckout;
        this.pillTagLabels = item.pillTagLabels;
        this.secondaryPillTags = item.secondaryPillTags;
        this.footerSlugs = item.footerSlugs;
        this.primaryTagSlugs = item.primaryTagSlugs;
        this.additionalTags = item.additionalTags;
        this.allowedItemsId = item.allowedItemsId;
        this.chefInfo = item.chefInfo;
        this.offerData = item.offerData;
        this.cartItemBackground = item.cartItemBackground;
        this.superAddonTag = item.superAddonTag;
        this.availableQuantityReachedAction = item.availableQuantityReachedAction;
        // A fresh list is built even when item.groups is null, so the copy never has null groups
        // and never shares the source's list object.
        this.groups = new ArrayList<>();
        if (item.groups != null) {
            for (ZMenuGroup group : item.groups) {
                // Each group goes through the ZMenuGroup copy constructor and is appended in the
                // source order, so group positions match between copy and source.
                this.groups.add(new ZMenuGroup(group));
            }
        }
        this.boxDetails = item.boxDetails;
        // Fields declared further down the class are copied here as well; the transient
        // isDisplayed flag is not, so a new copy always starts with it false.
        this.tagImagesList = item.tagImagesList;
        this.imageTag = item.imageTag;
        this.foodLegends = item.foodLegends;
        this.trackingMetadata = item.trackingMetadata;
        this.media = item.media;
        this.stepper = item.stepper;
        this.lastCustomization = item.lastCustomization;
        this.subRes = item.subRes;
        this.displayPriceEntities = item.displayPriceEntities;
        this.zMenuDishRating = item.zMenuDishRating;
        this.comboDetails = item.comboDetails;
        this.membershipData = item.membershipData;
        this.additionalInfoData = item.additionalInfoData;
        // Search tracking is carried over, so a copy made from a search result still holds how
        // that search matched it.
        this.menuSearchTrackingData = item.menuSearchTrackingData;
        this.customizationSnippets = item.customizationSnippets;
        this.customisationTabsConfig = item.customisationTabsConfig;
        this.customisationMessageInfoList = item.customisationMessageInfoList;
        this.linkedDishesInfo = item.linkedDishesInfo;
        this.nutrition = item.nutrition;
        this.previousRatingData = item.previousRatingData;
        this.bottomButton = item.bottomButton;
        this.displaySubtitleData = item.displaySubtitleData;
        this.displaySubtitleInfoData = item.displaySubtitleInfoData;
        this.itemSecondaryInfoDataList = item.itemSecondaryInfoDataList;
        // These two come last and from the arguments, overriding the quantity copied earlier.
        this.quantity = quantity;
        this.isSelected = isSelected;
    }

    /** A copy with its own groups, keeping this item's quantity and selection. */
    @Override
    public ZMenuItem clone() {
        // Does not call super.clone, so no CloneNotSupportedException can arise and the result
        // follows the copy constructor: a new groups list, shared lists and objects elsewhere, and
        // isDisplayed false.
        return new ZMenuItem(this, quantity, isSelected);
    }

    public BoxDetails getBoxDetails() { return boxDetails; }
    public void setBoxDetails(BoxDetails boxDetails) { this.boxDetails = boxDetails; }

    /**
     * setSelected and setIsSelected both write the same field and are interchangeable.
     */
    public boolean getIsSelected() { return isSelected; }
    public void setSelected(boolean selected) { isSelected = selected; }
    public void setIsSelected(boolean selected) { isSelected = selected; }

    /** The restaurant id inside a vendor entity id of the form "type:resId" (or the id itself). */
    public String fetchResIdFromVendorId(String vendorEntityId) {
        // A null argument returns null instead of throwing.
        if (vendorEntityId == null) return null;
        // lastIndexOf keeps only the text after the final colon: "a:b:42" gives "42", "42" with no
        // colon comes back whole since index is -1, and "x:" gives an empty string.
        int index = vendorEntityId.lastIndexOf(':');
        return index >= 0 ? vendorEntityId.substring(index + 1) : vendorEntityId;
    }

    public boolean shouldDisableThumbnail() { return disableThumbnail; }

    public boolean getForceOpenCustomizationBottomSheet() { return forceOpenCustomizationBottomSheet; }
    public void setForceOpenCustomizationBottomSheet(boolean v) { forceOpenCustomizationBottomSheet = v; }
    public String getId() { return id; }
    public void setId(String v) { this.id = v; }
    public String getName() { return name; }
    public void setName(String v) { this.name = v; }
    public String getDesc() { return desc; }
    public void setDesc(String v) { this.desc = v; }
    public String getSubText() { return subText; }
    public void setSubText(String v) { this.subText = v; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String v) { this.imageUrl = v; }
    public String getImageUrlThumb() { return imageUrlThumb; }
    public void setImageUrlThumb(String v) { this.imageUrlThumb = v; }
    public String getFbSlug() { return fbSlug; }
    public void setFbSlug(String v) { this.fbSlug = v; }
    public String getType() { return type; }
    public void setType(String v) { this.type = v; }
    public String getItemType() { return itemType; }
    public void setItemType(String v) { this.itemType = v; }
    public String getItemState() { return itemState; }
    public void setItemState(String v) { this.itemState = v; }
    public AccessibilityVoiceOverData getContentDescription() { return contentDescription; }
    public void setContentDescription(AccessibilityVoiceOverData v) { this.contentDescription = v; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String v) { this.categoryId = v; }
    public String getMenuName() { return menuName; }
    public void setMenuName(String v) { this.menuName = v; }
    public String getParentMenuName() { return parentMenuName; }
    public void setParentMenuName(String v) { this.parentMenuName = v; }
    public String getParentMenuId() { return parentMenuId; }
    public void setParentMenuId(String v) { this.parentMenuId = v; }
    public String getDisplayMenuText() { return displayMenuText; }
    public void setDisplayMenuText(String v) { this.displayMenuText = v; }
    public String getBookmarkId() { return bookmarkId; }
    public void setBookmarkId(String v) { this.bookmarkId = v; }
    public String getSharePostBody() { return sharePostBody; }
    public void setSharePostBody(String v) { this.sharePostBody = v; }
    public String getBookmarkEntityId() { return bookmarkEntityId; }
    public void setBookmarkEntityId(String v) { this.bookmarkEntityId = v; }
    public String getItemListingSource() { return itemListingSource; }
    public void setItemListingSource(String v) { this.itemListingSource = v; }
    public String getTrackingDishType() { return trackingDishType; }
    public void setTrackingDishType(String v) { this.trackingDishType = v; }
    public String getVendorEntityId() { return vendorEntityId; }
    public void setVendorEntityId(String v) { this.vendorEntityId = v; }
    public String getSuperAddOnSource() { return superAddOnSource; }
    public void setSuperAddOnSource(String v) { this.superAddOnSource = v; }
    public String getResultantDietaryTagUrl() { return resultantDietaryTagUrl; }
    public void setResultantDietaryTagUrl(String v) { this.resultantDietaryTagUrl = v; }
    public String getDietarySlugOnNoFilterApplied() { return dietarySlugOnNoFilterApplied; }
    public void setDietarySlugOnNoFilterApplied(String v) { this.dietarySlugOnNoFilterApplied = v; }
    public String getDisplayQuantity() { return displayQuantity; }
    public void setDisplayQuantity(String v) { this.displayQuantity = v; }
    public double getPrice() { return price; }
    public void setPrice(double v) { this.price = v; }
    public double getMinPrice() { return minPrice; }
    public void setMinPrice(double v) { this.minPrice = v; }
    public double getDisplayItemPrice() { return displayItemPrice; }
    public void setDisplayItemPrice(double v) { this.displayItemPrice = v; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double v) { this.totalPrice = v; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int v) { this.quantity = v; }
    public int getMaxQuantity() { return maxQuantity; }
    public void setMaxQuantity(int v) { this.maxQuantity = v; }
    public int getDishCategoryRank() { return dishCategoryRank; }
    public void setDishCategoryRank(int v) { this.dishCategoryRank = v; }
    public int getCategoryRank() { return categoryRank; }
    public void setCategoryRank(int v) { this.categoryRank = v; }
    public boolean isVisible() { return isVisible; }
    public void setVisible(boolean v) { this.isVisible = v; }
    /**
     * getHasDetailPage and isHasDetailPage both read the same field and always agree.
     */
    public boolean getHasDetailPage() { return hasDetailPage; }
    public boolean isHasDetailPage() { return hasDetailPage; }
    public void setHasDetailPage(boolean v) { this.hasDetailPage = v; }
    public boolean isGoldApplicable() { return isGoldApplicable; }
    public void setGoldApplicable(boolean v) { this.isGoldApplicable = v; }
    public boolean isImageExpanded() { return isImageExpanded; }
    public void setImageExpanded(boolean v) { this.isImageExpanded = v; }
    public boolean isCakeItem() { return isCakeItem; }
    public void setCakeItem(boolean v) { this.isCakeItem = v; }
    public boolean isVeg() { return isVeg; }
    public void setVeg(boolean v) { this.isVeg = v; }
    public boolean isRecommendedItem() { return isRecommendedItem; }
    public void setRecommendedItem(boolean v) { this.isRecommendedItem = v; }
    public boolean getCustomizable() { return customizable; }
    public void setCustomizable(boolean v) { this.customizable = v; }
    public boolean isCategoryFavorite() { return isCategoryFavorite; }
    public void setCategoryFavorite(boolean v) { this.isCategoryFavorite = v; }
    /**
     * As with hasDetailPage, two getters return this one field.
     */
    public boolean getHasLinkedDishesPresent() { return hasLinkedDishesPresent; }
    public boolean isHasLinkedDishesPresent() { return hasLinkedDishesPresent; }
    public void setHasLinkedDishesPresent(boolean v) { this.hasLinkedDishesPresent = v; }
    public boolean getDisableInteractionBehaviour() { return disableInteractionBehaviour; }
    public void setDisableInteractionBehaviour(boolean v) { this.disableInteractionBehaviour = v; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> v) { this.tags = v; }
    public List<String> getTagSlugs() { return tagSlugs; }
    /**
     * The auto-add, free-dish and checkout fields have getters but no setters, so after parsing
     * they change only if a copy is taken from another item.
     */
    public boolean isAutoAdd() { return isAutoAdd; }
    public int getAutoAddQuantity() { return autoAddQuantity; }
    public int getFreedishQuantity() { return freedishQuantity; }
    public boolean isAlwaysShowOnCheckout() { return isAlwaysShowOnCheckout; }
    public void setTagSlugs(List<String> v) { this.tagSlugs = v; }
    public List<String> getPillTagLabels() { return pillTagLabels; }
    public void setPillTagLabels(List<String> v) { this.pillTagLabels = v; }
    public List<String> getSecondaryPillTags() { return secondaryPillTags; }
    public void setSecondaryPillTags(List<String> v) { this.secondaryPillTags = v; }
    public List<String> getFooterSlugs() { return footerSlugs; }
    public void setFooterSlugs(List<String> v) { this.footerSlugs = v; }
    public List<String> getPrimaryTagSlugs() { return primaryTagSlugs; }
    public void setPrimaryTagSlugs(List<String> v) { this.primaryTagSlugs = v; }
    public List<String> getAdditionalTags() { return additionalTags; }
    public void setAdditionalTags(List<String> v) { this.additionalTags = v; }
    public List<String> getAllowedItemsId() { return allowedItemsId; }
    public void setAllowedItemsId(List<String> v) { this.allowedItemsId = v; }
    public List<String> getChefInfo() { return chefInfo; }
    public void setChefInfo(List<String> v) { this.chefInfo = v; }
    public ArrayList<ZMenuGroup> getGroups() { return groups; }
    public void setGroups(ArrayList<ZMenuGroup> v) { this.groups = v; }
    public BaseOfferData getOfferData() { return offerData; }
    public void setOfferData(BaseOfferData v) { this.offerData = v; }
    public ColorData getCartItemBackground() { return cartItemBackground; }
    public void setCartItemBackground(ColorData v) { this.cartItemBackground = v; }
    public TagData getSuperAddonTag() { return superAddonTag; }
    public void setSuperAddonTag(TagData v) { this.superAddonTag = v; }
    public ActionItemData getAvailableQuantityReachedAction() { return availableQuantityReachedAction; }
    public void setAvailableQuantityReachedAction(ActionItemData v) { this.availableQuantityReachedAction = v; }

    /**
     * From tagImagesList through lastCustomization these fields have getters only, so they hold
     * what Gson parsed or what the copy constructor took from the source.
     */
    @SerializedName("tag_images") @Expose
    private List<String> tagImagesList;

    @SerializedName("image_tag") @Expose
    private TagData imageTag;

    @SerializedName("food_legends") @Expose
    private FoodLegends foodLegends;

    @SerializedName("tracking_metadata") @Expose
    private String trackingMetadata;

    @SerializedName("media") @Expose
    private ArrayList<Media> media;

    @SerializedName("stepper") @Expose
    private StepperObject stepper;

    @SerializedName("last_customization") @Expose
    private String lastCustomization;

    public List<String> getTagImagesList() { return tagImagesList; }
    public TagData getImageTag() { return imageTag; }
    public FoodLegends getFoodLegends() { return foodLegends; }
    public String getTrackingMetadata() { return trackingMetadata; }
    public ArrayList<Media> getMedia() { return media; }
    public StepperObject getStepper() { return stepper; }

    @SerializedName("membership_data") @Expose
    private MembershipData membershipData;

    @SerializedName("additional_info") @Expose
    private AdditionalInfoData additionalInfoData;

    /** How an offline menu search matched this dish; set on the search's copies, never sent by the server. */
    private transient MenuSearchTrackingData menuSearchTrackingData;

    /** Set on membership items (item type "membership"), which are sold like dishes. */
    public MembershipData getMembershipData() { return membershipData; }
    /** Extra facts such as the calorie line; see AdditionalInfoData. */
    public AdditionalInfoData getAdditionalInfoData() { return additionalInfoData; }
    /**
     * The field is transient, so an item restored from Java serialization reads null here even
     * though the copy constructor does carry it between live objects.
     */
    public MenuSearchTrackingData getMenuSearchTrackingData() { return menuSearchTrackingData; }
    public void setMenuSearchTrackingData(MenuSearchTrackingData v) { this.menuSearchTrackingData = v; }

    /** Whether a row showing this item has been bound (shown) once; local only, never sent by the server. */
    private transient boolean isDisplayed;

    /**
     * Because the flag is transient and left out of the copy constructor, both a deserialized item
     * and a freshly made copy read false until setDisplayed is called.
     */
    public boolean isDisplayed() { return isDisplayed; }
    public void setDisplayed(boolean displayed) { this.isDisplayed = displayed; }

    /** Text describing the customisation last chosen for this dish, shown under it. */
    public String getLastCustomization() { return lastCustomization; }

    /** The dietary and other food tags shown on the dish. */
    public static class FoodLegends implements Serializable {
        /**
         * Filled from the "tags" key inside the food_legends object; with no initializer it stays
         * null, not empty, when that key is absent.
         */
        @SerializedName("tags") @Expose
        private ArrayList<FoodTag> foodTags;

        public ArrayList<FoodTag> getFoodTags() { return foodTags; }
    }

    @SerializedName("sub_res") @Expose
    private String subRes;

    @SerializedName("display_price_entities") @Expose
    private DisplayPriceEntities displayPriceEntities;

    /** The name of the kitchen within the restaurant that makes the dish, if any. */
    public String getSubRes() { return subRes; }

    /** How the price is shown instead of the offer tag, when the server sets it. */
    public DisplayPriceEntities getDisplayPriceEntities() { return displayPriceEntities; }

    /** Price display parts; [suffixText] is shown after the price in place of the discount tag. */
    public static class DisplayPriceEntities implements Serializable {
        /**
         * Each part has no initializer and stays null unless the server sends it, so callers check
         * each one separately.
         */
        @SerializedName("suffix_text") @Expose
        private TextData suffixText;

        @SerializedName("prefix_text") @Expose
        private TextData prefixText;

        public TextData getSuffixText() { return suffixText; }
        /** Shown in place of the unit price. */
        public TextData getPrefixText() { return prefixText; }
    }

    @SerializedName("dish_rating") @Expose
    private ZMenuDishRating zMenuDishRating;

    @SerializedName("combo_details") @Expose
    private ComboDetails comboDetails;

    /** Set when the dish is a combo of chosen items; such dishes open the combo page to customise. */
    public ComboDetails getComboDetails() { return comboDetails; }

    /** The dish's rating from customers, null when it has none. */
    public ZMenuDishRating getzMenuDishRating() { return zMenuDishRating; }

    /** Layout of the tab strip of the customisation sheet; cleared where the sheet shows no tabs. */
    @SerializedName("customisation_tabs_config") @Expose
    private TabConfig customisationTabsConfig;

    /** Notes shown with the customisation (for a cart item, the instructions given for it). */
    @SerializedName("customisation_message_info_list") @Expose
    private List<String> customisationMessageInfoList;

    /**
     * The copy constructor shares this reference, so setting a new config on a copy replaces it
     * there only and leaves the source's config as it was.
     */
    public TabConfig getCustomisationTabsConfig() { return customisationTabsConfig; }
    public void setCustomisationTabsConfig(TabConfig config) { this.customisationTabsConfig = config; }
    /**
     * The returned list is shared with any copy made from this item, so editing it in place
     * changes the notes on both.
     */
    public List<String> getCustomisationMessageInfoList() { return customisationMessageInfoList; }
    public void setCustomisationMessageInfoList(List<String> list) { this.customisationMessageInfoList = list; }

    /** The dishes the server links to this one (offered next to it once it is added). */
    @SerializedName("linked_dishes_info") @Expose
    private LinkedDishesInfo linkedDishesInfo;

    /** The dish's nutrition facts (its calorie title and subtitle). */
    @SerializedName("nutrition") @Expose
    private ItemNutritionData nutrition;

    /** The user's own earlier rating of this dish. */
    @SerializedName("previous_rating") @Expose
    private PreviousRatingData previousRatingData;

    /** A button shown at the bottom of the dish row. */
    @SerializedName("bottom_button") @Expose
    private ButtonData bottomButton;

    /** A subtitle shown under the dish name. */
    @SerializedName("display_subtitle") @Expose
    private TextData displaySubtitleData;

    /** Picks one of the menu's display subtitle configs and fills its placeholder. */
    @SerializedName("display_subtitle_info") @Expose
    private DisplaySubtitleInfoData displaySubtitleInfoData;

    /** Secondary info tags of the dish, each for the pages it names. */
    @SerializedName("secondary_info") @Expose
    private List<ItemSecondaryInfoData> itemSecondaryInfoDataList;

    /**
     * These getters return the stored references; objects and lists reached through them are
     * shared with every copy of the item.
     */
    public LinkedDishesInfo getLinkedDishesInfo() { return linkedDishesInfo; }
    public ItemNutritionData getNutrition() { return nutrition; }
    public PreviousRatingData getPreviousRatingData() { return previousRatingData; }
    public ButtonData getBottomButton() { return bottomButton; }
    public TextData getDisplaySubtitleData() { return displaySubtitleData; }
    public DisplaySubtitleInfoData getDisplaySubtitleInfoData() { return displaySubtitleInfoData; }
    public List<ItemSecondaryInfoData> getItemSecondaryInfoDataList() { return itemSecondaryInfoDataList; }

    /** A dish rating: its value, how many ratings it has as text, and the colours of its bar. */
    public static class ZMenuDishRating implements Serializable {
        /**
         * Boxed, so it stays null when the JSON has no value; unboxing it without a null check
         * throws NullPointerException.
         */
        @SerializedName("value") @Expose
        private Double value;

        /**
         * Held as display text rather than a number, so it is shown exactly as sent.
         */
        @SerializedName("total_ratings") @Expose
        private String totalRatings;

        /**
         * Each colour is parsed independently and any of them may be null on its own.
         */
        @SerializedName("rating_fill_color") @Expose
        private ColorData ratingFillColor;

        @SerializedName("container_bg_color") @Expose
        private ColorData containerBgColor;

        @SerializedName("container_border_color") @Expose
        private ColorData containerBorderColor;

        @SerializedName("rating_text_color") @Expose
        private ColorData ratingTextColor;

        /** How the rating is drawn (a RATING_SNIPPET_ITEM_TYPE name); null means the bar. */
        @SerializedName("type") @Expose
        private String type;

        public String getType() { return type; }

        public Double getValue() { return value; }
        public String getTotalRatings() { return totalRatings; }
        public ColorData getRatingFillColor() { return ratingFillColor; }
        public ColorData getContainerBgColor() { return containerBgColor; }
        public ColorData getContainerBorderColor() { return containerBorderColor; }
        public ColorData getRatingTextColor() { return ratingTextColor; }
    }
}
