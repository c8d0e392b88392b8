package com.calvizo.calvizoCommonsKit.models.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A product as the quick-delivery APIs send it. A product with variants lists them in variantInfo,
 * and defaultProductId names the variant shown first.
 */
data class Product(
    @Expose @SerializedName("product_id") val productId: Int? = null,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("brand") val brand: String? = null,
    @Expose @SerializedName("unit") val unit: String? = null,
    @Expose @SerializedName("price") val price: Double? = null,
    @Expose @SerializedName("mrp") val mrp: Double? = null,
    @Expose @SerializedName("sp_id") val spId: Double? = null,
    @Expose @SerializedName("quantity") val quantity: Int? = null,
    @Expose @SerializedName("unavailable_quantity") val unavailableQuantity: Int? = null,
    @Expose @SerializedName("inventory") val inventory: Int? = null,
    @Expose @SerializedName("inventory_limit") val inventoryLimit: Int? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("thumbnail") val thumbnail: String? = null,
    @Expose @SerializedName("front_images") val frontImages: List<String>? = null,
    @Expose @SerializedName("variant") val variant: String? = null,
    @Expose @SerializedName("default_product_id") val defaultProductId: Int? = null,
    @Expose @SerializedName("variant_info") val variantInfo: List<Product>? = null,
    @Expose @SerializedName("offer") val offer: String? = null,
    @Expose @SerializedName("merchant_type") val merchantType: String? = null,
    @Expose @SerializedName("eta_tag") val etaTag: EtaTag? = null,
    @Expose @SerializedName("next_available_at") val nextAvailableAt: NextAvailableAt? = null,
    /** Badges drawn on the product's card; the cards show the first one. */
    @Expose @SerializedName("product_badges") val productBadges: List<Badge>? = null,
    /** The call-to-action the product's card shows in place of its add-to-cart stepper. */
    @Expose @SerializedName("cta") val cta: BCtaData? = null
) : Serializable {

    /**
     * A badge on a product card: a short text with an optional icon, on a background colour.
     */
    data class Badge(
        @Expose @SerializedName("text") val text: String? = null,
        @Expose @SerializedName("image_url") val imageUrl: String? = null,
        @Expose @SerializedName("bg_color") val bgColor: String? = null,
        @Expose @SerializedName("text_color") val textColor: String? = null
    ) : Serializable

    /**
     * Delivery-time tag shown on the card: its text and icon.
     */
    data class EtaTag(
        @Expose @SerializedName("text") val text: String? = null,
        @Expose @SerializedName("icon_image_uri") val iconImageURI: String? = null
    ) : Serializable

    /**
     * When an out-of-stock product is next available, as a title and a text.
     */
    data class NextAvailableAt(
        @Expose @SerializedName("title") val nextAvailableTitle: String? = null,
        @Expose @SerializedName("text") val nextAvailableText: String? = null
    ) : Serializable
}
