/*
 * Runnable that carries one of four deferred UI jobs, chosen by method, with its inputs kept in
 * three loosely typed fields whose meaning depends on the job. Job 0 scrolls a MenuTabFragment
 * list to a position offset by a share of the sticky header height, job 1 shakes an input row and
 * shows an error on it, job 2 scrolls a circular snap list so a given item sits on its snap point,
 * and any other code tells a wallet dashboard adapter that the selected position changed. The two
 * specialised constructors fill the fields in the layout that run expects for jobs 0 and 3. The
 * general constructor must be given matching types, or run throws ClassCastException.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.molecules.ZInputFieldContainer
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.molecules.ZTextInputFieldHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ViewAnimationHelper
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRendererHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewHolderPayloads
import com.zomato.ui.lib.utils.rv.data.CircularHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.CircularHorizontalSnapViewHolder
import java.io.Serializable
import kotlin.jvm.internal.Ref
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment

class DeferredUiTask : Runnable
{
    // Selects the branch in run: 0, 1 and 2 name their own jobs, and any other value runs the
    // wallet job.
    val method: Int
    // Holds an IntRef for jobs 0 and 3, a RecyclerView for job 1 and a
    // CircularHorizontalSnapViewHolder for job 2.
    val target: Any?
    val scrollPosition: Int
    // Despite its name, this holds the fragment for jobs 0 and 3, the error text for job 1 and the
    // snap data for job 2.
    val scrollRatio: Any?

    constructor(scrollPosition: Int, method: Int, scrollRatio: Serializable?, target: Any?) {
        this.method = method
        this.target = target
        this.scrollPosition = scrollPosition
        this.scrollRatio = scrollRatio
    }

    // Builds job 0, storing the IntRef in target and the fragment in scrollRatio.
    constructor(scrollRatio: Ref.IntRef, fragment: MenuTabFragment, scrollPosition: Int) {
        method = 0
        target = scrollRatio
        this.scrollRatio = fragment
        this.scrollPosition = scrollPosition
    }

    // Builds job 3 with the same layout as job 0, but for a wallet dashboard fragment.
    constructor(fragment: ZWalletDashboardFragment, position: Int, scrollRatio: Ref.IntRef) {
        method = 3
        this.scrollRatio = fragment
        scrollPosition = position
        target = scrollRatio
    }

    override fun run() {

        when(method)
        {
            0 -> {
                val scrollRatio: Ref.IntRef = target as Ref.IntRef
                val fragment: MenuTabFragment = this.scrollRatio as MenuTabFragment
                val position: Int = scrollPosition
                // The offset is written into the shared IntRef before scrolling. Example: a header
                // 120 high and a scrollRatio of 0.5 gives an offset of 60.
                scrollRatio!!.element = (fragment.stickyHeaderContainer.measuredHeight * fragment.scrollRatio).toInt()
                (fragment.recyclerView.getLayoutManager() as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    position,
                    scrollRatio.element)
            }

            1 -> {
                val rvFields: RecyclerView = target as RecyclerView
                val pos: Int = scrollPosition
                val errorMsg: String = scrollRatio as String
                // findViewHolderForAdapterPosition returns null when that position is not laid
                // out, and in that case the job does nothing.
                val holder: RecyclerView.ViewHolder? = rvFields.findViewHolderForAdapterPosition(pos)

                if(holder!=null)
                {
                    ViewAnimationHelper.getShakeAnimator(ResourceHelper.getDimension(
                        R.dimen.sushi_spacing_macro).toFloat(), 3, holder.itemView
                    ).start()

                    // Only these two holder kinds get the error text and focus; any other holder
                    // is just shaken.
                    if(holder is ZTextInputFieldHolder)
                    {
                        holder.containerView.findViewById<ZTextInputField>(R.id.text_input_field)?.apply {
                            editText.error = errorMsg
                            editText.requestFocus()
                        }
                    }
                    else if(holder is BaseViewRendererHolder)
                    {
                        if(holder.containerView is ZInputFieldContainer)
                        (holder.itemView as? ZInputFieldContainer)?.zInputField?.apply{
                            editText.error=errorMsg
                            editText.requestFocus()
                        }
                    }
                }
            }

            2 -> {
                val holder: BaseHorizontalListSnapViewHolder = target as CircularHorizontalSnapViewHolder
                val position: Int = scrollPosition
                val data: CircularHorizontalSnapRvData = scrollRatio as CircularHorizontalSnapRvData

                // Nothing scrolls if there is no layout manager or if the item at that position is
                // not laid out.
                val recyclerViewLayoutManager = holder.recyclerView.layoutManager
                if (recyclerViewLayoutManager != null) {
                    recyclerViewLayoutManager.findViewByPosition(position)?.let { snapView ->
                        data.snapHelperObject.calculateDistanceToFinalSnap(recyclerViewLayoutManager, snapView)?.let{ distance ->
                            val dx = if (distance.size - 1 >= 0) distance[0] else 0
                            val dy = if (1 <= distance.size - 1) distance[1] else 0
                            // A zero distance means the item already sits on its snap point, so
                            // scrollBy is skipped. For example, a distance of [40, 0] scrolls 40
                            // horizontally only.
                            if (dx != 0 || dy != 0) {
                                holder.recyclerView.scrollBy(dx, dy)
                            }
                        }
                    }
                }
            }

            else -> {
                val fragment: ZWalletDashboardFragment = scrollRatio as ZWalletDashboardFragment
                val position: Int = scrollPosition
                val selectedPosition: Ref.IntRef = target as Ref.IntRef
                // The selected index is read from the IntRef when the task runs rather than when
                // it is posted, and it is sent as a partial-update payload.
                fragment.adapter?.notifyItemChanged(position, ViewHolderPayloads.Payload.SelectedPositionChanged(selectedPosition.element))
            }
        }
    }
}
