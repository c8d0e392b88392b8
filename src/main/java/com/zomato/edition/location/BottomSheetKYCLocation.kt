package com.zomato.edition.location

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.edition.form.helpers.EditionLocationSource
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * Asks for the user's location during KYC, with the texts of the [EditionKYCLocationConfig] in its
 * "key_config" argument. Its button hands the request to [locationInteraction] (the host activity
 * or parent fragment, when it is a [LocationInteraction]), telling it that the sheet asked.
 */
class BottomSheetKYCLocation : BottomSheetDialogFragment() {

    /** Told when the user asks to share their location from this sheet. */
    interface LocationInteraction {
        fun onLocationRequested(source: EditionLocationSource)
    }

    var locationInteraction: LocationInteraction? = null

    private val config: EditionKYCLocationConfig? by lazy {
        arguments?.getSerializable("key_config") as? EditionKYCLocationConfig
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (locationInteraction == null) {
            locationInteraction = (parentFragment as? LocationInteraction) ?: (context as? LocationInteraction)
        }
    }

    override fun onDetach() {
        super.onDetach()
        locationInteraction = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = ViewUtils.dpToPx(16)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val title = ZTextView(context)
        ViewUtils.applyZTextDataDefaults(title, ZTextData.create(25, config?.title))
        val subtitle = ZTextView(context)
        ViewUtils.applyZTextDataDefaults(subtitle, ZTextData.create(13, config?.subtitle))
        val button = ZButton(context)
        ZButton.setButtonData(button, config?.button)
        button.setOnClickListener {
            // The location is requested only while the sheet is attached to an activity.
            if (activity != null) {
                locationInteraction?.onLocationRequested(EditionLocationSource.SHEET)
            }
            dismiss()
        }
        root.addView(title)
        root.addView(subtitle)
        root.addView(button, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = padding })
        return root
    }
}
