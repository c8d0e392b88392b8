/*
 * Builds a dialog in code on the inflated LinearLayout root: a title, a list of rows, then a
 * button. Its content comes from data if set, else from trimListener. Both are plain fields and
 * are not saved in arguments, so they must be set before the view is created and are null after a
 * re-creation.
 */
package com.library.zomato.ordering.menucart.views.rvdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.LayoutRvDialogBinding
import com.library.zomato.ordering.utils.RendererUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.setDataWithOptions

/**
 * A dialog listing the rows of a popup ([RvDialogData], or the one [trimListener] hands over),
 * under its optional title and above its button, which closes the dialog.
 */
class RvDialogFragment : DialogFragment() {

    var data: RvDialogData? = null
    var trimListener: RvDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = LayoutRvDialogBinding.inflate(inflater, container, false).root as LinearLayout
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        // data wins over trimListener. With neither set, popup is null: the title is hidden, the
        // list is empty and the button gets null data.
        val popup = (data ?: trimListener?.getDialogData())?.popupData

        val title = ZTextView(context)
        title.setPadding(padding, padding, padding, 0)
        title.setDataWithOptions(popup?.titleData)
        // Hidden when there is no title, so its top padding leaves no gap.
        title.visibility = if (popup?.titleData == null) View.GONE else View.VISIBLE
        root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val list = RecyclerView(context)
        list.setPadding(padding, padding / 2, padding, padding / 2)
        list.layoutManager = LinearLayoutManager(context)
        val adapter = UniversalAdapter(RendererUtils.create(this))
        list.adapter = adapter
        // A null items list gives an empty one, and any item that is not UniversalRvData is
        // dropped.
        adapter.setItems(popup?.items.orEmpty().filterIsInstance<UniversalRvData>(), false)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val button = ZButton(context)
        button.setButtonData(popup?.buttonData)
        // The tap only closes the dialog; the button data's own action is not run here.
        button.setOnClickListener { dismissAllowingStateLoss() }
        val buttonParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Side and bottom margins match the padding; the top margin is 0 because the list's own
        // bottom padding sits above the button.
        buttonParams.setMargins(padding, 0, padding, padding)
        root.addView(button, buttonParams)
        return root
    }
}
