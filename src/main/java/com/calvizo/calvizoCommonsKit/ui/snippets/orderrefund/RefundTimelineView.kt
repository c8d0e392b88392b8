/*
 * Shows a RefundTimelineData item by copying its fields into a TimelineDataType2 and handing that,
 * along with the interaction, to the timeline container inflated from its layout.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutRefundTimelineBinding
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2

class RefundTimelineView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: TimelineType2VH.Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataBindable<RefundTimelineData> {

    private val binding: QdLayoutRefundTimelineBinding

    init {
        // Inflating with attachToRoot false and then adding the view makes the layout root a child
        // of this view, so the binding is bound to that child rather than to this.
        val view = LayoutInflater.from(context).inflate(R.layout.qd_layout_refund_timeline, this, false)
        addView(view)
        binding = QdLayoutRefundTimelineBinding.bind(view)
    }

    override fun setData(data: RefundTimelineData?) {
        binding.refundTimelineContainer.interaction = interaction
        // A null data still binds, producing a TimelineDataType2 whose fields are all null; the
        // last argument is always null.
        binding.refundTimelineContainer.setData(
            TimelineDataType2(
                data?.isCollapsible,
                data?.isExpanded,
                data?.header,
                data?.footer,
                data?.content,
                data?.bottomSeparator,
                null
            )
        )
    }
}
