package com.library.zomato.ordering.data

import com.library.zomato.ordering.menucart.filter.MenuCustomisationOpenedFrom
import com.library.zomato.ordering.menucart.models.CustomizationType
import java.io.Serializable

/**
 * Everything a customisation sheet needs to open for one menu item: which item (and where it sits
 * on the menu), how it was reached (for tracking), what the sheet should do on confirm, and the
 * cart line or picks it starts from. Passed to the sheet in its arguments.
 */
data class CustomizationHelperData(
    val itemId: String = "",
    val categoryId: String? = null,
    val menuName: String? = null,
    val categoryName: String? = null,
    val boxDetails: BoxDetails? = null,
    val position: Int = 0,
    val positionInRail: Int? = null,
    val trackingDishType: String? = null,
    val rank: Int? = null,
    val customisationBottomSheetColorConfig: CustomisationBottomSheetColorConfig? = null,
    val vendorIds: String? = null,
    val isRecommendedItem: Boolean = false,
    val menuItemForWhichItIsRecommended: String? = null,
    val menuId: String? = null,
    val source: String? = null,
    val uuid: String? = null,
    val quantity: Int = 1,
    val orderItem: OrderItem? = null,
    val menuItem: ZMenuItem? = null,
    val addAction: AddAction? = null,
    val customisationConfig: CustomisationConfig? = null,
    val customizationConfig: CustomisationConfig? = null,
    val openedFrom: MenuCustomisationOpenedFrom? = null,
    val customizationType: CustomizationType = CustomizationType.Menu,
    val editPartially: Boolean = false,
    val isRepeatCustomisation: Boolean = false,
    val actionType: CustomisationPageOpenActionType? = null,
    val uniqueSelectionRequestId: String? = null,
    val selectedItems: HashMap<String, ArrayList<OrderItem>>? = null,
    val isCombo: Boolean = false,
    val tagOrderItem: OrderItem? = null,
    val stepsPerformed: Int = 0,
    val header_id: String? = null,
    val addons: MutableList<String>? = null,
    val customizationDetails: String? = null,
    val isTaggingActive: Boolean = false,
    val isFirstTabEmptyForShoppingMenu: Boolean = false,
    val dishId: String? = null,
    val dishSearchCartDataModel: Serializable? = null,
    val trackerName: String? = null,
    /** Whether the sheet was opened by tapping the stepper (rather than the item). */
    val entryByStepper: Boolean? = null,
    /** The carousel image shown when the sheet opened. */
    val imageCarouselPosition: Int = 0,
    /** Whether the sheet shows only the cart line's picks (cart edit from a filtered list). */
    val filterVR: Boolean = false
) : Serializable
