package com.zomato.chatsdk.activities

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.baseClasses.BaseBottomSheetProviderChatSDKFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A bottom sheet offering a list of actions as buttons under a title and subtitle. A tap on a
 * button hands its action to the listener and closes the sheet; closing the sheet otherwise hands
 * the listener a null result first. The listener is the parent fragment or the activity, when it
 * implements [ActionInputListener].
 */
class ActionInputBottomSheetFragmentType1 : BaseBottomSheetProviderChatSDKFragment() {

    interface ActionInputListener {
        fun onActionButtonClicked(action: ChatBaseAction?)

        /** The sheet closed without a pick; [result] is null then. */
        fun onInputResult(result: ChatBaseAction?) {}
    }

    var listener: ActionInputListener? = null

    /** Same as [listener]. */
    val actionInputListener: ActionInputListener?
        get() = listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (parentFragment as? ActionInputListener) ?: (context as? ActionInputListener)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onInputResult(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val data = arguments?.getSerializable(ARG_DATA) as? ActionInputBottomSheetType1Data
        val padding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)

        val closeIcon = ZIconFontTextView(context)
        closeIcon.setText(R.string.icon_font_cross)
        closeIcon.setOnClickListener {
            listener?.onInputResult(null)
            dismiss()
        }
        root.addView(closeIcon)

        val titleView = ZTextView(context)
        titleView.setTextData(data?.title)
        root.addView(titleView)
        val subtitleView = ZTextView(context)
        subtitleView.setTextData(data?.subtitle)
        root.addView(subtitleView)

        data?.listData?.forEach { actionableButton ->
            val button = ZButton(context)
            button.setButtonData(actionableButton.buttonData)
            button.setOnClickListener {
                listener?.onActionButtonClicked(actionableButton.action)
                dismiss()
            }
            root.addView(button)
        }
        return root
    }

    companion object {
        private const val ARG_DATA = "action_input_bottom_sheet_data"

        @JvmStatic
        fun newInstance(data: ActionInputBottomSheetType1Data): ActionInputBottomSheetFragmentType1 =
            ActionInputBottomSheetFragmentType1().apply {
                arguments = Bundle().apply { putSerializable(ARG_DATA, data) }
            }
    }
}
