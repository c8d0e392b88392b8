/*
 * Loads a restaurant menu into a shared cart model and rebuilds the cart from it, with Android
 * status bar and canvas helpers alongside. updateSharedModel copies restaurant, pricing and offer
 * fields from the menu, then rebuilds the item lookup maps tab by tab. It then refills the cart
 * from a kept-items list or a saved cart, and each item goes through addOrderItemToCart. Freebie
 * quantities are corrected through a three-field handoff on the model: setFreebieDataFromSavedCart
 * fills the fields, adjustFreebieQuantities reads and clears them. Auto-added, always-shown and
 * previous-order items follow, and these rely on menuMap already being rebuilt. The status bar
 * helpers set or clear the light status bar flag on API 23 and above, and setReorderBarrier caches
 * its reflected Canvas methods in companion fields.
 */
package com.library.zomato.ordering.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import android.graphics.Canvas
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.graphics.s
import com.application.zomato.newRestaurant.repository.RestaurantRepository
import com.google.android.gms.internal.measurement.bc
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.DynamicMenuType
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.db.SavedCart
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.gifting.GiftingContextualParamsData
import com.library.zomato.ordering.menucart.helpers.CartHelper
import com.library.zomato.ordering.menucart.helpers.MenuListHelper
import com.library.zomato.ordering.menucart.models.SavedCartModel
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.Refreshable
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData
import com.library.zomato.ordering.menucart.utils.SnackbarStatesComparator
import com.library.zomato.ordering.menucart.viewmodels.MenuOfferUnlockPopupHandler
import com.library.zomato.ordering.menucart.viewmodels.OfferUnlockPopupComparator
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ListHelper
import com.zomato.commons.helpers.ListUtils as CommonListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventObserver
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import payments.zomato.wallet.WalletEventTracker
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import kotlin.Pair

/**
 * The instance side only supplies an observer key and zza; all the menu and cart work is in the
 * companion object.
 */
class MenuCartUtils : EventObserver, o0 {
    companion object {
        /** The text of [promoRes], or of [couponRes] when offer codes are called coupons. */
        @JvmStatic
        fun getPromoOrCouponString(promoRes: Int, couponRes: Int): String =
            com.library.zomato.ordering.menucart.utils.PromoCodeTextUtils.getText(promoRes, couponRes)

        var walletHelper: WalletEventTracker? = null
        /**
         * Two separate instances are created as soon as the companion is loaded.
         */
        val instance: MenuCartUtils = MenuCartUtils()
        val secondaryInstance: MenuCartUtils = MenuCartUtils()
        /**
         * Filled at most once by setReorderBarrier on devices below API 29; they stay null if the
         * lookup failed.
         */
        var reorderBarrierMethod: Method? = null
        var inorderBarrierMethod: Method? = null
        /**
         * Set after the first lookup attempt whether it succeeded or not, so the reflection is
         * never retried.
         */
        var reflectionReady: Boolean = false

        /**
         * ORs the flag into the current visibility bits so other system UI flags are kept; below
         * API 23 nothing changes.
         */
        fun setLightStatusBar(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 23) {
                val decorView = activity.window.decorView
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        /** Readies the host of a menu-style page: a light status bar (dark icons), as on the menu. */
        fun setupActivity(activity: FragmentActivity) {
            setLightStatusBar(activity)
        }

        /**
         * Has the same effect as setLightStatusBar: it sets the light status bar flag on API 23
         * and above and keeps the other bits.
         */
        fun applyLightStatusBar(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 23) {
                val decorView = activity.window.decorView
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        /**
         * For a dark toolbar: clears the light status bar flag so the status bar icons are drawn
         * light. Below API 23 nothing changes.
         */
        fun applyDarkToolbarTheme(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 23) {
                val decorView = activity.window.decorView
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        /** For a light toolbar: the status bar icons are drawn dark (light status bar flag set). */
        fun applyLightToolbarTheme(activity: Activity) {
            setLightStatusBar(activity)
        }

        /**
         * Copies one saved or kept order line into the cart as a fresh ZMenuItem built from the
         * current menu entry. The order line's quantity, instruction and customisations are
         * carried over. Only visible menu items are added. This is the common entry point for both
         * cart-restoring branches of updateSharedModel.
         */
        fun addOrderItemToCart(
            sharedModel: CartSharedModel,
            orderItem: OrderItem,
            addPriceOnly: Boolean
        ) {

            // An order line whose item id is missing from the rebuilt menu is silently dropped.
            val menuItem = sharedModel.menuMap[orderItem.item_id] ?: return

            // These two writes change the shared menu entry itself, not only the cart copy, so
            // later copies of this item inherit the order's limits.
            menuItem.maxQuantity = orderItem.maxQuantity
            menuItem.availableQuantityReachedAction = orderItem.availableQuantityReachedAction
            val cartItem = ZMenuItem(menuItem, orderItem.getQuantity(), true)
            // The copy's display values are kept aside because the order line's values only need
            // to hold while addMenuItem runs.
            val cartItemBackground: ColorData? = cartItem.cartItemBackground
            val superAddonTag: TagData? = cartItem.superAddonTag
            val superAddOnSource = cartItem.superAddOnSource
            cartItem.cartItemBackground = orderItem.cartItemBackground
            cartItem.superAddonTag = orderItem.superAddOnTag
            cartItem.superAddOnSource = orderItem.superAddOnSource
            cartItem.maxQuantity = orderItem.maxQuantity
            // A customisable item gets the order's selected customisations when it has any, and
            // the default customisations otherwise; either way it is marked selected.
            if (CartHelper.hasCustomisations(cartItem)) {
                if (CartHelper.hasSelectedCustomisations(orderItem)) {
                    cartItem.setIsSelected(true)
                    CartHelper.applyOrderItemCustomisations(orderItem, cartItem, null)
                } else {
                    cartItem.setIsSelected(true)
                    CartHelper.selectDefaultCustomisations(cartItem)
                }
            }
            // In every branch the result equals isVisible, so a hidden menu item is never added to
            // the cart.
            val isVisible = menuItem.isVisible
            val shouldAdd = if (isVisible && addPriceOnly) {
                !(orderItem.offerData is FreebieOffer && menuItem.offerData is FreebieOffer && !isVisible)
            } else {
                isVisible
            }
            if (shouldAdd) {
                val quantity = orderItem.getQuantity()
                val instruction: InstructionData? = orderItem.instruction
                sharedModel.addMenuItem(cartItem, quantity, instruction?.instruction)
                // The original display values are restored once the item has been added
                cartItem.cartItemBackground = cartItemBackground
                cartItem.superAddonTag = superAddonTag
                cartItem.superAddOnSource = superAddOnSource
            }
        }

        /**
         * Refreshes the shared cart model from a freshly loaded menu. Restaurant and pricing
         * fields are copied first, then menuMap and the tab maps are rebuilt. The cart is then
         * refilled from cartItemsToKeep, or, when qp10Enabled is set and a saved cart model is
         * given, from that model. Freebie counts are corrected next, and auto-add, always-show and
         * previous-order items are layered on. Most later steps look items up in menuMap, so the
         * rebuild must come before them.
         */
        fun updateSharedModel(
            menu: ZMenuInfo,
            sharedModel: CartSharedModel,
            savedCartModel: SavedCartModel?,
            qp10Enabled: Boolean,
            v3Repo: RestaurantRepository?,
            v3Context: WeakReference<*>?,
        ) {
            // When the menu has no restaurant or belongs to another restaurant, the previously
            // selected items are dropped before anything else runs.
            val sameRest = menu.restaurant != null && sharedModel.resId == menu.restaurant.id

            if (!sameRest) {
                sharedModel.selectedItems.clear()
            }

            sharedModel.menuInfo = menu
            sharedModel.restaurant = menu.restaurant
            val restaurant = sharedModel.restaurant
            if (restaurant != null) {
                val id = restaurant.id
                sharedModel.setResId(id)
                sharedModel.initModel.resId = id
                // The check runs before updateResId, so the repository is still comparing against
                // the old id. The refresh only happens when a repository reports a different
                // restaurant and a context reference is given.
                if (v3Repo?.isSameRestaurant(id) == false && v3Context != null) {
                    (v3Context.get() as Refreshable?)?.refresh()
                }
                v3Repo?.updateResId(id)
            }

            sharedModel.cartIdentifier = menu.savedCartIdentifier
            sharedModel.user = menu.user
            sharedModel.menuPostBackParams = menu.postBackParams
            sharedModel.setPinRequired(menu.isPinRequired)
            sharedModel.ivrVerificationFlag = menu.isIvrVerificationFlag
            sharedModel.minOrderValue = menu.minOrder
            sharedModel.setCurrency(menu.currency)
            sharedModel.currencyCode = menu.currencyCode
            sharedModel.currencySuffix = menu.isCurrencySuffix
            // The value falls back to 0.0 when the restaurant or its offer is absent.
            sharedModel.minDiscountOrder =
                if (menu.restaurant != null && menu.restaurant.offer != null) menu.restaurant.offer.minOrderAmount else 0.0
            sharedModel.acceptBelowMinOrder = menu.isAcceptBelowMinOrder
            sharedModel.pickupAddress = menu.restaurant?.pickupAddress
            sharedModel.maxGoldDiscount = menu.goldData?.maxDiscount ?: 0.0
            sharedModel.goldMinOrderValue = menu.goldData?.minOrderValue ?: 0.0
            sharedModel.countryId = menu.restaurant?.countryID ?: 0
            // A null or blank service type is stored as "DELIVERY".
            sharedModel.serviceType = if (menu.serviceType.isNullOrBlank()) {
                "DELIVERY"
            } else {
                menu.serviceType
            }
            sharedModel.restaurant?.resType = menu.resType
            sharedModel.limits = menu.limits
            sharedModel.tags = menu.foodTags
            sharedModel.proOfferData =
                menu.additionalOffers?.find { (it.offerData as? BaseOfferData)?.offerCategory.equals("pro", true) }
                    ?.offerData as? BaseOfferData
            sharedModel.subscriptionOfferData =
                menu.additionalOffers?.find { (it.offerData as? PercentageOffer)?.offerCategory.equals("subscription", true) }
                    ?.offerData as? BaseOfferData
            sharedModel.dishOffers = menu.offers
            sharedModel.additionalOffers = menu.additionalOffers
            sharedModel.isProMember = menu.user?.isUserProMember ?: false
            sharedModel.dynamicMinimumOrderValue =
                menu.minimumOrderValues?.let { ListHelper.getItemAt(0, it) }
            sharedModel.unavailableItemsBottomSheetData =
                menu.unavailableItemsBottomSheetData
            sharedModel.isShouldShowSavedCart = menu.isShouldShowSavedCart

            sharedModel.cartCacheConfig = menu.cartCacheConfig

            // A user name already on the model is kept; the delivery alias only fills an empty
            // one.
            if (TextUtils.isEmpty(sharedModel.userName) &&
                !TextUtils.isEmpty(menu?.user?.deliveryAlias)
            ) {
                sharedModel.userName = menu.user.deliveryAlias
            }

            // A full user address wins over a delivery subzone; when the menu has neither, the
            // earlier selectedLocation stays.
            if (sharedModel.menuInfo?.userSelectedAddress != null) {
                sharedModel.selectedLocation =
                    AddressResultModel(userAddress = sharedModel.menuInfo?.userSelectedAddress)
            } else if (sharedModel.menuInfo?.userDeliverySubzone != null) {
                sharedModel.selectedLocation =
                    AddressResultModel(subZoneDetails = sharedModel.menuInfo?.userDeliverySubzone)
            }

            // Only these two maps are cleared. menuToTabsIdMap and menuCategoryToTabsIdMap keep
            // their sets from earlier calls, and the tab ids found below are added to them.
            sharedModel.menuMap.clear()
            sharedModel.menuTabItemMap.clear()
            val bookmarkIdMap = HashMap<String, String>()
            run {
                val menuTabs = sharedModel.menuInfo?.menuTabs
                if (menuTabs != null) {
                    for (tab in menuTabs) {
                        // Collects every item id seen in this tab, including ids whose entry below
                        // was not stored in menuMap.
                        val itemIdsPerTab = HashSet<String>()
                        if (tab.menus == null) {
                            // A tab without menus stops the whole pass, bookmark ids included
                            return@run
                        }
                        for (menu in tab.menus) {
                            if (menu != null) {
                                var menuTabs = sharedModel.menuToTabsIdMap[menu.id]
                                if (menuTabs == null) {
                                    menuTabs = LinkedHashSet()
                                }
                                menuTabs.add(tab.id)
                                sharedModel.menuToTabsIdMap[menu.id] = menuTabs
                                for (category in menu.categories) {
                                    if (category != null) {
                                        var tabs = sharedModel.menuCategoryToTabsIdMap[category.id]
                                        if (tabs == null) {
                                            tabs = LinkedHashSet()
                                        }

                                        tabs.add(tab.id)
                                        sharedModel.menuCategoryToTabsIdMap[category.id] = tabs
                                        for (item in category.items) {
                                            if (item != null) {
                                                // The last membership-type item found becomes the
                                                // pro cart model's membership item id.
                                                if (item.itemType == "membership") {
                                                    sharedModel.proMenuCartModel?.membershipMenuItemId =
                                                        item.id
                                                }
                                                item.categoryId = category.id
                                                // Items without their own display text take the name
                                                // of the menu they were found in.
                                                if (item.displayMenuText.isNullOrBlank()) {
                                                    item.displayMenuText = menu.name
                                                }

                                                // The same item id can appear under several tabs or
                                                // categories. A later copy replaces the stored one
                                                // unless it is both out_of_stock and hidden; a
                                                // hidden out-of-stock duplicate found after an
                                                // in-stock copy therefore leaves the in-stock copy
                                                // in place.
                                                if (sharedModel.menuMap[item.id] == null ||
                                                    item.itemState != "out_of_stock" || item.isVisible
                                                ) {
                                                    sharedModel.menuMap[item.id] = item
                                                }

                                                itemIdsPerTab.add(item.id)

                                                // Only an empty string is skipped here; a blank
                                                // bookmark id is kept, and the last non-empty id
                                                // seen for an item wins.
                                                item.bookmarkId?.let {
                                                    if (it.isEmpty()) {
                                                        null
                                                    } else {
                                                        it
                                                    }
                                                }?.let {
                                                    bookmarkIdMap[item.id] = it
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        sharedModel.menuTabItemMap[tab.id] =
                            Pair(tab.name, itemIdsPerTab)
                    }
                }

                // Bookmark ids are copied onto whichever object ended up in menuMap, because a
                // later duplicate may have replaced the object that carried the id.
                for (key in bookmarkIdMap.keys) {
                    val item = sharedModel.menuMap[key] ?: continue
                    item.bookmarkId = bookmarkIdMap[key]
                }
            }

            sharedModel.menuConfig = menu.menuConfig
            sharedModel.menuOfferUnlockPopupHandler?.run {
                // The offers come from the handler's own weak reference to a cart model, not from
                // the sharedModel argument; if that reference is cleared, null lists are passed.
                val cartSharedModel = cartSharedModelReference?.get() as CartSharedModel?
                addOffers(cartSharedModel?.additionalOffers)
                addOffers(cartSharedModel?.dishOffers)
                try {
                    val resId = (cartSharedModelReference?.get() as CartSharedModel?)?.resId
                    // The key is built from resId.toString(), so a missing resId produces the key
                    // for the string "null".
                    val prefsValue =
                        SharedPrefsHelper.getString(
                            MenuOfferUnlockPopupHandler.getShownPopupsKey(resId.toString()),
                            null
                        )
                    if (!prefsValue.isNullOrEmpty()) {
                        // Stored popup ids are joined with "##". Each id is marked as shown on the
                        // matching popup and also appended to shownPopupIds.
                        val shownList = prefsValue.split("##")
                        if (shownList.isNotEmpty()) {
                            for (i in shownList.indices) {
                                popupDataList.find { it.popupId.equals(shownList[i], false) }?.isAlertShown = true
                                (shownPopupIds as ArrayList<String>).add(shownList[i])
                            }
                        }
                    }
                } catch (e: Throwable) {
                    h1.a0(e)
                }
                if (popupDataList.size > 1) {
                    popupDataList.sortWith(OfferUnlockPopupComparator())
                }
            }

            val contextualParams: GiftingContextualParamsData? = ContextualParamsHolder.giftingContextualParams
            // The "menu" session params are removed when the menu sends none, so params from an
            // earlier menu do not remain.
            if (menu.menuSessionContextParams == null || menu.menuSessionContextParams.isEmpty()) {
                ContextualParamsHolder.stringParams.remove(
                    "menu"
                )
            } else {
                ContextualParamsHolder.stringParams.put(
                    "menu",
                    menu.menuSessionContextParams
                )
            }

            // Ids are collected first and removed afterwards so that selectedItems is not changed
            // while it is being iterated.
            val itemsNotInMenu = ArrayList<String>()

            for (entry in sharedModel.selectedItems.entries) {
                if (!sharedModel.menuMap.containsKey(entry.key)) {
                    itemsNotInMenu.add(entry.key)
                }
            }

            for (key in itemsNotInMenu) {
                sharedModel.removeOrderItemByID(key)
            }
            // The event is only posted for an instant cart that actually lost items in the step
            // above.
            if (SavedCartIdentifier.INSTANT_CART == sharedModel.cartIdentifier && !CommonListUtils.isNullOrEmpty(
                    itemsNotInMenu
                )
            ) {
                EventBus.post(CommonsEvent(UpiHelper.primaryInstance))
            }

            val offerData =
                CartHelper.getFreebieOfferData(sharedModel.dishOffers)
            sharedModel.freebieItems.clear()

            // The freebie list holds the visible menu items whose offer id equals the dish offers'
            // freebie offer id; it stays empty when there is no such offer.
            if (offerData?.id != null) {
                val list = ArrayList<ZMenuItem>(sharedModel.menuMap.values).filter {
                    it.offerData?.id.equals(
                        offerData.id, false
                    ) && it.isVisible
                }
                sharedModel.freebieItems.addAll(list)
            }

            if (menu.cartItemsToKeep != null) {
                val cartItemsToKeep = menu.cartItemsToKeep
                if (cartItemsToKeep != null) {
                    // The freebie data is captured from the current cart lines before they are
                    // cleared below; when several lines carry it, the last one scanned wins.
                    for (entry in sharedModel.selectedItems.entries) {
                        setFreebieDataFromSavedCart(sharedModel, entry.value)
                    }

                    // The stored cart is cleared for every identifier except the instant cart.
                    if (SavedCartIdentifier.INSTANT_CART != sharedModel.cartIdentifier) {
                        ZUtilKT.clearSavedCart(sharedModel.cartIdentifier)
                    }

                    sharedModel.selectedItems.clear()

                    val cartItems = ArrayList<OrderItem>()

                    // Kept items are also placed in the first category of the IN_YOUR_CART dynamic
                    // menu, if the menu has one.
                    val cardZMenu =
                        sharedModel.menuInfo?.menus?.find { it.dynamicMenuType == DynamicMenuType.IN_YOUR_CART.type }

                    val cardMenuCategory = cardZMenu?.categories?.firstOrNull()

                    val previousOrderItems = cartItemsToKeep.previousOrderItems
                    if (previousOrderItems != null) {
                        for (oi in previousOrderItems) {
                            if (sharedModel.menuMap.containsKey(oi.id)) {
                                val menuItem = sharedModel.menuMap[oi.id]
                                // Entries without a quantity are skipped, as are ids that are no
                                // longer in the menu.
                                if (menuItem != null && oi.quantity != null) {
                                    // The copy starts at quantity 1 and gets its real quantity
                                    // only after the previous order's choices are applied and the
                                    // total price is computed.
                                    val item = ZMenuItem(menuItem, 1, false)
                                    item.setSelected(true)
                                    MenuListHelper.applyPreviousOrderItem(oi, item)
                                    item.totalPrice = CartHelper.getTotalPrice(item)
                                    item.quantity = oi.quantity
                                    cartItems.add(
                                        CartUtils.createOrderItem(
                                            item,
                                            false,
                                            false,
                                            sharedModel.menuInfo?.foodTags
                                        )
                                    )

                                    val categoryItems = cardMenuCategory?.items
                                    if (categoryItems != null) {
                                        // An item is added to the in-your-cart category only once.
                                        val existingItem = categoryItems.find { it?.id == oi.id }
                                        if (existingItem == null && sharedModel.menuMap[oi.id] != null) {
                                            categoryItems.add(sharedModel.menuMap[oi.id])
                                        }
                                    }
                                }
                            }
                        }
                    }

                    for (oi in cartItems) {
                        addOrderItemToCart(sharedModel, oi, addPriceOnly = false)
                    }

                    adjustFreebieQuantities(sharedModel)
                }
            } else if (qp10Enabled && savedCartModel != null) {
                sharedModel.selectedItems.clear()
                // Dine-in sessions skip the saved cart restore, although the selected items were
                // still cleared just above.
                if (!DineUtils.isDineIn(sharedModel.initModel)) {
                    val cardZMenu =
                        sharedModel.menuInfo?.menus?.find { it.dynamicMenuType == DynamicMenuType.IN_YOUR_CART.type }

                    val cardMenuCategory = cardZMenu?.categories?.firstOrNull()
                    setFreebieDataFromSavedCart(sharedModel, savedCartModel.order?.dishes)

                    var showToast = false
                    savedCartModel.order?.dishes?.let { dishes ->
                        for (orderItem in dishes) {
                            if (!sharedModel.menuMap.containsKey(orderItem.item_id) &&
                                SavedCartIdentifier.INSTANT_CART == sharedModel.cartIdentifier
                            ) {
                                // apply sets the saved line's quantity to 0 before it is posted.
                                // addOrderItemToCart below then finds no menu entry for it and
                                // adds nothing.
                                EventBus.post(
                                    CommonsEvent(ForegroundChecker.instance, orderItem.apply { quantity = 0 })
                                )
                                showToast = true
                            }

                            val categoryItems = cardMenuCategory?.items
                            if (categoryItems != null) {
                                val existingItem = categoryItems.find { it?.id == orderItem.item_id }
                                if (existingItem == null && sharedModel.menuMap[orderItem.item_id] != null) {
                                    categoryItems.add(sharedModel.menuMap[orderItem.item_id])
                                }
                            }
                            // addPriceOnly is true here and false for kept items; both calls end
                            // up adding only visible items.
                            addOrderItemToCart(sharedModel, orderItem, addPriceOnly = true)
                        }
                    }
                    if (showToast) {
                        EventBus.post(CommonsEvent(UpiHelper.primaryInstance))
                    }

                    val savedCart: SavedCart? = ZUtilKT.getSavedCart(sharedModel.cartIdentifier)
                    if (savedCart != null) {
                        // The flag for previous-order items is restored from the stored cart;
                        // updatePorOrderItems may later clear it.
                        sharedModel.porItemsAdded = savedCart.porItemsAdded
                    }
                    adjustFreebieQuantities(sharedModel)
                }
            }

            // The snackbar states are rebuilt on every call: dish offers first, then the menu's
            // additional offers, sorted only when there are at least two.
            sharedModel.offerSnackBarData.clear()
            if (!CommonListUtils.isNullOrEmpty(sharedModel.dishOffers)) {
                addOfferSnackBarData(
                    sharedModel,
                    sharedModel.dishOffers
                )
            }
            if (!CommonListUtils.isNullOrEmpty(sharedModel.menuInfo?.additionalOffers)) {
                addOfferSnackBarData(sharedModel, sharedModel.menuInfo?.additionalOffers)
            }
            val snackbarStatesList = sharedModel.offerSnackBarData
            if (snackbarStatesList.size > 1) {
                snackbarStatesList.sortWith(SnackbarStatesComparator())
            }

            // The filter reads as (auto-add with a positive auto quantity) or (positive free dish
            // quantity). An item with freedishQuantity 2 and autoAddQuantity 1 is built with 1 but
            // added with 2.
            ArrayList<ZMenuItem>(sharedModel.menuMap.values)
                .filter { it.isAutoAdd && it.autoAddQuantity > 0 || it.freedishQuantity > 0 }
                .forEach {
                    // Items that already hold order lines in selectedItems are not auto-added
                    // again.
                    if (CollectionUtils.isEmpty(sharedModel.selectedItems[it.id])) {
                        val autoQuantity = it.autoAddQuantity
                        val item = ZMenuItem(it, autoQuantity, true)
                        if (CartHelper.hasCustomisations(item)) {
                            item.setIsSelected(true)
                            CartHelper.selectDefaultCustomisations(item)
                        }

                        if (it.freedishQuantity > 0) {
                            sharedModel.addMenuItem(
                                item,
                                it.freedishQuantity
                            )
                        } else {
                            sharedModel.addMenuItem(
                                item,
                                it.autoAddQuantity
                            )
                        }
                    }
                }

            // Items marked to always show at checkout are added with quantity 0 when the cart does
            // not hold them yet.
            ArrayList(sharedModel.menuMap.values)
                .filter { it.isAlwaysShowOnCheckout }
                .forEach {
                    if (CollectionUtils.isEmpty(sharedModel.selectedItems[it.id])) {
                        val copy = ZMenuItem(it, 0, true)
                        if (CartHelper.hasCustomisations(copy)) {
                            copy.setIsSelected(true)
                            CartHelper.selectDefaultCustomisations(copy)
                        }
                        sharedModel.addMenuItem(
                            copy,
                            0
                        )
                    }
                }
            // The previous-order rail builds its own list, but the items-card list built below is
            // passed to updatePorOrderItems afterwards, and that later call sets the final
            // porOrderItems.
            sharedModel.menuInfo?.previousOrderRailData?.let {
                val porCartItems = ArrayList<OrderItem>()
                it.previousOrderItems?.forEach { orderItem ->
                    addPreviousOrderItem(orderItem, sharedModel, porCartItems)
                }
                updatePorOrderItems(sharedModel, porCartItems)
            }
            val porCartItems = ArrayList<OrderItem>()
            // Only the first card whose type matches the POR name is used; with no such card an
            // empty list is passed on.
            sharedModel.menuInfo?.itemsCardData?.cards
                ?.find { it.type == PreviousOrderRailData.ItemCardType.POR.name }
                ?.let { card ->
                    card.previousOrderItems?.forEach { orderItem ->
                        addPreviousOrderItem(orderItem, sharedModel, porCartItems)
                    }
                }

            updatePorOrderItems(sharedModel, porCartItems)
        }

        /**
         * Turns one previous-order entry into an order line and appends it to porCartItems. Ids
         * missing from menuMap and entries without a quantity add nothing.
         */
        fun addPreviousOrderItem(
            orderItem: PreviousOrderItem,
            sharedModel: CartSharedModel,
            porCartItems: ArrayList<OrderItem>
        ) {
            if (sharedModel.menuMap != null && sharedModel.menuMap.containsKey(orderItem.id)) {
                val menuItem = sharedModel.menuMap[orderItem.id]
                if (menuItem != null && orderItem.quantity != null) {
                    val item = ZMenuItem(menuItem, 1, false)
                    item.setSelected(true)
                    MenuListHelper.applyPreviousOrderItem(orderItem, item)

                    // Default customisations are only chosen when the previous order brought no
                    // groups of its own.
                    if (CartHelper.hasCustomisations(item)
                        && CommonListUtils.isNullOrEmpty(orderItem.groups)
                    ) {
                        item.setIsSelected(true)
                        CartHelper.selectDefaultCustomisations(item)
                    }

                    // The total price is computed while the copy still has quantity 1; the
                    // previous order's quantity is set right after.
                    item.totalPrice = CartHelper.getTotalPrice(item)
                    item.quantity = orderItem.quantity
                    val oi = CartUtils.createOrderItem(
                        item,
                        false,
                        false,
                        sharedModel.menuInfo?.foodTags
                    )

                    // The choice text is worked out from the finished order line, so it reflects
                    // the customisations applied above.
                    oi.choice_text = CartUtils.getChoiceText(oi)
                    oi.porTags = orderItem.tags
                    porCartItems.add(oi)
                }
            }
        }

        /**
         * Applies the freebie state captured from a saved cart to the one cart line with the same
         * item id and freebie offer id. Once a line matches, the three saved fields are cleared,
         * so at most one line is adjusted per capture. When the fields are already null nothing
         * changes.
         */
        fun adjustFreebieQuantities(sharedModel: CartSharedModel) {
            for (items in sharedModel.selectedItems.entries) {
                for (item in items.value) {
                    if (sharedModel.freebieOfferDataFromSavedCart != null && item.item_id == sharedModel.freebieItemIdFromSavedCart) {
                        if (item.offerData is FreebieOffer && (item.offerData as FreebieOffer).id == sharedModel.freebieOfferIdFromSavedCart) {
                            (item.offerData as FreebieOffer).paidItemQuantity =
                                (sharedModel.freebieOfferDataFromSavedCart?.paidItemQuantity
                                    ?: (item.offerData as FreebieOffer).paidItemQuantity)
                            (item.offerData as FreebieOffer).addedFreeItemQuantity =
                                sharedModel.freebieOfferDataFromSavedCart?.addedFreeItemQuantity
                                    ?: (item.offerData as FreebieOffer).addedFreeItemQuantity
                            // The free and paid units are taken out of the line's quantity. For
                            // example, quantity 5 with 1 added free and 2 paid gives 2. A negative
                            // result leaves the quantity unchanged.
                            val updatedQuantity = item.quantity - ((sharedModel.freebieOfferDataFromSavedCart?.addedFreeItemQuantity
                                ?: 0) + (sharedModel.freebieOfferDataFromSavedCart?.paidItemQuantity
                                ?: 0))
                            if (updatedQuantity >= 0) {
                                sharedModel.updateOrderItemQuantity(
                                    item,
                                    updatedQuantity
                                )
                            }
                            sharedModel.freebieOfferDataFromSavedCart = null
                            sharedModel.freebieItemIdFromSavedCart = null
                            sharedModel.freebieOfferIdFromSavedCart = null
                        }
                    }
                }
            }
        }

        /**
         * Captures the first order line that carries freebie data into the three saved-freebie
         * fields. A null list, or a list with no such line, leaves those fields as they were.
         */
        fun setFreebieDataFromSavedCart(
            sharedModel: CartSharedModel,
            oiList: ArrayList<OrderItem>?
        ) {
            oiList?.find {
                it.freebieOfferData != null
            }?.let {
                sharedModel.freebieOfferDataFromSavedCart = it.freebieOfferData
                sharedModel.freebieItemIdFromSavedCart = it.item_id
                sharedModel.freebieOfferIdFromSavedCart = it.freebieOfferData?.id
            }
        }

        /**
         * The list always replaces the menu's porOrderItems. The added flag is only recomputed
         * when it is already true, so this call can turn it off but never on.
         */
        fun updatePorOrderItems(sharedModel: CartSharedModel, list: ArrayList<OrderItem>) {
            sharedModel.menuInfo?.porOrderItems = list
            if (sharedModel.porItemsAdded) {
                sharedModel.porItemsAdded =
                    CartHelper.arePorItemsAdded(sharedModel.selectedItems, list)
            }
        }

        /**
         * Closes the menu screen: the activity finishes and slides out to the right, back to the
         * page it was opened from.
         */
        fun exitScreen(activity: Activity) {
            activity.finish()
            activity.overridePendingTransition(0, com.application.zomato.R.anim.slide_out_right)
        }

        /**
         * Adds [extraParams] to the postback params, a JSON object given as a string (keys already
         * there are overwritten). Blank or unreadable params start from an empty object. Returns the
         * new JSON string, or null when it cannot be written.
         */
        fun appendPostbackParams(postbackParams: String?, extraParams: Map<String, String>): String? {
            return try {
                val json = if (postbackParams.isNullOrBlank()) {
                    org.json.JSONObject()
                } else {
                    try {
                        org.json.JSONObject(postbackParams)
                    } catch (e: org.json.JSONException) {
                        org.json.JSONObject()
                    }
                }
                extraParams.forEach { (key, value) -> json.put(key, value) }
                json.toString()
            } catch (e: Exception) {
                h1.a0(e)
                null
            }
        }

        /**
         * The color is looked up through ResourceHelper. Any exception is passed to h1.a0 instead
         * of being thrown.
         */
        fun setStatusBarColor2(activity: Activity, colorId: Int) {
            try {
                activity.window.statusBarColor = ResourceHelper.getColor(colorId)
            } catch (e: Exception) {
                h1.a0(e)
            }
        }

        fun setTranslucentStatusBar(activity: Activity) {
            try {
                // The visibility bits are replaced, not ORed, so any light status bar flag set
                // earlier is cleared as well.
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                activity.window.addFlags(0x80000000.toInt()) // WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            } catch (e: Exception) {
                h1.a0(e)
            }
        }

        /**
         * Clears only the light status bar bit and keeps the others; removeLightStatusBar and
         * clearLightStatusBar do the same thing.
         */
        fun removeLightStatusBar(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 23) {
                val decorView = activity.window.decorView
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        fun clearLightStatusBar(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 23) {
                val decorView = activity.window.decorView
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        /**
         * Inserts a reorder or in-order barrier into the canvas. On API 29 and above the call goes
         * through s.a.a. Below that, the Canvas methods are looked up by reflection once and
         * cached in the companion fields.
         */
        fun setReorderBarrier(canvas: Canvas, isReordered: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                s.a.a(canvas, isReordered)
            } else {
                // The lookup runs only on the first call below API 29; later calls reuse the
                // cached methods or skip the call when they are null.
                if (!reflectionReady) {
                    try {
                        // On API 28, getDeclaredMethod is itself fetched and invoked reflectively
                        // to look up the two Canvas methods; older versions call it directly.
                        if (Build.VERSION.SDK_INT == 28) {
                            val forName = Class::class.java
                                .getDeclaredMethod(
                                    "getDeclaredMethod",
                                    String::class.java, arrayOf<Class<*>>()::class.java
                                )

                            reorderBarrierMethod = forName.invoke(
                                Canvas::class.java,
                                "insertReorderBarrier", arrayOf<Class<*>>()
                            ) as Method?

                            inorderBarrierMethod = forName.invoke(
                                Canvas::class.java,
                                "insertInorderBarrier", arrayOf<Class<*>>()
                            ) as Method?
                        } else {
                            reorderBarrierMethod =
                                Canvas::class.java.getDeclaredMethod("insertReorderBarrier")

                            inorderBarrierMethod =
                                Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                        }

                        // Both methods are made accessible before use; a failed lookup leaves them
                        // null and these safe calls do nothing.
                        reorderBarrierMethod?.isAccessible = true
                        inorderBarrierMethod?.isAccessible = true
                    } catch (e: IllegalAccessException) {
                        // ignore
                    } catch (e: InvocationTargetException) {
                        // ignore
                    } catch (e: NoSuchMethodException) {
                        // ignore
                    }

                    // This is set even after an exception, so a failed lookup is never repeated.
                    reflectionReady = true
                }

                try {
                    // Exactly one of the two methods is invoked on each call, chosen by
                    // isReordered; invocation failures are ignored.
                    if (isReordered) {
                        reorderBarrierMethod?.invoke(canvas, *arrayOfNulls(0))
                    }

                    if (!isReordered) {
                        inorderBarrierMethod?.invoke(canvas, *arrayOfNulls(0))
                    }
                } catch (e: IllegalAccessException) {
                    // ignore
                } catch (e: InvocationTargetException) {
                    // ignore
                }
            }
        }

        /**
         * For each offer whose data is a BaseOfferData with snackbar states, the states object is
         * tagged with the offer id and excluded service slugs and appended. It is the same object
         * held by the offer, not a copy.
         */
        fun addOfferSnackBarData(
            sharedModel: CartSharedModel,
            additionalOffers: List<Offer>?
        ) {
            additionalOffers?.forEach {
                val offerData = it.offerData as? BaseOfferData
                offerData?.snackbarStates?.apply {
                    offerId = offerData.id
                    excludeServiceSlugs = offerData.excludeServiceSlugs
                    sharedModel.offerSnackBarData.add(this)
                }
            }
        }
    }

    /**
     * Returns the class's canonical name as the observer key.
     */
    override fun getKey(): String? {
        return MenuCartUtils::class.java.canonicalName
    }

    override fun zza(): Any? {
        val list = q0.a_5
        return bc.b.zza().zzc()
    }
}
