/*
 * Holds one rail item read from the JSON keys title, image and right_button. Equality, hashing and
 * the debug string use exactly these three fields, so two instances with the same title, image and
 * button count as equal whatever inherited state they carry.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * Snippet data made of an image, a title and an optional right button.
 */
data class InfoRailType2(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("right_button")
    @Expose
    val buttonData: ButtonData? = null,

    ) : BaseSnippetData(),
    ActionItemProvider,
    HasTagData,
    RvItemHelper,
    UniversalRvData {
    override fun toString(): String = 
        ("InfoRailType2(titleData="
            + titleData
            + ", imageData="
            + imageData
            + ", buttonData="
            + buttonData
            + ")")

    /**
     * Checks the fields in declaration order and stops at the first mismatch. A null field equals
     * only a null field.
     */
    override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		else if (other !is InfoRailType2) {
			return false
		}
		else if (titleData != other.titleData) {
			return false
		}
		else if (imageData != other.imageData) {
			return false
		}
		else if (buttonData != other.buttonData) {
			return false
		}

		return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. For example, title hash 2, image hash 3 and no button give 2*31+3 =
        // 65, then 65*31+0 = 2015. Large values wrap silently on Int overflow.
        var result: Int = (titleData?.hashCode() ?: 0) * 31 + (imageData?.hashCode() ?: 0)
        result = result * 31 + (buttonData?.hashCode() ?: 0)
        return result
    }
}
