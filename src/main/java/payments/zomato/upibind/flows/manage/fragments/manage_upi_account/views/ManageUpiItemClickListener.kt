/*
 * Links ManageUpiFragment's list to its parent. getItemAtPosition serves the grid's span lookup
 * from the adapter, and taps on type 27 snippets are forwarded to ManageParentFragment's click
 * handling.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager.SpanItemSource
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.SnippetActionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27

class ManageUpiItemClickListener(val upiFragment: ManageUpiFragment) :
    SpanItemSource, SnippetActionListener {
    override fun getItemAtPosition(position: Int): Any? {
        return upiFragment.adapter.getItem(position)
    }

    override fun onRightButtonClicked(data: V3ImageTextSnippetDataType27) {
        // Right-button taps go to handleButtonClickAction and whole-snippet taps go to
        // handleClickAction. A tap is ignored when the action is null or the parent is not a
        // ManageParentFragment.
        data.rightButton?.clickAction?.let { clickAction ->
            (upiFragment.parentFragment as? ManageParentFragment)?.handleButtonClickAction(clickAction)
        }
    }

    override fun onSnippetClicked(data: V3ImageTextSnippetDataType27?) {
        data?.clickAction?.let { clickAction ->
            (upiFragment.parentFragment as? ManageParentFragment)?.handleClickAction(clickAction)
        }
    }
}
