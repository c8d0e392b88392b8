package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.linkeddish.LinkedDishHelper
import com.library.zomato.ordering.restaurant.data.CookInfoData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData

/**
 * Everything the menu curation needs to turn the menu response into list rows: the menu itself
 * ([data]), its dishes by id, the cart (dish id to the cart lines of that dish), the applied
 * filter, the visible vendors and a few page flags.
 */
class MenuCuratorModel(
    val data: ZMenuInfo,
    val items: HashMap<String, ZMenuItem>? = null,
    var menuFilter: MenuFilter? = null,
    var cartState: HashMap<String, ArrayList<OrderItem>>? = null,
    var proMenuCartModel: ProMenuCartModel? = null,
    var savedItemsMap: HashMap<String, ZMenuItem>? = null,
    var goldState: GoldState? = null,
    var goldCardTheme: String? = null,
    var isFromCart: Boolean = false,
    var isDisplayPorMenu: Boolean = false,
    var addButtonState: Boolean = false,
    var hasAnyItemWithImage: Boolean = false,
    /** Vendors whose dishes are shown; null shows every vendor. */
    var vendorIds: Set<String>? = null,
    var orderedNames: List<String>? = null,
    var navStripDataBuilder: NavStripDataBuilder? = null
) {

    /** Builds the quick navigation strip shown on the menu, from the current cart. */
    fun interface NavStripDataBuilder {
        fun buildQuickNavStripData(): BaseQuickNavStripData?
    }

    /** The source that started the last curation run. */
    var curationState: String? = null

    /** Rows shown below the menu's sections (e.g. the legal/FSSAI accordion); null when there are none. */
    var footerItems: List<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>? = null

    val zMenuInfo: ZMenuInfo
        get() = data

    val menuInfo: ZMenuInfo
        get() = data

    val menuConfig: MenuConfig?
        get() = data.menuConfig

    /** The list (rv) configuration of the menu: its item, section and rail templates. */
    val rvConfigData: MenuConfig?
        get() = data.menuConfig

    val menuColorConfig: MenuColorConfig?
        get() = data.menuColorConfig

    val filters: MenuFilter?
        get() = menuFilter

    val filter: MenuFilter?
        get() = menuFilter

    val menuItems: HashMap<String, ZMenuItem>?
        get() = items

    val menuItemsById: HashMap<String, ZMenuItem>?
        get() = items

    val menuItemMap: HashMap<String, ZMenuItem>?
        get() = items

    val selectedItems: HashMap<String, ArrayList<OrderItem>>?
        get() = cartState

    val cartItemMap: HashMap<String, ArrayList<OrderItem>>?
        get() = cartState

    val orderItemsById: HashMap<String, ArrayList<OrderItem>>?
        get() = cartState

    /** The cart lines, or null while the cart is empty. */
    val cartData: HashMap<String, ArrayList<OrderItem>>?
        get() = cartState?.takeIf { it.isNotEmpty() }

    val hasCart: Boolean
        get() = cartData != null

    val addButtonFlag: Boolean
        get() = addButtonState

    /** Tracks the linked dishes offered next to added dishes; set by the menu repository. */
    lateinit var linkedDishHelper: LinkedDishHelper

    /** Dietary filter slugs the user applied (e.g. "veg", "egg"); empty when none. */
    var appliedDietarySlugs: ArrayList<String> = ArrayList()

    /** Dish rows show the add stepper (off on read-only menus). */
    var showStepper: Boolean = true

    /** The menu is opened from the cart to edit it. */
    var isCartMode: Boolean = false

    /** The dish detail page is replaced by the menu's own (overridden) page. */
    var overriddenPdpEnabled: Boolean = false

    /** Sub-restaurants of a multi-restaurant menu, by restaurant id (their logos go on the dishes). */
    var subRestaurantInfoMap: HashMap<String, SubRestaurantInfo>? = null

    /** The cooks of the menu by chef id (their descriptions go on the dishes). */
    var cookInfoMap: HashMap<String, CookInfoData>? = null

    /** One restaurant of a multi-restaurant menu, as its dishes show it. */
    class SubRestaurantInfo(val imageData: ImageData? = null)

    fun isOverriddenPdpEnabled(): Boolean = overriddenPdpEnabled

    /** The menu serves one restaurant only: no sub-restaurant is known. */
    fun isSingleRestaurant(): Boolean = subRestaurantInfoMap.isNullOrEmpty()

    /** The menu's food tags named by the dish's [tags] and then its [pillTagLabels], in that order. */
    fun getFoodTags(tags: List<String>?, pillTagLabels: List<String>?): List<FoodTag> {
        val menuTags = data.foodTags ?: return emptyList()
        val result = ArrayList<FoodTag>()
        for (slug in (tags.orEmpty() + pillTagLabels.orEmpty())) {
            val tag = menuTags.firstOrNull { it.slug == slug } ?: continue
            if (!result.contains(tag)) result.add(tag)
        }
        return result
    }

    /** The tag data of the menu food tags named by [slugs], or null when there are none. */
    fun getAdditionalTagData(slugs: List<String>?): List<TagData>? =
        getFoodTags(slugs, null).mapNotNull { it.tagData }.takeIf { it.isNotEmpty() }

    /** The menu is split over more than one tab. */
    fun isSubTabMode(): Boolean = (data.menuTabs?.size ?: 0) > 1

    fun containsVendor(vendorEntityId: String?): Boolean {
        val vendors = vendorIds ?: return true
        return vendorEntityId == null || vendors.contains(vendorEntityId)
    }

    fun isVendorVisible(vendorEntityId: String?): Boolean = containsVendor(vendorEntityId)

    fun isItemInCart(vendorEntityId: String?): Boolean = containsVendor(vendorEntityId)

    /** The menu's food tags whose slug is among [tags] (or equals [dietarySlug]). */
    fun getFoodTagsFor(tags: List<String>?, dietarySlug: String?): List<FoodTag> {
        val wanted = HashSet<String>()
        tags?.filterNotNull()?.let { wanted.addAll(it) }
        dietarySlug?.let { wanted.add(it) }
        if (wanted.isEmpty()) return emptyList()
        return data.foodTags?.filter { it.slug != null && it.slug in wanted } ?: emptyList()
    }
}
