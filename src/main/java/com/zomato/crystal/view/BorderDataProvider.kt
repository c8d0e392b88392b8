/*
 * Supplies per-position border settings to a snippet border decoration. For each position it looks
 * up the item in the fragment's timeline adapter and reads its border, but only when that item
 * implements BorderItemData. Width and radius are converted from dp to pixels. The first color
 * serves as the single border color, and a color list is given only for borders with several
 * colors. Most CrystalCommunicator members return null or do nothing; only the child fragment
 * manager comes from the fragment.
 */
package com.zomato.crystal.view

import android.graphics.PathEffect
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.communicator.CrystalCommunicator
import com.zomato.crystal.data.CrystalDataSource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderItemData
import com.zomato.ui.lib.data.interfaces.ActivityResultListener
import com.zomato.ui.lib.organisms.snippets.helper.SnippetBorderDecoration

class BorderDataProvider(val fragment: CrystalFragmentV2) : SnippetBorderDecoration.BorderProvider, CrystalCommunicator {

    override fun getChildFragmentManager(): FragmentManager {
        return fragment.childFragmentManager
    }

    override fun getDataSource(): CrystalDataSource? {
        return null
    }

    override fun onAction(actionItemData: ActionItemData?) {
        // no operation
    }

    override fun getActivityResultListener(): ActivityResultListener? {
        return null
    }

    override fun onRefreshAlert(show: Boolean) {
        // no ops
    }

    override fun getBorderWidth(position: Int): Float? {
        // Returns null rather than throwing when the position is out of range, the adapter is
        // absent, the item has no border data or no width. The dp value is converted to pixels by
        // dpToPxSystem.
        return (ListUtils.getOrNull(position, fragment.timelineAdapter?.items) as? BorderItemData)?.border?.width?.run {
            ViewUtils2.dpToPxSystem(this).toFloat()
        }
    }

    override fun getBorderRadius(position: Int): Float? {
        return (ListUtils.getOrNull(position, fragment.timelineAdapter?.items) as? BorderItemData)?.border?.radius?.run {
            ViewUtils2.dpToPxSystem(this).toFloat()
        }
    }

    override fun getPathEffect(position: Int): PathEffect? {
        return null
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        // Passed through unchanged. It is null under the same conditions as the width lookup.
        return (ListUtils.getOrNull(position, fragment.timelineAdapter?.items) as? BorderItemData)?.border?.config
    }

    override fun getBorderColor(position: Int): Int {
        // Uses only the first entry of the border's colors. When the fragment has no context,
        // transparent is returned instead.
        return fragment.context?.run {
            ViewUtils2.getColorFromData(this, (ListUtils.getOrNull(position, fragment.timelineAdapter?.items) as? BorderItemData)?.border?.colors?.run {
                ListUtils.getOrNull(0, this)
            })
        } ?: run {
            ResourceHelper.getColor(R.color.color_transparent)
        }
    }

    override fun getBorderColors(position: Int): List<Int>? {
        // A border with three colors yields up to three ints. A single-color border gives null
        // here and is left to getBorderColor. Colors are skipped when there is no context or they
        // do not resolve, so the list can be shorter than the source or even empty.
        return (ListUtils.getOrNull(position, fragment.timelineAdapter?.items) as? BorderItemData)?.border?.colors?.takeIf {
            it.size > 1 // Only returned when the border has more than one color
        }?.run {
            val colors = ArrayList<Int>()
            this.forEach { colorData ->
                fragment.context?.run {
                    ViewUtils2.getColorFromData(this, colorData)
                }?.let {
                    colors.add(it)
                }
            }
            colors.toList()
        }
    }
}
