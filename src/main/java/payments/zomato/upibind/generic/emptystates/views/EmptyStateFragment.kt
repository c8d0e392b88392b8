package payments.zomato.upibind.generic.emptystates.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData

/**
 * A UPI page with nothing to list: shows the empty state passed under "init_model" (an
 * [payments.zomato.upibind.generic.emptystates.data.EmptyStateInitModel] or any page's
 * [NoContentViewData]); with none, the generic "something went wrong" state.
 */
class EmptyStateFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val noContentView = NoContentView(inflater.context)
        noContentView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val data = arguments?.getSerializable(INIT_MODEL) as? NoContentViewData
        if (data != null) {
            noContentView.setData(data)
        } else {
            noContentView.setNoContentViewType(1)
        }
        return noContentView
    }

    companion object {
        const val INIT_MODEL = "init_model"
    }
}
