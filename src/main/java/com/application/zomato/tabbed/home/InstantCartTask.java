/*
 * Runnable whose constant type picks one of four jobs. Type 0 copies the instant cart held in
 * InstantCartManagerImpl's static fields (selected items, restaurant id, details, metadata) into a
 * SavedCart marked as an unplaced delivery instant cart, then saves it through ZUtilKT. Types 1, 2
 * and the default run Facebook app-event steps. In each of those, a body is entered only when
 * crashshield.a.b returns false for its class, and a throwable is passed to crashshield.a.a with
 * that class rather than propagating.
 */
package com.application.zomato.tabbed.home;

import android.content.Context;

import com.facebook.appevents.ml.ModelManager;
import com.library.zomato.ordering.data.FreebieOffer;
import com.library.zomato.ordering.data.Order;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.UserAddress;
import com.library.zomato.ordering.db.SavedCart;
import com.library.zomato.ordering.db.SavedCartIdentifier;
import com.library.zomato.ordering.location.LocationFacade;
import com.library.zomato.ordering.menucart.helpers.CartHelper;
import com.library.zomato.ordering.menucart.models.OrderType;
import com.library.zomato.ordering.order.address.v2.AddressResultModel;
import com.library.zomato.ordering.utils.ZUtilKT;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.crystal.data.CrystalUtils;

import java.util.ArrayList;

public final class InstantCartTask implements Runnable {
    /**
     * Fixed at construction; 0, 1 and 2 select their branch and every other value runs the default
     * branch.
     */
    public final int type;

    public InstantCartTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        int taskType = this.type;
        switch (taskType) {
            case 0:
                CartHelper.CartItemsCounter cartItemsCounter = CartHelper.itemsCounter;
                // Flattens the static selected-items map; an empty result returns without saving
                // anything.
                ArrayList<OrderItem> items = cartItemsCounter.flattenSelectedItems(InstantCartManagerImpl.cartItemsMap);
                if (!ListUtils.isEmpty(items)) {
                    // Built from the current location; its user address is copied to the cart only
                    // when its id is positive.
                    AddressResultModel addressResultModel = new AddressResultModel(null, null, LocationFacade.LocationHelpers.getLocation());
                    SavedCart savedCart = new SavedCart();
                    Integer num = InstantCartManagerImpl.resId;
                    // A null restaurant id is stored as 0.
                    savedCart.resId = num != null ? num.intValue() : 0;
                    savedCart.resDetails = InstantCartManagerImpl.resDetails;
                    savedCart.cartMetadata = InstantCartManagerImpl.cartMetadata;
                    Order order = new Order();
                    ArrayList arrayList = new ArrayList();
                    // Keep freebies and items that still have a positive quantity.
                    for (OrderItem item : items) {
                        // For example, an item with quantity 0 is dropped unless its offer data is
                        // a FreebieOffer, which is kept even at quantity 0.
                        if (item.getOfferData() instanceof FreebieOffer || item.getQuantity() > 0) {
                            arrayList.add(item);
                        }
                    }
                    order.setDishes(new ArrayList<>(arrayList));
                    // The order goes into orderData as a JSON string built by CrystalUtils'
                    // adapter Gson, not as an object.
                    savedCart.orderData = CrystalUtils.getAdapterGson().toJson(order);
                    UserAddress userAddress = addressResultModel.getUserAddress();
                    // A null user address or an id of 0 or less leaves savedCart.address unset;
                    // for example, id 0 skips the copy.
                    if ((userAddress != null ? userAddress.getId() : 0) > 0) {
                        savedCart.address = addressResultModel.getUserAddress();
                    }
                    savedCart.isPlaced = false;
                    // Timestamp is wall-clock milliseconds at save time.
                    savedCart.timestamp = System.currentTimeMillis();
                    savedCart.orderType = OrderType.DELIVERY;
                    savedCart.isInstantCart = true;
                    savedCart.cartIdentifier = SavedCartIdentifier.INSTANT_CART;
                    ZUtilKT.saveCart(savedCart);
                    return;
                }
                return;
            case 1:
                com.facebook.appevents.aam.a aamComponent = com.facebook.appevents.aam.a.a_5;
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.aam.a.class)) {
                    try {
                        // The body takes the context from com.facebook.k.a(); a.a_5.a() runs and
                        // a.b becomes true only when a.a_2.a(context) returns null or a result
                        // whose e is false.
                        Context context = com.facebook.k.a();
                        com.facebook.internal.a contextInfo = com.facebook.internal.a.a_2.a(context);
                        if (contextInfo == null || !contextInfo.e) {
                            com.facebook.appevents.aam.a.a_5.a();
                            com.facebook.appevents.aam.a.b = true;
                        }
                    } catch (Throwable th) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.aam.a.class, th);
                    }
                }
                return;
            case 2:
                Context context2 = com.facebook.k.a();
                com.facebook.appevents.iap.f iapComponent = com.facebook.appevents.iap.f.a_5;
                // This first list is computed outside any guard and passed to c.a with false.
                ArrayList<String> inAppPurchases = com.facebook.appevents.iap.f.f(context2, com.facebook.appevents.iap.c.h);
                com.facebook.appevents.iap.c.a(com.facebook.appevents.iap.c.a_5, context2, inAppPurchases, false);
                Object purchaseSource = com.facebook.appevents.iap.c.h;
                boolean crashing = com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.iap.f.class);
                // Stays null when the guard skips the block or the call throws, and c.a is still
                // called with true and that null list.
                ArrayList<String> subscriptions = null;
                if (!crashing) {
                    try {
                        com.facebook.appevents.iap.f iapHelper = com.facebook.appevents.iap.f.a_5;
                        subscriptions = iapHelper.a(iapHelper.e(context2, purchaseSource, "subs"));
                    } catch (Throwable th2) {
                        com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.iap.f.class, th2);
                    }
                }
                com.facebook.appevents.iap.c.a(com.facebook.appevents.iap.c.a_5, context2, subscriptions, true);
                return;
            default:
                ModelManager modelManager = ModelManager.a_5;
                // Two nested guards: throwables from the inner body go to crashshield.a.a with the
                // integrity class, those from the outer one with ModelManager.class.
                if (!com.facebook.internal.instrument.crashshield.a.b(ModelManager.class)) {
                    try {
                        com.facebook.appevents.integrity.a integrityComponent = com.facebook.appevents.integrity.a.a_5;
                        if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.integrity.a.class)) {
                            try {
                                // Set before c is read, so b is true even if the l.b lookup
                                // throws.
                                com.facebook.appevents.integrity.a.b = true;
                                com.facebook.internal.l internalComponent = com.facebook.internal.l.a_5;
                                com.facebook.appevents.integrity.a.c = com.facebook.internal.l.b("FBSDKFeatureIntegritySample", com.facebook.k.b(), false);
                            } catch (Throwable th3) {
                                com.facebook.internal.instrument.crashshield.a.a(com.facebook.appevents.integrity.a.class, th3);
                            }
                        }
                        return;
                    } catch (Throwable th4) {
                        com.facebook.internal.instrument.crashshield.a.a(ModelManager.class, th4);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
