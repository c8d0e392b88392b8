package com.daldelia.quickdelivery.base.tracking

import com.calvizo.calvizoCommonsKit.models.product.Product
import com.daldelia.quickdelivery.service.database.cart.CartDbItem

/**
 * The product attributes every product event carries: the product's id, name, brand, unit,
 * prices, stock, variant and merchant, and the card's [position] in its list (1-based; 0 when the
 * product is not shown in a list). A product without a value for an attribute sends null for it.
 */
object ProductTrackingHelper {

    @JvmStatic
    fun productParams(product: Product?, position: Int): HashMap<String, Any?> = hashMapOf(
        "product_id" to product?.productId,
        "name" to product?.name,
        "brand" to product?.brand,
        "unit" to product?.unit,
        "price" to product?.price,
        "mrp" to product?.mrp,
        "inventory" to product?.inventory,
        "variant" to product?.variant,
        "merchant_type" to product?.merchantType,
        "position" to position
    )

    /** Same map as [productParams]. */
    @JvmStatic
    fun getProductAttributes(product: Product?, position: Int): HashMap<String, Any?> =
        productParams(product, position)

    /** Same map as [productParams]. */
    @JvmStatic
    fun buildTrackingMap(product: Product?, position: Int): HashMap<String, Any?> =
        productParams(product, position)

    /**
     * The attributes of an item added to the cart from an action (its product, merchant and
     * price), with the [quantity] the action adds.
     */
    @JvmStatic
    fun getMapFromCartDBAddItem(addItem: CartDbItem, quantity: Int): HashMap<String, Any?> = hashMapOf(
        "product_id" to addItem.productId,
        "merchant_id" to addItem.merchantId,
        "price" to addItem.price,
        "quantity" to quantity
    )
}
