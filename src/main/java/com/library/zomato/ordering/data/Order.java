/*
 * Holds a cart order as lists of OrderItem lines, one list per bill section, each tied to its JSON
 * key by Gson annotations. Most section lists start empty, so a key missing from the JSON leaves
 * an empty list rather than null. The popup, payment-page and cancellation lists and the dropdown
 * data have no initializer, so they stay null when absent. Callers read or replace a section
 * through its getter and setter, and getAllOrderItem joins the sections into one list in a fixed
 * order. Nothing is copied: getters hand out the stored list and setters keep the given one.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.action.AddRemoveBillItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A cart order: the dishes and every bill section (taxes, charges, discounts, totals, ...), each a
 * list of OrderItem lines, as sent to and returned by the cart API.
 */
public class Order implements Serializable {

    /**
     * Dishes start the list that getAllOrderItem builds. Each dish OrderItem may carry its own
     * customisation groups, which stay nested in it and are not joined into the order's lists.
     */
    @SerializedName("dishes") @Expose
    private ArrayList<OrderItem> dishes = new ArrayList<>();

    @SerializedName("taxes") @Expose
    private ArrayList<OrderItem> taxes = new ArrayList<>();

    @SerializedName("loyalty_discounts") @Expose
    private ArrayList<OrderItem> loyalty_discounts = new ArrayList<>();

    @SerializedName("pro_discount") @Expose
    private ArrayList<OrderItem> pro_discount = new ArrayList<>();

    @SerializedName("salt_discounts") @Expose
    private ArrayList<OrderItem> salt_discounts = new ArrayList<>();

    @SerializedName("voucher_discounts") @Expose
    private ArrayList<OrderItem> voucher_discounts = new ArrayList<>();

    @SerializedName("charges") @Expose
    private ArrayList<OrderItem> charges = new ArrayList<>();

    @SerializedName("subtotal2") @Expose
    private ArrayList<OrderItem> subtotal2 = new ArrayList<>();

    /**
     * total and alternate_total are kept in separate lists, but getAllOrderItem appends both. Code
     * that sums or searches the joined list sees lines from both and must pick the one it wants.
     */
    @SerializedName("total") @Expose
    private ArrayList<OrderItem> total = new ArrayList<>();

    @SerializedName("alternate_total") @Expose
    private ArrayList<OrderItem> alternate_total = new ArrayList<>();

    @SerializedName("tip") @Expose
    private ArrayList<OrderItem> tip = new ArrayList<>();

    @SerializedName("gold_membership") @Expose
    private ArrayList<OrderItem> gold_membership = new ArrayList<>();

    @SerializedName("misc") @Expose
    private ArrayList<OrderItem> misc = new ArrayList<>();

    @SerializedName("loyalty_earn") @Expose
    private ArrayList<OrderItem> loyalty_earn = new ArrayList<>();

    @SerializedName("loyalty_burn") @Expose
    private ArrayList<OrderItem> loyalty_burn = new ArrayList<>();

    @SerializedName("cart_info_text") @Expose
    private ArrayList<OrderItem> cart_info_text = new ArrayList<>();

    @SerializedName("salt_dish_discount") @Expose
    private ArrayList<OrderItem> salt_dish_discount = new ArrayList<>();

    @SerializedName("donations") @Expose
    private ArrayList<OrderItem> donations = new ArrayList<>();

    @SerializedName("surge_charge") @Expose
    private ArrayList<OrderItem> surge_charge = new ArrayList<>();

    @SerializedName("on_time_or_free") @Expose
    private ArrayList<OrderItem> on_time_or_free = new ArrayList<>();

    @SerializedName("priority_delivery") @Expose
    private ArrayList<OrderItem> priority_delivery = new ArrayList<>();

    @SerializedName("subtotal_summary") @Expose
    private ArrayList<OrderItem> subtotal_summary = new ArrayList<>();

    @SerializedName("taxes_and_charges") @Expose
    private ArrayList<OrderItem> taxesAndCharges = new ArrayList<>();

    @SerializedName("referral_discount") @Expose
    private ArrayList<OrderItem> referral_discount = new ArrayList<>();

    @SerializedName("restaurant_total") @Expose
    private ArrayList<OrderItem> restaurantTotal = new ArrayList<>();

    /**
     * From here the lists have no initializer. With no popup_items key the field stays null, so
     * callers must check for null. None of these four lists is part of getAllOrderItem.
     */
    @SerializedName("popup_items") @Expose
    private ArrayList<OrderItem> popUpItems;

    @SerializedName("payment_page_items") @Expose
    private ArrayList<OrderItem> paymentPageItems;

    @SerializedName("subtotal_summary_popup_items") @Expose
    private ArrayList<OrderItem> subtotalSummaryPopupItems;

    @SerializedName("cancellation_popup_items") @Expose
    private ArrayList<OrderItem> cancellationPopUpItems;

    /**
     * Null when the response has no dropdown_data key.
     */
    @SerializedName("dropdown_data") @Expose
    private CartBillDropdownData dropdownData;

    /**
     * Holds AddRemoveBillItem entries rather than OrderItem lines, so getAllOrderItem leaves it
     * out. Like the bill sections, it starts as an empty list.
     */
    @SerializedName("action_bill_items") @Expose
    private ArrayList<AddRemoveBillItem> actionBillItems = new ArrayList<>();
    /**
     * Each getter returns the stored list itself, so adding to or clearing it changes this order.
     * Each setter keeps the given reference and accepts null, which getAllOrderItem skips over.
     */
    public ArrayList<OrderItem> getDishes() { return dishes; }
    public void setDishes(ArrayList<OrderItem> dishes) { this.dishes = dishes; }
    public ArrayList<OrderItem> getTaxes() { return taxes; }
    public void setTaxes(ArrayList<OrderItem> taxes) { this.taxes = taxes; }
    public ArrayList<OrderItem> getLoyalty_discounts() { return loyalty_discounts; }
    public void setLoyalty_discounts(ArrayList<OrderItem> loyalty_discounts) { this.loyalty_discounts = loyalty_discounts; }
    public ArrayList<OrderItem> getPro_discount() { return pro_discount; }
    public void setPro_discount(ArrayList<OrderItem> pro_discount) { this.pro_discount = pro_discount; }
    public ArrayList<OrderItem> getSalt_discounts() { return salt_discounts; }
    public void setSalt_discounts(ArrayList<OrderItem> salt_discounts) { this.salt_discounts = salt_discounts; }
    public ArrayList<OrderItem> getVoucher_discounts() { return voucher_discounts; }
    public void setVoucher_discounts(ArrayList<OrderItem> voucher_discounts) { this.voucher_discounts = voucher_discounts; }
    public ArrayList<OrderItem> getCharges() { return charges; }
    public void setCharges(ArrayList<OrderItem> charges) { this.charges = charges; }
    public ArrayList<OrderItem> getSubtotal2() { return subtotal2; }
    public void setSubtotal2(ArrayList<OrderItem> subtotal2) { this.subtotal2 = subtotal2; }
    public ArrayList<OrderItem> getTotal() { return total; }
    public void setTotal(ArrayList<OrderItem> total) { this.total = total; }
    public ArrayList<OrderItem> getAlternate_total() { return alternate_total; }
    public void setAlternate_total(ArrayList<OrderItem> alternate_total) { this.alternate_total = alternate_total; }
    public ArrayList<OrderItem> getTip() { return tip; }
    public void setTip(ArrayList<OrderItem> tip) { this.tip = tip; }
    public ArrayList<OrderItem> getGold_membership() { return gold_membership; }
    public void setGold_membership(ArrayList<OrderItem> gold_membership) { this.gold_membership = gold_membership; }
    public ArrayList<OrderItem> getMisc() { return misc; }
    public void setMisc(ArrayList<OrderItem> misc) { this.misc = misc; }
    public ArrayList<OrderItem> getLoyalty_earn() { return loyalty_earn; }
    public void setLoyalty_earn(ArrayList<OrderItem> loyalty_earn) { this.loyalty_earn = loyalty_earn; }
    public ArrayList<OrderItem> getLoyalty_burn() { return loyalty_burn; }
    public void setLoyalty_burn(ArrayList<OrderItem> loyalty_burn) { this.loyalty_burn = loyalty_burn; }
    public ArrayList<OrderItem> getCart_info_text() { return cart_info_text; }
    public void setCart_info_text(ArrayList<OrderItem> cart_info_text) { this.cart_info_text = cart_info_text; }
    public ArrayList<OrderItem> getSalt_dish_discount() { return salt_dish_discount; }
    public void setSalt_dish_discount(ArrayList<OrderItem> salt_dish_discount) { this.salt_dish_discount = salt_dish_discount; }
    public ArrayList<OrderItem> getDonations() { return donations; }
    public void setDonations(ArrayList<OrderItem> donations) { this.donations = donations; }
    public ArrayList<OrderItem> getSurge_charge() { return surge_charge; }
    public void setSurge_charge(ArrayList<OrderItem> surge_charge) { this.surge_charge = surge_charge; }
    public ArrayList<OrderItem> getOn_time_or_free() { return on_time_or_free; }
    public void setOn_time_or_free(ArrayList<OrderItem> on_time_or_free) { this.on_time_or_free = on_time_or_free; }
    public ArrayList<OrderItem> getPriority_delivery() { return priority_delivery; }
    public void setPriority_delivery(ArrayList<OrderItem> priority_delivery) { this.priority_delivery = priority_delivery; }
    public ArrayList<OrderItem> getSubtotal_summary() { return subtotal_summary; }
    public void setSubtotal_summary(ArrayList<OrderItem> subtotal_summary) { this.subtotal_summary = subtotal_summary; }
    public ArrayList<OrderItem> getTaxesAndCharges() { return taxesAndCharges; }
    public void setTaxesAndCharges(ArrayList<OrderItem> taxesAndCharges) { this.taxesAndCharges = taxesAndCharges; }
    public ArrayList<OrderItem> getReferral_discount() { return referral_discount; }
    public void setReferral_discount(ArrayList<OrderItem> referral_discount) { this.referral_discount = referral_discount; }
    public ArrayList<OrderItem> getRestaurantTotal() { return restaurantTotal; }
    public void setRestaurantTotal(ArrayList<OrderItem> restaurantTotal) { this.restaurantTotal = restaurantTotal; }
    public ArrayList<OrderItem> getPopUpItems() { return popUpItems; }
    public void setPopUpItems(ArrayList<OrderItem> popUpItems) { this.popUpItems = popUpItems; }
    public ArrayList<OrderItem> getPaymentPageItems() { return paymentPageItems; }
    public void setPaymentPageItems(ArrayList<OrderItem> paymentPageItems) { this.paymentPageItems = paymentPageItems; }
    public ArrayList<OrderItem> getSubtotalSummaryPopupItems() { return subtotalSummaryPopupItems; }
    public void setSubtotalSummaryPopupItems(ArrayList<OrderItem> subtotalSummaryPopupItems) { this.subtotalSummaryPopupItems = subtotalSummaryPopupItems; }
    public ArrayList<OrderItem> getCancellationPopUpItems() { return cancellationPopUpItems; }
    public void setCancellationPopUpItems(ArrayList<OrderItem> cancellationPopUpItems) { this.cancellationPopUpItems = cancellationPopUpItems; }
    public CartBillDropdownData getDropdownData() { return dropdownData; }
    public void setDropdownData(CartBillDropdownData dropdownData) { this.dropdownData = dropdownData; }
    public ArrayList<AddRemoveBillItem> getActionBillItems() { return actionBillItems; }
    public void setActionBillItems(ArrayList<AddRemoveBillItem> actionBillItems) { this.actionBillItems = actionBillItems; }


    /** Every line of the order, dishes first and then each bill section, in one list. */
    public ArrayList<OrderItem> getAllOrderItem() {
        // A new list is built on every call, so adding to or removing from it leaves the sections
        // untouched. The OrderItem objects in it are the same instances the sections hold, so
        // editing one edits the order.
        ArrayList<OrderItem> all = new ArrayList<>();

        // Each section is checked because a setter, or a JSON null read by Gson, can leave it
        // null, and a null section adds nothing. For example, dishes [A, B], taxes null, charges
        // [C] and every other section empty give [A, B, C].
        if (dishes != null) all.addAll(dishes);

        if (taxes != null) all.addAll(taxes);

        if (loyalty_discounts != null) all.addAll(loyalty_discounts);

        if (pro_discount != null) all.addAll(pro_discount);

        if (salt_discounts != null) all.addAll(salt_discounts);

        if (voucher_discounts != null) all.addAll(voucher_discounts);

        if (charges != null) all.addAll(charges);

        if (subtotal2 != null) all.addAll(subtotal2);

        // total sits in the middle, after charges and subtotal2 and before tip and the later
        // sections, so the last element of the joined list is not the total.
        if (total != null) all.addAll(total);

        if (alternate_total != null) all.addAll(alternate_total);

        if (tip != null) all.addAll(tip);

        if (gold_membership != null) all.addAll(gold_membership);

        if (misc != null) all.addAll(misc);

        if (loyalty_earn != null) all.addAll(loyalty_earn);

        if (loyalty_burn != null) all.addAll(loyalty_burn);

        if (cart_info_text != null) all.addAll(cart_info_text);

        if (salt_dish_discount != null) all.addAll(salt_dish_discount);

        if (donations != null) all.addAll(donations);

        if (surge_charge != null) all.addAll(surge_charge);

        if (on_time_or_free != null) all.addAll(on_time_or_free);

        if (priority_delivery != null) all.addAll(priority_delivery);

        if (subtotal_summary != null) all.addAll(subtotal_summary);

        if (taxesAndCharges != null) all.addAll(taxesAndCharges);

        if (referral_discount != null) all.addAll(referral_discount);

        // restaurantTotal is appended last. A section field added to the class is left out of the
        // joined list until it also gets a line here.
        if (restaurantTotal != null) all.addAll(restaurantTotal);

        // With every section empty or null the result is an empty list, never null.
        return all;
    }
}
