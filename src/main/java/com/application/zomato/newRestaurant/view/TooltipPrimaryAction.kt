package com.application.zomato.newRestaurant.view

import com.zomato.ui.lib.utils.NudgeInfoData

/**
 * The menu page's nudge tooltip primary button: a tap runs the button's click action on the page.
 */
class TooltipPrimaryAction(
    private val activity: ResMenuCartActivity,
    private val nudgeInfoData: NudgeInfoData
) : () -> Unit {

    override fun invoke() {
        activity.handleClickAction(nudgeInfoData.primaryButtonData?.clickAction)
    }
}
