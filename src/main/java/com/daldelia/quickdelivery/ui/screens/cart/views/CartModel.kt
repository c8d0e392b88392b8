/*
 * Serializable page model that carries an optional cart id and product ids string; its clazz
 * resolves to CartActivity.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import java.io.Serializable

data class CartModel(val cartId: String? = null,
                     var productIds: String? = null) : Serializable,
    QDPageModel {

    override val clazz: Class<*>
        get() = CartActivity::class.java
}
