package com.library.zomato.ordering.menucart.gold.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.init.OrderActionHandler
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import java.io.Serializable

/**
 * Bottom sheet that holds the gold plan page. It is started with its [InitModel] under the
 * "initmodel" argument; the page is laid into [containerView], whose height follows the page.
 */
class GoldPlanBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * @param resultRequired the picked plan is sent back to the opener (menu or cart).
     * @param source where the sheet was opened from (see GoldActionData.source).
     */
    class InitModel(
        private val data: GoldPlanPageActionData,
        private val resultRequired: Boolean,
        private val source: Int
    ) : Serializable {
        fun getData(): GoldPlanPageActionData = data
        fun getResultRequired(): Boolean = resultRequired
        fun getSource(): Int = source
    }

    companion object {
        const val INIT_MODEL = "initmodel"

        /** Gives the container the measured height of the page laid into it. */
        @JvmStatic
        fun updateContainerHeight(containerView: View?, height: Int) {
            val view = containerView ?: return
            val params = view.layoutParams ?: return
            if (params.height != height) {
                params.height = height
                view.layoutParams = params
            }
        }
    }

    var containerView: FrameLayout? = null
        private set

    val initModel: InitModel?
        get() = arguments?.getSerializable(INIT_MODEL) as? InitModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context).apply {
            id = com.application.zomato.R.id.container_view
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        containerView = frame
        return frame
    }

    /** Lays the order kit's gold plan page for [initModel]'s data into [containerView]. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        val page = OrderActionHandler.instance?.createGoldPlanPage(initModel?.getData()) ?: return
        childFragmentManager.beginTransaction().replace(view.id, page).commit()
    }

    override fun onDestroyView() {
        containerView = null
        super.onDestroyView()
    }
}
