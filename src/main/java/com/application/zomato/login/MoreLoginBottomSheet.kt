package com.application.zomato.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.commons.helpers.ResourceHelper

/**
 * Lists the login options that did not fit on the login page ("other login methods"). The options
 * come in the arguments under "init_model" as an ArrayList of [LoginOptionButtonV2]; a tap hands
 * the option to the [LoginOptionListener] host (the parent fragment, else the activity) and closes
 * the sheet.
 */
class MoreLoginBottomSheet : BottomSheetDialogFragment() {

    /** The screen that acts on the option picked in this sheet. */
    interface LoginOptionListener {
        fun onLoginOptionClicked(loginOption: LoginOptionButtonV2)
    }

    private val listener: LoginOptionListener?
        get() = parentFragment as? LoginOptionListener ?: activity as? LoginOptionListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        @Suppress("UNCHECKED_CAST")
        val options = arguments?.getSerializable("init_model") as? ArrayList<LoginOptionButtonV2>
        // Hidden options are left out of the sheet.
        options?.filter { it.shouldHide != true }?.forEach { option ->
            val button = Button(context).apply {
                text = option.textData?.text ?: option.type.orEmpty()
                setOnClickListener {
                    listener?.onLoginOptionClicked(option)
                    dismissAllowingStateLoss()
                }
            }
            root.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return root
    }
}
