/*
 * A DialogFragment whose transparent window dims the activity behind it and whose whole content is
 * a vertical RecyclerView. rv holds that list only between onCreateView and onDestroyView, so
 * subclasses fill it in that span and find null outside it.
 */
package com.zomato.ui.android.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A dialog showing a list ([rv]) over a dimmed, blurred-looking background. Subclasses fill the
 * list; tapping outside closes it.
 */
open class ZBlurDialogFragment : DialogFragment() {

    var rv: RecyclerView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let {
            // Transparent window background, so only the list itself draws over the dim.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 0.7 on a scale from 0 (no dim) to 1 (fully dark).
            it.setDimAmount(0.7f)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        rv = list
        return list
    }

    override fun onDestroyView() {
        // Cleared before the view is destroyed, so rv never points at a destroyed list.
        rv = null
        super.onDestroyView()
    }
}
