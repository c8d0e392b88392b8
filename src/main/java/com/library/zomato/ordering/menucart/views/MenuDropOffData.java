package com.library.zomato.ordering.menucart.views;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * What the menu/cart screen looked like when the user left it: saved as JSON under
 * "menu_drop_off_data" while the app goes to the background, so the drop-off can be reported later.
 * All values are kept as text.
 */
public class MenuDropOffData implements Serializable {

    @SerializedName("res_id")
    @Expose
    private String resId;

    @SerializedName("drop_off_page")
    @Expose
    private String dropOffPage;

    @SerializedName("drop_off_method")
    @Expose
    private String dropOffMethod;

    @SerializedName("item_count")
    @Expose
    private String itemCount;

    @SerializedName("subtotal_pre_discount")
    @Expose
    private String subtotalPreDiscount;

    @SerializedName("subtotal_post_discount")
    @Expose
    private String subtotalPostDiscount;

    public String getResId() { return resId; }
    public void setResId(String resId) { this.resId = resId; }

    public String getDropOffPage() { return dropOffPage; }
    public void setDropOffPage(String dropOffPage) { this.dropOffPage = dropOffPage; }

    public String getDropOffMethod() { return dropOffMethod; }
    public void setDropOffMethod(String dropOffMethod) { this.dropOffMethod = dropOffMethod; }

    public String getItemCount() { return itemCount; }
    public void setItemCount(String itemCount) { this.itemCount = itemCount; }

    public String getSubtotalPreDiscount() { return subtotalPreDiscount; }
    public void setSubtotalPreDiscount(String subtotalPreDiscount) { this.subtotalPreDiscount = subtotalPreDiscount; }

    public String getSubtotalPostDiscount() { return subtotalPostDiscount; }
    public void setSubtotalPostDiscount(String subtotalPostDiscount) { this.subtotalPostDiscount = subtotalPostDiscount; }
}
