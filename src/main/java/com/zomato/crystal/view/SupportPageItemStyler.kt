/*
 * Supplies per-position styling for the support page list, plus the checks for audio input. Every
 * styling value is read from the fragment's adapter items. Radius, highlight and background come
 * from an item only when it implements the matching provider interface; the other style hooks
 * return null. Audio input counts as valid only while the fragment's required permission is
 * granted, and each label change is sent to the view model as click tracking.
 */
package com.zomato.crystal.view

import com.application.zomato.R
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.commons.helpers.ListUtils
import com.zomato.android.zcommons.permissions.PermissionUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInputValidator

class SupportPageItemStyler(val fragment: CrystalSupportPageFragment) :
    AudioInputValidator, ScrollHelper.ItemStyleProvider {
    override fun isInputValid(): Boolean {
        return PermissionUtils.isPermissionGranted(fragment, fragment.requiredPermission)
    }

    /**
     * The view model must be a CrystalFragmentV2VMImpl; any other type throws ClassCastException.
     */
    override fun setInputLabel(label: String?) {
        (fragment.viewModel as CrystalFragmentV2VMImpl).trackAudioViewClickEvent(label)
    }

    override fun getItemData(position: Int): SnippetDataBinder? {
        return null
    }

    override fun getItemTag(position: Int): String? {
        return null
    }

    override fun getItemAction(position: Int): DecorationProvider? {
        return null
    }

    override fun getItemElevation(position: Int): Float? {
        return null
    }

    override fun getItemCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getTopCornerRadius(position: Int): Float? {
        // A missing adapter, or an item that is not a RadiusProvider, gives null.
        val data = fragment.adapter?.items?.let { ListUtils.getSafely(position, it) } as UniversalRvData?
        return (data as? RadiusProvider)?.topRadius
    }

    override fun getBottomCornerRadius(position: Int): Float? {
        val data = fragment.adapter?.items?.let { ListUtils.getSafely(position, it) } as UniversalRvData?
        return (data as? RadiusProvider)?.bottomRadius
    }

    override fun getHighlightColor(position: Int): Int? {
        val data = fragment.adapter?.items?.let { ListUtils.getSafely(position, it) } as UniversalRvData?
        return (data as? HighlightProvider)?.highlightData?.highlightColor?.let {
            fragment.context?.let { context -> ViewUtils.resolveColor(context, it) }
        }
    }

    override fun getBackgroundColor(position: Int): Int? {
        val data = fragment.adapter?.items?.let { ListUtils.getSafely(position, it) } as UniversalRvData?
        val color = (data as? ActionProvider)?.bgColor?.let {
            fragment.context?.let { context -> ViewUtils.resolveColor(context, it) }
        }
        // The fallback applies only when the item has no resolvable bgColor. For example, with 5
        // items, position 4 gets white in bottom sheet mode and the page background otherwise,
        // while positions 0 to 3 get white.
        return color ?: run {
            // The last item takes the page colour, all others fall back to white
            val count = fragment.adapter?.itemCount
            if (count != null && position == count - 1) {
                if (fragment.initModel.shouldOpenAsBottomSheet == true) {
                    fragment.getResources().getColor(R.color.sushi_white)
                } else {
                    fragment.viewModel?.getPageBackgroundColor()
                }
            } else {
                fragment.context?.resources?.getColor(R.color.sushi_white)
            }
        }
    }
}
