/*
 * One entry of the delivery menu header, with a title, subtitle, display subtitle, start image and
 * click action. Gson fills each one from its JSON key, and all of them stay mutable afterwards.
 * Extending BaseTrackingData means each entry also carries that class's tracking state.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class DeliveryMenuHeaderItemData(
	@SerializedName("title") @Expose var title: TextData? = null,
	@SerializedName("subtitle") @Expose var subtitle: TextData? = null,
	@SerializedName("display_subtitle") @Expose var displaySubtitle: TextData? = null,
	@SerializedName("start_image") @Expose var startImage: ImageData? = null,
	@SerializedName("click_action") @Expose var clickAction: ActionItemData? = null,
) : BaseTrackingData() {
	/**
	 * Prints only the five declared properties in declaration order, so inherited tracking fields
	 * never appear.
	 */
	override fun toString(): String {
		val sb = StringBuilder()
		sb.append("DeliveryMenuHeaderItemData(title=")
			.append(title)
			.append(", subtitle=")
			.append(subtitle)
			.append(", displaySubtitle=")
		sb.append(displaySubtitle).append(", startImage=").append(startImage).append(", clickAction=")
		sb.append(clickAction)
		sb.append(")")
		return sb.toString()
	}
}
