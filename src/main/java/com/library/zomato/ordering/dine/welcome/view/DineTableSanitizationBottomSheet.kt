package com.library.zomato.ordering.dine.welcome.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.dine.welcome.data.DineTableSanitizationData
import com.library.zomato.ordering.dine.welcome.data.DineTableStateButton
import com.library.zomato.ordering.dine.welcome.data.DineWelcomePageData
import com.library.zomato.ordering.dine.welcome.data.DineWelcomeService
import com.library.zomato.ordering.dine.welcome.data.ZDineTableSanitizationPageData
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.setImageData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The table sanitization sheet of the dine welcome page. It shows the sheet's image, title and
 * subtitle and a state button; tapping the button runs the current state's API action (the button
 * takes the action's failure state if the call fails) and, once the call went through, hands the
 * page back to the welcome screen ([Listener]). It is opened with the welcome init model
 * ("init_model") and its [ZDineTableSanitizationPageData] ("page_data"), and cannot be cancelled.
 */
class DineTableSanitizationBottomSheet : BaseBottomSheetProviderFragment() {

    /** The welcome screen's side of the sheet. */
    interface Listener {
        /** A call of the sheet answered with a fresh welcome page (the reply read as the page; its parts null when it sent none). */
        fun onPageDataReceived(data: DineWelcomePageData?)

        fun dismissSanitizationSheet()
    }

    /** What a tap on the sheet's button does. */
    interface Interaction {
        fun onActionClicked()
    }

    lateinit var image: ImageView
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var button: ZButton

    /** The data the button shows now; its click action runs on the next tap. */
    var currentButtonData: ButtonData? = null

    var interaction: Interaction? = null

    private val service: DineWelcomeService by lazy {
        RetrofitHelper.create(DineWelcomeService::class.java, "Zomato")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = dpToPx(16)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        image = ImageView(context).apply { adjustViewBounds = true }
        title = ZTextView(context)
        subtitle = ZTextView(context)
        button = ZButton(context)
        column.addView(image, LinearLayout.LayoutParams(WRAP, WRAP))
        column.addView(title, LinearLayout.LayoutParams(MATCH, WRAP))
        column.addView(subtitle, LinearLayout.LayoutParams(MATCH, WRAP))
        column.addView(button, LinearLayout.LayoutParams(MATCH, WRAP).apply { topMargin = spacing })
        return column
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageData = arguments?.getSerializable(KEY_PAGE_DATA) as? ZDineTableSanitizationPageData
        if (pageData == null) {
            dismissSheet()
            return
        }
        setImageData(image, pageData.image, null)
        title.setTextData(pageData.title)
        subtitle.setTextData(pageData.subtitle)

        val stateButton = pageData.stateButton
        updateButton(stateButton?.states?.get(stateButton.initialState)?.buttonData)
        interaction = object : Interaction {
            override fun onActionClicked() {
                onButtonClicked(stateButton)
            }
        }
        button.setOnClickListener { interaction?.onActionClicked() }
    }

    fun updateButton(buttonData: ButtonData?) {
        currentButtonData = buttonData
        button.setButtonData(buttonData)
    }

    /**
     * Runs the current state's API action; any other action just closes the sheet. A call that
     * fails (or answers with status "failed") is reported through [StateButtonCallback]; one that
     * goes through hands over to the welcome screen.
     */
    fun onButtonClicked(stateButton: DineTableStateButton?) {
        val apiAction = currentButtonData?.clickAction?.actionData as? ApiActionDataWithState
        val url = apiAction?.apiData?.url
        if (stateButton == null || apiAction == null || url.isNullOrBlank()) {
            closeThroughListener()
            return
        }
        val callback = StateButtonCallback(stateButton, apiAction, this)
        button.isClickable = false
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val fields = HashMap<String, String>()
                fields.putAll(NetworkUtils.getCommonParams())
                apiAction.apiData?.params?.let { fields.putAll(Gson().fromJson<HashMap<String, String>>(it, object : TypeToken<HashMap<String, String>>() {}.type)) }
                val response = LinkedHashMap(service.postAction(url, fields))
                button.isClickable = true
                callback.onSuccess(response)
                if (response["status"] != "failed") {
                    get(Listener::class.java)?.onPageDataReceived(Gson().run { fromJson(toJsonTree(response), DineWelcomePageData::class.java) })
                    closeThroughListener()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                button.isClickable = true
                callback.onFailure(e)
            }
        }
    }

    private fun closeThroughListener() {
        val listener = get(Listener::class.java)
        if (listener != null) listener.dismissSanitizationSheet() else dismissSheet()
    }

    private fun dismissSheet() {
        val host = activity
        if (isAdded && host != null && !host.isFinishing && !host.isDestroyed) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val KEY_INIT_MODEL = "init_model"
        const val KEY_PAGE_DATA = "page_data"

        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
