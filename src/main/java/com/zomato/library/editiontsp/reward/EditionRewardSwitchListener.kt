/*
 * Routes reward page interactions from switch rows and type-3 image-text snippets. A button whose
 * action type is edition_redeem_sheet opens the redeem bottom sheet, and any other button action
 * goes to the phone verification listener. Switch changes and toggles on data not marked disabled
 * are passed to the fragment's month-switch handler.
 */
package com.zomato.library.editiontsp.reward

import android.os.Bundle
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.library.editiontsp.dashboard.models.EditionSwitchData
import com.zomato.library.editiontsp.dashboard.viewholders.EditionSwitchViewHolder
import com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType3Data
import com.zomato.library.editiontsp.misc.viewholders.EditionImageTextType3ViewHolder
import com.zomato.library.editiontsp.redeem.EditionRedeemBottomSheet

class EditionRewardSwitchListener(val fragment: EditionRewardFragment) :
    EditionSwitchViewHolder.Interaction,
    EditionImageTextType3ViewHolder.Interaction {

    override fun onSnippetButtonClick(data: EditionImageTextSnippetType3Data) {

        val type = data.buttonData?.clickAction?.actionType
        // A null action type fails this check and falls to the else branch.
        if(type == "edition_redeem_sheet"){
            // The sheet gets an empty argument Bundle and the tag EditionRedeemSheet; nothing is
            // shown when the fragment has no activity.
            fragment.activity
                ?.let { activity ->
                    activity.supportFragmentManager
                        ?.let { fm ->
                            EditionRedeemBottomSheet()
                                .also { it.arguments = Bundle() }
                                .show(fm, "EditionRedeemSheet")
                        }
                }
        }
        else {
            fragment.activity?.let { context ->
                data.buttonData?.clickAction?.let { clickAction ->
                    FeedActionHelper.phoneVerificationListener?.handleClickAction(context, clickAction, true)
                }
            }
        }
    }

    override fun onSwitchChanged(data: EditionSwitchData?, position: Int) {
        // Null data passes this check because null != true, so the handler can get null; only data
        // explicitly marked disabled is ignored.
        if (data?.isDisabled != true) {
            EditionRewardFragment.onMonthSwitched(fragment, data, position)
        }
    }

    /**
     * A toggle follows the same rule as a change, so both events reach the same handler.
     */
    override fun onSwitchToggled(data: EditionSwitchData?, position: Int) {
        if (data?.isDisabled != true) {
            EditionRewardFragment.onMonthSwitched(fragment, data, position)
        }
    }
}
