package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class EditionButtonData :
    ButtonData(),
    UniversalRvData,
    LayoutConfigHolder {

    var itemType: String? = null

    @SerializedName("edition_click_action")
    @Expose
    var editionActionItemData: EditionActionItemData? = null
        /**
         * Only this class or reflective deserialization from "edition_click_action" can assign it.
         */
        private set

    /**
     * Read from isActionDisabled each time, so it follows the value Gson sets after building the
     * object; it is never null despite the nullable type.
     */
    val isDisabled: Boolean? get() = isActionDisabled == 1

    override var layoutConfigData: LayoutConfigData = LayoutConfigData()

    companion object {
        const val TYPE_ONBOARDING_POPUP = "edition_cash_popup_snippet"
        const val TYPE_ONBOARDING_Z_PRO_POPUP = "zomato_pro_popup_snippet"
    }
}
