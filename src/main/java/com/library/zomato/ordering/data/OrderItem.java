/*
 * Describes one order line as Gson-mapped fields with getters and setters: its identity and costs,
 * customisation groups, where it was added from, free-quantity and gold figures, display text,
 * restaurant details and bill-line popup data. Primitive fields read as 0 or false when the JSON
 * omits them, and object fields stay null unless they have an initializer. A few getters never
 * return null: getImageUrl and getFbSlug give "" for a null value, and the generic popup getters
 * give a fresh empty list or config. clone makes a copy whose group list can change apart from the
 * original's.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;

import com.zomato.crystal.data.InstructionData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One line of an order: a dish (with its chosen customisation groups) or a charge line such as a
 * tip, a donation or a gold membership, told apart by {@link #type}. Sent to and read from the
 * server as JSON.
 */
public class OrderItem implements Serializable, Cloneable {

    @SerializedName("item_id") @Expose
    private String item_id;

    @SerializedName("item_name") @Expose
    private String item_name;

    /**
     * quantity, unit_cost, total_cost and price are each stored as given. Nothing in this class
     * works out total_cost from quantity and unit_cost, so changing one leaves the others as they
     * were.
     */
    @SerializedName("quantity") @Expose
    private int quantity;

    @SerializedName("unit_cost") @Expose
    private double unit_cost;

    @SerializedName("total_cost") @Expose
    private double total_cost;

    /**
     * type and item_type are two separate keys, each read as sent. The class matches neither
     * against a fixed set of values.
     */
    @SerializedName("type") @Expose
    private String type;

    @SerializedName("item_type") @Expose
    private String itemType;

    @SerializedName("uuid") @Expose
    private String uuid;

    /**
     * Starts empty. clone gives the copy a new list holding these same OrderGroup objects.
     */
    @SerializedName("groups") @Expose
    private ArrayList<OrderGroup> groups = new ArrayList<>();

    /**
     * Declared as Object, so Gson fills it with the generic structure it builds for any JSON
     * value, such as maps, lists, strings or numbers, not a typed offer class. Callers must
     * convert it themselves.
     */
    @SerializedName("offer_data") @Expose
    private Object offerData;

    @SerializedName("parent_menu_name") @Expose
    private String parentMenuName;

    @SerializedName("category_id") @Expose
    private String categoryId;

    @SerializedName("category_name") @Expose
    private String categoryName;

    @SerializedName("super_addon_source") @Expose
    private String superAddOnSource;

    @SerializedName("super_addon_tag") @Expose
    private TagData superAddOnTag;

    @SerializedName("is_super_addon") @Expose
    private boolean isSuperAddOn;

    @SerializedName("is_super_addon_thru_cust") @Expose
    private boolean isSuperAddOnThruCust;

    @SerializedName("item_added_source") @Expose
    private String itemAddedSource;

    @SerializedName("current_source") @Expose
    private String currentSource;

    /** Where the item was first added from (for example "menu"); [currentSource] is where it was last changed. */
    @SerializedName("initial_source") @Expose
    private String initialSource;

    @SerializedName("is_veg") @Expose
    private boolean isVeg;

    @SerializedName("is_gold_applicable") @Expose
    private boolean isGoldApplicable;

    @SerializedName("quantity_calculated_free") @Expose
    private int quantityCalculatedFree;

    @SerializedName("quantity_calculated_free_after_gold") @Expose
    private int quantityCalculatedFreeAfterGold;
    private double costAfterApplyingGold;

    @SerializedName("image_url") @Expose
    private String imageUrl;

    @SerializedName("resultant_dietary_tag_url") @Expose
    private String resultantDietaryTagUrl;

    /**
     * Has no initializer, so it is null when the JSON omits tag_slugs. The same holds for
     * checkoutTags and porTags below.
     */
    @SerializedName("tag_slugs") @Expose
    private List<String> tagSlugs;

    /** The freebie offer this line was added under, kept with a saved cart. */
    @SerializedName("freebie_offer_data") @Expose
    private FreebieOffer freebieOfferData;

    @SerializedName("checkout_tags") @Expose
    private List<String> checkoutTags;

    @SerializedName("por_tags") @Expose
    private List<String> porTags;

    @SerializedName("choice_text") @Expose
    private String choice_text;

    @SerializedName("price_display_text") @Expose
    private String price_display_text;

    @SerializedName("price") @Expose
    private double price;

    /**
     * Starts as "", and getFbSlug also maps a stored null to "", so callers can compare it without
     * a null check even after setFbSlug(null).
     */
    @SerializedName("fb_slug") @Expose
    private String fbSlug = "";

    /**
     * Reads as 0 when the JSON omits max_quantity. Nothing in this class compares quantity against
     * it.
     */
    @SerializedName("max_quantity") @Expose
    private int maxQuantity;

    /**
     * Null unless the server sends it. The class only stores it and never runs it.
     */
    @SerializedName("available_quantity_reached_action") @Expose
    private ActionItemData availableQuantityReachedAction;

    @SerializedName("cart_item_background") @Expose
    private ColorData cartItemBackground;

    @SerializedName("is_cake_item") @Expose
    private boolean isCakeItem;

    @SerializedName("enable_customisation_on_cart") @Expose
    private boolean isEnableCustomisationOnCart;

    @SerializedName("always_show_on_checkout") @Expose
    private boolean always_show_on_checkout;

    @SerializedName("stepper_disabled") @Expose
    private boolean stepperDisabled;

    @SerializedName("name_slug") @Expose
    private String nameSlug;

    /**
     * Accessors follow the field names, including the snake_case ones such as getItem_id and
     * getUnit_cost. Callers and any reflection-based code depend on these exact names.
     */
    public String getItem_id() { return item_id; }
    public void setItem_id(String item_id) { this.item_id = item_id; }

    public String getItem_name() { return item_name; }
    public void setItem_name(String item_name) { this.item_name = item_name; }

    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }

    public double getUnit_cost() { return unit_cost; }
    public void setUnit_cost(double unit_cost) { this.unit_cost = unit_cost; }

    public double getTotal_cost() { return total_cost; }
    public void setTotal_cost(double total_cost) { this.total_cost = total_cost; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public String getItemType() { return itemType; }
    public void setItemType(String itemType) { this.itemType = itemType; }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }

    public ArrayList<OrderGroup> getGroups() { return groups; }
    public void setGroups(ArrayList<OrderGroup> groups) { this.groups = groups; }

    public Object getOfferData() { return offerData; }
    public void setOfferData(Object offerData) { this.offerData = offerData; }

    public String getParentMenuName() { return parentMenuName; }
    public void setParentMenuName(String parentMenuName) { this.parentMenuName = parentMenuName; }

    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }

    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }

    public String getSuperAddOnSource() { return superAddOnSource; }
    public void setSuperAddOnSource(String superAddOnSource) { this.superAddOnSource = superAddOnSource; }

    public TagData getSuperAddOnTag() { return superAddOnTag; }
    public void setSuperAddOnTag(TagData superAddOnTag) { this.superAddOnTag = superAddOnTag; }

    public boolean isSuperAddOn() { return isSuperAddOn; }
    public void setSuperAddOn(boolean superAddOn) { isSuperAddOn = superAddOn; }

    public boolean isSuperAddOnThruCust() { return isSuperAddOnThruCust; }
    public void setSuperAddOnThruCust(boolean superAddOnThruCust) { isSuperAddOnThruCust = superAddOnThruCust; }

    public String getItemAddedSource() { return itemAddedSource; }
    public void setItemAddedSource(String itemAddedSource) { this.itemAddedSource = itemAddedSource; }

    public String getCurrentSource() { return currentSource; }
    public void setCurrentSource(String currentSource) { this.currentSource = currentSource; }

    public String getInitialSource() { return initialSource; }
    public void setInitialSource(String initialSource) { this.initialSource = initialSource; }

    public boolean isVeg() { return isVeg; }
    public void setVeg(boolean veg) { isVeg = veg; }

    public boolean isGoldApplicable() { return isGoldApplicable; }
    public void setGoldApplicable(boolean goldApplicable) { isGoldApplicable = goldApplicable; }

    public int getQuantityCalculatedFree() { return quantityCalculatedFree; }
    public void setQuantityCalculatedFree(int quantityCalculatedFree) { this.quantityCalculatedFree = quantityCalculatedFree; }

    public int getQuantityCalculatedFreeAfterGold() { return quantityCalculatedFreeAfterGold; }
    public void setQuantityCalculatedFreeAfterGold(int quantityCalculatedFreeAfterGold) { this.quantityCalculatedFreeAfterGold = quantityCalculatedFreeAfterGold; }
    /**
     * Has no JSON key of its own, so after parsing it stays 0.0 until code sets it.
     */
    public double getCostAfterApplyingGold() { return costAfterApplyingGold; }
    public void setCostAfterApplyingGold(double costAfterApplyingGold) { this.costAfterApplyingGold = costAfterApplyingGold; }

    /** Never null: an item without an image gives "". */
    public String getImageUrl() { return imageUrl == null ? "" : imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    /** The image of the item's dietary tag (veg, non-veg, egg, ...), as the menu item resolved it. */
    public String getResultantDietaryTagImageUrl() { return resultantDietaryTagUrl; }
    public void setResultantDietaryTagImageUrl(String url) { this.resultantDietaryTagUrl = url; }

    public List<String> getTagSlugs() { return tagSlugs; }
    public FreebieOffer getFreebieOfferData() { return freebieOfferData; }
    public void setFreebieOfferData(FreebieOffer freebieOfferData) { this.freebieOfferData = freebieOfferData; }
    public void setTagSlugs(List<String> tagSlugs) { this.tagSlugs = tagSlugs; }

    public List<String> getCheckoutTags() { return checkoutTags; }
    public void setCheckoutTags(List<String> checkoutTags) { this.checkoutTags = checkoutTags; }

    public List<String> getPorTags() { return porTags; }
    public void setPorTags(List<String> porTags) { this.porTags = porTags; }

    public String getChoice_text() { return choice_text; }
    public void setChoice_text(String choice_text) { this.choice_text = choice_text; }

    public String getPrice_display_text() { return price_display_text; }
    public void setPrice_display_text(String price_display_text) { this.price_display_text = price_display_text; }

    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }

    public String getFbSlug() { return fbSlug == null ? "" : fbSlug; }
    public void setFbSlug(String fbSlug) { this.fbSlug = fbSlug; }

    public int getMaxQuantity() { return maxQuantity; }
    public void setMaxQuantity(int maxQuantity) { this.maxQuantity = maxQuantity; }

    public ActionItemData getAvailableQuantityReachedAction() { return availableQuantityReachedAction; }
    public void setAvailableQuantityReachedAction(ActionItemData action) { this.availableQuantityReachedAction = action; }

    public ColorData getCartItemBackground() { return cartItemBackground; }
    public void setCartItemBackground(ColorData cartItemBackground) { this.cartItemBackground = cartItemBackground; }

    public boolean isCakeItem() { return isCakeItem; }
    public void setCakeItem(boolean cakeItem) { isCakeItem = cakeItem; }

    public boolean isEnableCustomisationOnCart() { return isEnableCustomisationOnCart; }
    public void setEnableCustomisationOnCart(boolean enable) { isEnableCustomisationOnCart = enable; }

    public boolean isAlways_show_on_checkout() { return always_show_on_checkout; }
    public void setAlways_show_on_checkout(boolean always) { always_show_on_checkout = always; }

    /**
     * getStepperDisabled and isStepperDisabled read the same field, so either name gives the same
     * flag.
     */
    public boolean getStepperDisabled() { return stepperDisabled; }
    public boolean isStepperDisabled() { return stepperDisabled; }
    public void setStepperDisabled(boolean stepperDisabled) { this.stepperDisabled = stepperDisabled; }

    @SerializedName("desc") @Expose
    private String desc;

    @SerializedName("instruction") @Expose
    private InstructionData instruction;

    @SerializedName("display_cost") @Expose
    private String display_cost;

    @SerializedName("display_cost_color") @Expose
    private String displayCostColor;

    @SerializedName("super_addon_added_from_cart") @Expose
    private boolean superAddonAddedFromCart;

    @SerializedName("res_image") @Expose
    private String resImage;

    /**
     * Unlike the other ids here, which are strings, this one is an int, so a missing res_id reads
     * as 0.
     */
    @SerializedName("res_id") @Expose
    private int resId;

    @SerializedName("res_name") @Expose
    private String resName;

    @SerializedName("currency") @Expose
    private String currency;

    @SerializedName("affix") @Expose
    private String affix;

    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }

    /** The customer's note for this line, if any. */
    public InstructionData getInstruction() { return instruction; }
    public void setInstruction(InstructionData instruction) { this.instruction = instruction; }

    /** What the user asked for this item (e.g. "less spicy"), one note an entry. */
    @SerializedName("instructions") @Expose
    private ArrayList<String> instructions;

    public ArrayList<String> getInstructions() { return instructions; }
    public void setInstructions(ArrayList<String> instructions) { this.instructions = instructions; }

    /** The cost as the server formats it for display, and its colour. */
    public String getDisplay_cost() { return display_cost; }
    public void setDisplay_cost(String display_cost) { this.display_cost = display_cost; }
    public String getDisplayCostColor() { return displayCostColor; }
    public void setDisplayCostColor(String displayCostColor) { this.displayCostColor = displayCostColor; }

    /** True when a super add-on was added from the cart rather than from the menu. */
    public boolean getSuperAddonAddedFromCart() { return superAddonAddedFromCart; }
    public void setSuperAddonAddedFromCart(boolean superAddonAddedFromCart) { this.superAddonAddedFromCart = superAddonAddedFromCart; }

    /** Restaurant details copied onto a line that leaves the menu, as for instant carts. */
    public String getResImage() { return resImage; }
    public void setResImage(String resImage) { this.resImage = resImage; }
    public int getResId() { return resId; }
    public void setResId(int resId) { this.resId = resId; }
    public String getResName() { return resName; }
    public void setResName(String resName) { this.resName = resName; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getAffix() { return affix; }
    public void setAffix(String affix) { this.affix = affix; }

    /** The slug of the tag this line stands for, when the line is a tag pick. */
    public String getNameSlug() { return nameSlug; }
    public void setNameSlug(String nameSlug) { this.nameSlug = nameSlug; }

    /** Bill line popups: a custom alert, a list popup (its rows and look) or a plain popup. */
    @SerializedName("custom_popup") @Expose
    private CustomAlertPopupData customPopupObj;

    /**
     * Both start with a value: an empty list and a default config. Gson or no setter at all can
     * still leave them null, which is why their getters substitute fresh objects.
     */
    @SerializedName("generic_popup_items") @Expose
    private ArrayList<GenericPopupItemContainer> genericPopupItems = new ArrayList<>();

    @SerializedName("generic_popup_config") @Expose
    private GenericPopupConfig genericPopupConfig = new GenericPopupConfig();

    @SerializedName("popup_tracking_type") @Expose
    private String popupTrackingType;

    @SerializedName("popup") @Expose
    private PopupObject popupObj;

    /** As a row of a list popup: the subtitle under the name, the name's colour and the row's separators. */
    @SerializedName("subtitle") @Expose
    private String subtitle;

    @SerializedName("item_name_color") @Expose
    private String itemNameColor;

    @SerializedName("bottom_separator") @Expose
    private boolean bottomSeparator;

    @SerializedName("top_separator") @Expose
    private boolean topSeparator;

    public CustomAlertPopupData getCustomPopupObj() { return customPopupObj; }
    public void setCustomPopupObj(CustomAlertPopupData customPopupObj) { this.customPopupObj = customPopupObj; }
    /**
     * When the field is null this returns a new list that is not stored, so adding to it changes
     * nothing in the item. There is no setter for this list.
     */
    public ArrayList<GenericPopupItemContainer> getGenericPopupItems() { return genericPopupItems == null ? new ArrayList<>() : genericPopupItems; }
    /**
     * Same null handling as the list getter above: a null config yields a new default
     * GenericPopupConfig that the item does not keep.
     */
    public GenericPopupConfig getGenericPopupConfig() { return genericPopupConfig == null ? new GenericPopupConfig() : genericPopupConfig; }
    /**
     * This getter and the subtitle, name-colour and separator getters have no setters. Their
     * fields are filled only from JSON, and clone copies them.
     */
    public String getPopupTrackingType() { return popupTrackingType; }
    public PopupObject getPopupObj() { return popupObj; }
    public void setPopupObj(PopupObject popupObj) { this.popupObj = popupObj; }
    public String getSubtitle() { return subtitle; }
    public String getItemNameColor() { return itemNameColor; }
    public boolean getBottomSeparator() { return bottomSeparator; }
    public boolean getTopSeparator() { return topSeparator; }

    /** A shallow copy with its own group list, so groups can be changed on the copy alone. */
    @Override
    public OrderItem clone() {
        try {
            // super.clone copies every field by reference, so strings, tags, offer data and lists
            // such as tagSlugs and instructions stay shared with the original.
            OrderItem copy = (OrderItem) super.clone();
            // Only the group list is replaced, by a new ArrayList holding the same OrderGroup
            // objects, and a null list stays null. Editing a group's own fields on the copy still
            // changes the original.
            copy.groups = groups == null ? null : new ArrayList<>(groups);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Because the class implements Cloneable, super.clone does not throw here. Wrapping
            // the checked exception in AssertionError lets clone declare no exception.
            throw new AssertionError(e);
        }
    }
}
