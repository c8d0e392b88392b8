/*
 * Parses, via Gson annotations, the menu API's response into one mutable object whose fields the
 * menu page reads through getters, with setters on a subset so later code can replace parts after
 * parsing. Getters and setters hand back or store the given references as they are, with no
 * copying or checks, so a list returned here is the same list held inside. getMenus is the one
 * method that builds a new result, unwrapping the menu containers into a fresh list. Boxed fields
 * stay null when the server leaves their key out, while primitive ones fall back to false or 0.
 * Nested classes map small blocks of the response; only Formatter has logic, turning a cart
 * quantity into display text.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.action.BlockerItemData;
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig;
import com.library.zomato.ordering.data.social.SocialButton;
import com.library.zomato.ordering.db.SavedCartIdentifier;
import com.library.zomato.ordering.menucart.gold.data.MenuGoldData;
import com.library.zomato.ordering.menucart.models.CallServerData;
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData;
import com.library.zomato.ordering.menucart.rv.data.SuperHitCardData;
import com.library.zomato.ordering.restaurant.data.CookInfoData;
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardData;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.android.fab.MenuFabButtonData;
import com.zomato.ui.lib.data.action.AlertActionData;
import com.zomato.ui.lib.data.tab.SearchBarData;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The menu of a restaurant as the menu API sends it: its tabs, menus (categories and items),
 * customisation groups, offers, colours and the flags that change how the menu page behaves.
 * [savedCartIdentifier] is not sent; the app sets it to tell which saved cart the menu is for.
 */
public class ZMenuInfo implements Serializable {

    /**
     * Each entry wraps one menu, so callers that want the menus themselves go through getMenus,
     * which drops null wrappers and empty ones; getMenuContainers returns this raw list, nulls
     * included.
     */
    @SerializedName("menus") @Expose
    private ArrayList<ZMenu.Container> menuContainers;

    /**
     * Groups arrive wrapped the same way as menus, in ZMenuGroup.Container objects keyed "group";
     * unlike menus there is no unwrapping helper here, so callers must check both the container
     * and its getGroup result for null.
     */
    @SerializedName("modifier_groups") @Expose
    private ArrayList<ZMenuGroup.Container> modifierGroups;

    /**
     * Kept as one unparsed string; this class never looks inside it.
     */
    @SerializedName("menu_session_context_params") @Expose
    private String menuSessionContextParams;

    /** Sheets the menu must show before anything else (no tour is shown while there are any). */
    @SerializedName("blocker_items") @Expose
    private List<BlockerItemData> blockerItems;

    /** How each kind of customisation group is drawn (see TemplateConfig). */
    @SerializedName("template_config") @Expose
    private ArrayList<TemplateConfig> templateConfig;

    /** What the menu page shows when the menu cannot be shown. */
    @SerializedName("error_state_data") @Expose
    private ErrorStateData errorStateData;

    @SerializedName("horizontal_scrollable_items") @Expose
    private HorizontalScrollableItemsData horizontalScrollableItemsData;

    @SerializedName("tags") @Expose
    private ArrayList<FoodTag> foodTags;

    @SerializedName("menu_tabs") @Expose
    private ArrayList<ZMenuTab> menuTabs;

    /**
     * currency, affix, tax_display_string and currency_code are all kept as raw strings and are
     * null when their keys are absent; this class does no formatting with any of them.
     */
    @SerializedName("currency") @Expose
    private String currency;

    @SerializedName("currency_suffix") @Expose
    private boolean currencySuffix;

    @SerializedName("affix") @Expose
    private String affix;

    @SerializedName("tax_display_string") @Expose
    private String taxDisplayString;

    /**
     * Boxed, so a missing delivery charge stays null rather than reading as 0.0; getDeliveryCharge
     * returns it as a Double, so callers that unbox it for arithmetic must check for null first.
     */
    @SerializedName("delivery_charge") @Expose
    private Double deliveryCharge;

    @SerializedName("restaurant") @Expose
    private Restaurant restaurant;

    @SerializedName("menu_config") @Expose
    private MenuConfig menuConfig;

    @SerializedName("menu_color_config") @Expose
    private MenuColorConfig menuColorConfig;

    @SerializedName("customisation_config") @Expose
    private CustomisationConfig customisationConfig;

    @SerializedName("category_config") @Expose
    private CategoryConfig categoryConfig;

    @SerializedName("item_assets") @Expose
    private ItemAssetsData itemAssetsData;

    @SerializedName("social_onboarding_animation") @Expose
    private SocialOnBoardingAnimation socialOnBoardingAnimation;

    @SerializedName("promos_on_menu") @Expose
    private PromosOnMenu promosOnMenu;

    /**
     * additional_offers and offers are parsed into two separate lists of the same Offer type;
     * nothing here merges them, and each has its own getter and setter.
     */
    @SerializedName("additional_offers") @Expose
    private ArrayList<Offer> additionalOffers;

    @SerializedName("offers") @Expose
    private ArrayList<Offer> offers;

    @SerializedName("offer_data") @Expose
    private BaseOfferData offerData;

    /**
     * Two ordered snippet lists, top and bottom, plus a single tab snippet below; of the three,
     * only the top list has a setter.
     */
    @SerializedName("top_snippets") @Expose
    private ArrayList<SnippetResponseData> topSnippets;

    @SerializedName("bottom_snippets") @Expose
    private ArrayList<SnippetResponseData> bottomSnippets;

    @SerializedName("tab_snippet") @Expose
    private SnippetResponseData tabSnippet;

    @SerializedName("auto_scroll_to_section") @Expose
    private AutoScrollToSection autoScrollToSection;

    @SerializedName("menu_fab_button") @Expose
    private MenuFabButtonData menuFabButtonData;

    @SerializedName("kitchen_closed_error_dialog") @Expose
    private AlertActionData kitchenClosedErrorDialog;

    @SerializedName("call_server_data") @Expose
    private CallServerData callServerData;

    @SerializedName("bottom_buttons") @Expose
    private BottomButtons bottomButtons;

    @SerializedName("user_selected_address") @Expose
    private UserAddress userSelectedAddress;

    /**
     * Typed as Object, so Gson builds a generic value for it: a map for a JSON object, a list for
     * an array, or a string, number or boolean. getUserDeliverySubzone casts it to Serializable,
     * which each of those Gson-built types satisfies; this class has no setter for it.
     */
    @SerializedName("user_delivery_subzone") @Expose
    private Object userDeliverySubzone;

    @SerializedName("por_order_items") @Expose
    private ArrayList<OrderItem> porOrderItems;

    @SerializedName("limits") @Expose
    private ArrayList<LimitConfigsData> limits;

    @SerializedName("unavailable_items_bottom_sheet") @Expose
    private UnavailableItemsBottomSheetData unavailableItemsBottomSheetData;

    @SerializedName("cart_cache_config") @Expose
    private CartCacheConfig cartCacheConfig;

    @SerializedName("cart_items_to_keep") @Expose
    private CartItemsToKeep cartItemsToKeep;

    /**
     * Starts as the empty string, which Gson keeps when the key is missing because it builds the
     * object through its no-argument constructor; an explicit JSON null still overwrites it, so
     * getMenuErrorMessage can return null as well as the empty string.
     */
    @SerializedName("menu_error_message") @Expose
    private String menuErrorMessage = "";

    @SerializedName("multimedia_identifier") @Expose
    private ImageData multiMediaIdentifier;

    /**
     * This run of primitive flags reads false both when the key is missing and when it is sent as
     * null, since Gson does not assign null to a primitive field.
     */
    @SerializedName("is_item_image_expandable") @Expose
    private boolean isItemImageExpandable;

    @SerializedName("should_disable_menu_categorisation") @Expose
    private boolean shouldDisableMenuCategorisation;

    @SerializedName("should_hide_default_error_state") @Expose
    private boolean shouldHideDefaultErrorState;

    @SerializedName("is_zero_subtotal_allowed") @Expose
    private boolean zeroSubtotalAllowed;

    @SerializedName("should_filter_customisations") @Expose
    private boolean filterCustomisations;

    @SerializedName("is_menu_item_carousel_enabled") @Expose
    private boolean menuItemCarouselEnabled;

    @SerializedName("is_menu_item_carousel_auto_scroll_enabled") @Expose
    private boolean menuItemCarouselAutoScrollEnabled;

    @SerializedName("show_items_filter") @Expose
    private boolean showItemsFilter;

    /**
     * These three flags are boxed, so each has a third state, null, when the server omits it;
     * their getters return that null as is, and unboxing it in a condition throws
     * NullPointerException.
     */
    @SerializedName("hide_category_tab") @Expose
    private Boolean hideCategoryTab;

    @SerializedName("disable_sticky_header") @Expose
    private Boolean disableStickyHeader;

    @SerializedName("enable_customisation_delta_prices") @Expose
    private Boolean enableCustomisationDeltaPrices;

    @SerializedName("header") @Expose
    private HeaderData headerData;

    @SerializedName("bottom_sticky_text") @Expose
    private BottomStickyText bottomStickyText;

    @SerializedName("interstitial_config") @Expose
    private InterstitialConfigData interstitialConfigData;

    @SerializedName("filter_tooltip") @Expose
    private FilterTooltip filterTooltip;

    @SerializedName("user") @Expose
    private User user;

    @SerializedName("postback_params") @Expose
    private String postBackParams;

    @SerializedName("is_pin_required") @Expose
    private boolean isPinRequired;

    @SerializedName("ivr_verification_flag") @Expose
    private boolean ivrVerificationFlag;

    /**
     * A primitive double, so an absent min_order reads as 0.0 and cannot be told apart from a
     * stated minimum of zero; acceptBelowMinOrder is a separate flag that this class never
     * combines with it.
     */
    @SerializedName("min_order") @Expose
    private double minOrder;

    @SerializedName("currency_code") @Expose
    private String currencyCode;

    @SerializedName("accept_below_min_order") @Expose
    private boolean acceptBelowMinOrder;

    @SerializedName("service_type") @Expose
    private String serviceType;

    @SerializedName("res_type") @Expose
    private String resType;

    @SerializedName("should_show_saved_cart") @Expose
    private boolean shouldShowSavedCart;

    /**
     * Unlike the fields around it, this one has neither SerializedName nor Expose, so a Gson built
     * to require Expose neither reads nor writes it; within this class only setSavedCartIdentifier
     * assigns it. It is not transient, so Java serialization of this object still carries it.
     */
    private SavedCartIdentifier savedCartIdentifier;

    /**
     * Returns the held list itself, not a copy, so adding to or removing from it changes this
     * object; null when the key was absent.
     */
    public ArrayList<ZMenu.Container> getMenuContainers() { return menuContainers; }
    public void setMenuContainers(ArrayList<ZMenu.Container> menuContainers) { this.menuContainers = menuContainers; }
    public ArrayList<ZMenuGroup.Container> getModifierGroups() { return modifierGroups; }
    public void setModifierGroups(ArrayList<ZMenuGroup.Container> modifierGroups) { this.modifierGroups = modifierGroups; }
    public String getMenuSessionContextParams() { return menuSessionContextParams; }

    /**
     * Null when the key is absent; while it holds entries the menu shows no tour.
     */
    public List<BlockerItemData> getBlockerItems() { return blockerItems; }
    public ArrayList<TemplateConfig> getTemplateConfig() { return templateConfig; }
    public void setTemplateConfig(ArrayList<TemplateConfig> templateConfig) { this.templateConfig = templateConfig; }
    public ErrorStateData getErrorStateData() { return errorStateData; }
    public void setErrorStateData(ErrorStateData errorStateData) { this.errorStateData = errorStateData; }
    public void setMenuSessionContextParams(String menuSessionContextParams) { this.menuSessionContextParams = menuSessionContextParams; }
    public HorizontalScrollableItemsData getHorizontalScrollableItemsData() { return horizontalScrollableItemsData; }
    public void setHorizontalScrollableItemsData(HorizontalScrollableItemsData horizontalScrollableItemsData) { this.horizontalScrollableItemsData = horizontalScrollableItemsData; }
    public ArrayList<FoodTag> getFoodTags() { return foodTags; }
    public void setFoodTags(ArrayList<FoodTag> foodTags) { this.foodTags = foodTags; }
    public ArrayList<ZMenuTab> getMenuTabs() { return menuTabs; }
    public String getCurrency() { return currency; }
    public boolean isCurrencySuffix() { return currencySuffix; }
    public String getAffix() { return affix; }
    public String getTaxDisplayString() { return taxDisplayString; }
    public Double getDeliveryCharge() { return deliveryCharge; }
    public Restaurant getRestaurant() { return restaurant; }
    public MenuConfig getMenuConfig() { return menuConfig; }
    public MenuColorConfig getMenuColorConfig() { return menuColorConfig; }

    /** The looks of the offer item selection sheet, one per sheet template. */
    @SerializedName("item_select_sheet_configs") @Expose
    private ArrayList<ItemSelectSheetConfig> itemSelectSheetConfigs;

    public ArrayList<ItemSelectSheetConfig> getItemSelectSheetConfigs() { return itemSelectSheetConfigs; }
    public CustomisationConfig getCustomisationConfig() { return customisationConfig; }
    public CategoryConfig getCategoryConfig() { return categoryConfig; }
    public ItemAssetsData getItemAssetsData() { return itemAssetsData; }
    public SocialOnBoardingAnimation getSocialOnBoardingAnimation() { return socialOnBoardingAnimation; }
    public void setSocialOnBoardingAnimation(SocialOnBoardingAnimation socialOnBoardingAnimation) { this.socialOnBoardingAnimation = socialOnBoardingAnimation; }
    public PromosOnMenu getPromosOnMenu() { return promosOnMenu; }
    public void setPromosOnMenu(PromosOnMenu promosOnMenu) { this.promosOnMenu = promosOnMenu; }
    public ArrayList<Offer> getAdditionalOffers() { return additionalOffers; }
    public void setAdditionalOffers(ArrayList<Offer> additionalOffers) { this.additionalOffers = additionalOffers; }
    public ArrayList<Offer> getOffers() { return offers; }
    public void setOffers(ArrayList<Offer> offers) { this.offers = offers; }
    public BaseOfferData getOfferData() { return offerData; }
    public void setOfferData(BaseOfferData offerData) { this.offerData = offerData; }
    public ArrayList<SnippetResponseData> getTopSnippets() { return topSnippets; }
    public void setTopSnippets(ArrayList<SnippetResponseData> topSnippets) { this.topSnippets = topSnippets; }
    public ArrayList<SnippetResponseData> getBottomSnippets() { return bottomSnippets; }
    public SnippetResponseData getTabSnippet() { return tabSnippet; }
    public AutoScrollToSection getAutoScrollToSection() { return autoScrollToSection; }
    public void setAutoScrollToSection(AutoScrollToSection autoScrollToSection) { this.autoScrollToSection = autoScrollToSection; }
    public MenuFabButtonData getMenuFabButtonData() { return menuFabButtonData; }
    public AlertActionData getKitchenClosedErrorDialog() { return kitchenClosedErrorDialog; }
    public CallServerData getCallServerData() { return callServerData; }
    public BottomButtons getBottomButtons() { return bottomButtons; }
    public void setBottomButtons(BottomButtons bottomButtons) { this.bottomButtons = bottomButtons; }
    public UserAddress getUserSelectedAddress() { return userSelectedAddress; }
    /**
     * The cast holds for every value parsing can store here (see the userDeliverySubzone field);
     * null passes through as null.
     */
    public Serializable getUserDeliverySubzone() { return (Serializable) userDeliverySubzone; }
    public ArrayList<OrderItem> getPorOrderItems() { return porOrderItems; }
    public void setPorOrderItems(ArrayList<OrderItem> porOrderItems) { this.porOrderItems = porOrderItems; }
    public ArrayList<LimitConfigsData> getLimits() { return limits; }
    public UnavailableItemsBottomSheetData getUnavailableItemsBottomSheetData() { return unavailableItemsBottomSheetData; }
    public CartCacheConfig getCartCacheConfig() { return cartCacheConfig; }
    /** Set when the server asks the app to replace the cart with these items (for example after a reorder). */
    public CartItemsToKeep getCartItemsToKeep() { return cartItemsToKeep; }
    public String getMenuErrorMessage() { return menuErrorMessage; }
    public ImageData getMultiMediaIdentifier() { return multiMediaIdentifier; }

    /** The share/like buttons shown on each dish of the menu. */
    @SerializedName("social_buttons") @Expose
    private ArrayList<SocialButton> socialButtons;

    public ArrayList<SocialButton> getSocialButtons() { return socialButtons; }

    /** The diners' reviews the menu shows as a rail. */
    @SerializedName("review_data") @Expose
    private MenuReviewData reviewData;

    public MenuReviewData getReviewData() { return reviewData; }
    public boolean isItemImageExpandable() { return isItemImageExpandable; }
    public boolean isShouldDisableMenuCategorisation() { return shouldDisableMenuCategorisation; }
    /**
     * isShouldHideDefaultErrorState and getShouldHideDefaultErrorState read the same field and
     * always agree; setShouldHideDefaultErrorState changes what both return.
     */
    public boolean isShouldHideDefaultErrorState() { return shouldHideDefaultErrorState; }
    public boolean getShouldHideDefaultErrorState() { return shouldHideDefaultErrorState; }
    public void setShouldHideDefaultErrorState(boolean shouldHideDefaultErrorState) { this.shouldHideDefaultErrorState = shouldHideDefaultErrorState; }
    public boolean isZeroSubtotalAllowed() { return zeroSubtotalAllowed; }
    public boolean shouldFilterCustomisations() { return filterCustomisations; }
    public boolean isMenuItemCarouselEnabled() { return menuItemCarouselEnabled; }
    public boolean isMenuItemCarouselAutoScrollEnabled() { return menuItemCarouselAutoScrollEnabled; }
    public boolean getShowItemsFilter() { return showItemsFilter; }
    public Boolean getHideCategoryTab() { return hideCategoryTab; }
    public Boolean getDisableStickyHeader() { return disableStickyHeader; }
    public Boolean getEnableCustomisationDeltaPrices() { return enableCustomisationDeltaPrices; }
    public void setEnableCustomisationDeltaPrices(Boolean enableCustomisationDeltaPrices) { this.enableCustomisationDeltaPrices = enableCustomisationDeltaPrices; }
    /**
     * Null unless set through the setter below or by a parser that does not require Expose.
     */
    public SavedCartIdentifier getSavedCartIdentifier() { return savedCartIdentifier; }
    public void setSavedCartIdentifier(SavedCartIdentifier savedCartIdentifier) { this.savedCartIdentifier = savedCartIdentifier; }

    @SerializedName("gold_data") @Expose
    private MenuGoldData goldData;

    @SerializedName("order_item_cards") @Expose
    private ItemsCardData itemsCardData;

    @SerializedName("previous_order_rail") @Expose
    private PreviousOrderRailData previousOrderRailData;

    @SerializedName("minimum_order_values") @Expose
    private ArrayList<MinimumOrderValue> minimumOrderValues;

    @SerializedName("checkout_button") @Expose
    private CheckoutButtonData checkoutButtonData;

    @SerializedName("superhit_card") @Expose
    private SuperHitCardData superHitCardData;

    /** The offer cards of the menu's quick navigation strip, first one shown. */
    @SerializedName("offer_quick_nav_strip") @Expose
    private java.util.ArrayList<com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavStripData> offerQuickNavStrip;

    @SerializedName("chef_info") @Expose
    private ArrayList<CookInfoData> cookInfo;

    /** The card of the restaurant's best-selling dishes shown on the menu. */
    public SuperHitCardData getSuperHitCardData() { return superHitCardData; }
    public void setSuperHitCardData(SuperHitCardData superHitCardData) { this.superHitCardData = superHitCardData; }
    /**
     * Returns the held list with its fully qualified element type, null when the key is absent.
     */
    public java.util.ArrayList<com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavStripData> getOfferQuickNavStrip() { return offerQuickNavStrip; }

    /** The restaurant's cooks, shown with the dishes they make. */
    public ArrayList<CookInfoData> getCookInfo() { return cookInfo; }
    public void setCookInfo(ArrayList<CookInfoData> cookInfo) { this.cookInfo = cookInfo; }

    public void setCategoryConfig(CategoryConfig categoryConfig) { this.categoryConfig = categoryConfig; }

    /** The restaurant's gold (membership) offer and its unlock states; null when it has none. */
    public MenuGoldData getGoldData() { return goldData; }

    /** The order item cards (past orders and the like) shown above the menu. */
    public ItemsCardData getItemsCardData() { return itemsCardData; }
    public void setItemsCardData(ItemsCardData itemsCardData) { this.itemsCardData = itemsCardData; }

    /** The rail of the user's previous order, shown with the items of [getPorOrderItems]. */
    public PreviousOrderRailData getPreviousOrderRailData() { return previousOrderRailData; }

    /** The restaurant's minimum order values; the first one applies to the cart. */
    public ArrayList<MinimumOrderValue> getMinimumOrderValues() { return minimumOrderValues; }

    public CheckoutButtonData getCheckoutButtonData() { return checkoutButtonData; }

    public HeaderData getHeaderData() { return headerData; }
    public BottomStickyText getBottomStickyText() { return bottomStickyText; }
    public InterstitialConfigData getInterstitialConfigData() { return interstitialConfigData; }
    public FilterTooltip getFilterTooltip() { return filterTooltip; }

    public User getUser() { return user; }
    public String getPostBackParams() { return postBackParams; }
    public boolean isPinRequired() { return isPinRequired; }
    public boolean isIvrVerificationFlag() { return ivrVerificationFlag; }
    /**
     * Returns 0.0 when min_order is absent, the same as an explicit zero (see the minOrder field).
     */
    public double getMinOrder() { return minOrder; }
    public String getCurrencyCode() { return currencyCode; }
    public boolean isAcceptBelowMinOrder() { return acceptBelowMinOrder; }
    public String getServiceType() { return serviceType; }
    public String getResType() { return resType; }
    public boolean isShouldShowSavedCart() { return shouldShowSavedCart; }

    /** The menus of every container, in order; containers without a menu are skipped. */
    public ArrayList<ZMenu> getMenus() {
        // A new list on every call, so callers may change it without touching menuContainers, and
        // it is never null.
        ArrayList<ZMenu> menus = new ArrayList<>();
        // A null menuContainers, from a response without "menus", yields an empty list rather than
        // null.
        if (menuContainers != null) {
            for (ZMenu.Container container : menuContainers) {
                // Skips both a null wrapper and a wrapper whose menu is null: for containers [A,
                // null, wrapper of null, B] the result is [A, B], in the same order. getMenu is
                // called twice per entry, so this relies on it returning the same value each time.
                if (container != null && container.getMenu() != null) {
                    menus.add(container.getMenu());
                }
            }
        }
        return menus;
    }

    /** The menu page header: which bars it shows and its filter button and search bar. */
    /** The error state of the menu page: a title and an image. */
    public static class ErrorStateData implements Serializable {
        @SerializedName("title") @Expose
        private TextData title;
        @SerializedName("image") @Expose
        private ImageData image;

        public TextData getTitle() { return title; }
        public ImageData getImage() { return image; }
    }

    /**
     * Every display flag here is a boxed Boolean, so null means the server said nothing and a
     * caller must pick its own default before unboxing; filterButton and searchBar are likewise
     * null when absent.
     */
    public static class HeaderData implements Serializable {
        @SerializedName("should_hide_menu_tabs") @Expose
        private Boolean shouldHideMenuTabs;
        @SerializedName("should_show_category_rail") @Expose
        private Boolean shouldShowCategoryRail;
        @SerializedName("show_sticky_category_header") @Expose
        private Boolean showStickyCategoryHeader;
        @SerializedName("use_sticky_tabs") @Expose
        private Boolean useStickyTabs;
        @SerializedName("filter_button") @Expose
        private IconData filterButton;
        @SerializedName("search_bar") @Expose
        private SearchBarData searchBar;

        public Boolean getShouldHideMenuTabs() { return shouldHideMenuTabs; }
        public void setShouldHideMenuTabs(Boolean shouldHideMenuTabs) { this.shouldHideMenuTabs = shouldHideMenuTabs; }
        public Boolean getShouldShowCategoryRail() { return shouldShowCategoryRail; }
        public void setShouldShowCategoryRail(Boolean shouldShowCategoryRail) { this.shouldShowCategoryRail = shouldShowCategoryRail; }
        public Boolean getShowStickyCategoryHeader() { return showStickyCategoryHeader; }
        public void setShowStickyCategoryHeader(Boolean showStickyCategoryHeader) { this.showStickyCategoryHeader = showStickyCategoryHeader; }
        public Boolean getUseStickyTabs() { return useStickyTabs; }
        public void setUseStickyTabs(Boolean useStickyTabs) { this.useStickyTabs = useStickyTabs; }
        public IconData getFilterButton() { return filterButton; }
        public void setFilterButton(IconData filterButton) { this.filterButton = filterButton; }
        public SearchBarData getSearchBar() { return searchBar; }
        public void setSearchBar(SearchBarData searchBar) { this.searchBar = searchBar; }
    }

    /** A text pinned to the bottom of the menu, shown as a snackbar. */
    public static class BottomStickyText implements Serializable {
        /**
         * All four parts are optional and stay null when absent; the class has getters only, so
         * nothing here changes them after parsing.
         */
        @SerializedName("tag") @Expose
        private TagData tag;
        @SerializedName("title") @Expose
        private TextData titleData;
        @SerializedName("button") @Expose
        private ButtonData buttonData;
        @SerializedName("bg_color") @Expose
        private ColorData bgColor;

        public TagData getTag() { return tag; }
        public TextData getTitleData() { return titleData; }
        public ButtonData getButtonData() { return buttonData; }
        public ColorData getBgColor() { return bgColor; }
    }

    /** Whether the menu may open its interstitial page, and how often per session. */
    public static class InterstitialConfigData implements Serializable {
        @SerializedName("is_flow_enabled") @Expose
        private Boolean isFlowEnabled;
        /**
         * Null when absent; the class only carries the number and enforces no limit itself.
         */
        @SerializedName("popup_max_impression_count") @Expose
        private Integer popupMaxImpressionCount;

        /**
         * Named like a primitive flag getter but returns Boolean, so it can return null, and a
         * caller unboxing it in a condition gets a NullPointerException when the key is absent.
         */
        public Boolean isFlowEnabled() { return isFlowEnabled; }
        public Integer getPopupMaxImpressionCount() { return popupMaxImpressionCount; }
    }

    /** The tooltip shown over the menu filters. */
    public static class FilterTooltip implements Serializable {
        @SerializedName("title") @Expose
        private TextData title;

        public TextData getTitle() { return title; }
    }

    /**
     * Extras of the menu's checkout button: a [formatter] that shows the cart's weight or volume
     * next to the price, and a title under the button shown once the cart has items.
     */
    public static class CheckoutButtonData implements Serializable {
        /**
         * Null when absent, in which case there is no formatter to call getFormattedDisplayString
         * on.
         */
        @SerializedName("formatter") @Expose
        private Formatter formatter;
        @SerializedName("bottom_title") @Expose
        private TextData bottomTitle;

        public Formatter getFormatter() { return formatter; }
        public TextData getBottomTitle() { return bottomTitle; }
    }

    /**
     * Formats a cart quantity of [getType] ("weight", see FormatterType; otherwise volume) for
     * display: the value with at most [getDecimalPlaces] decimals (2 when unset) and the unit
     * after it, for example "1.5 kg".
     */
    public static class Formatter implements Serializable {
        /**
         * Read by callers, not here: getFormattedDisplayString formats the same way whatever the
         * type is.
         */
        @SerializedName("type") @Expose
        private String type;
        /**
         * When null or empty the formatted string is the number alone, without a trailing space.
         */
        @SerializedName("unit") @Expose
        private String unit;
        /**
         * Boxed, so absence is visible: null, and also any negative value, makes the formatter use
         * 2 places.
         */
        @SerializedName("decimal_places") @Expose
        private Integer decimalPlaces;

        public String getType() { return type; }

        public String getFormattedDisplayString(double value) {
            // Chooses the rounding scale; with decimalPlaces 0 the value 1.5 rounds to 2, and with
            // null or -1 it falls back to 2 places.
            int places = decimalPlaces != null && decimalPlaces >= 0 ? decimalPlaces : 2;
            // BigDecimal.valueOf goes through Double.toString, so 1.005 starts as exactly 1.005
            // rather than the longer binary value of that double, and HALF_UP then rounds it to
            // 1.01 at 2 places; halves round away from zero, so -1.005 gives -1.01. NaN or an
            // infinite value makes valueOf throw NumberFormatException. stripTrailingZeros then
            // drops the zeros the scale added, so 1.50 becomes 1.5.
            java.math.BigDecimal rounded = java.math.BigDecimal.valueOf(value)
                    .setScale(places, java.math.RoundingMode.HALF_UP).stripTrailingZeros();
            // stripTrailingZeros can leave a negative scale: 100.004 at 2 places becomes 100.00
            // and then 1E+2 with scale -2, and setting scale 0 turns that back into 100, printed
            // as "100". A non-negative scale is printed as it is, so 1.499 at 2 places gives
            // "1.5".
            String number = rounded.scale() < 0 ? rounded.setScale(0).toPlainString() : rounded.toPlainString();
            // Joins number and unit with one space, so 2.0 with unit "L" gives "2 L"; a null or
            // empty unit gives "2".
            return unit == null || unit.isEmpty() ? number : number + " " + unit;
        }
    }
}
