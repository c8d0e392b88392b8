package com.application.zomato.language

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.login.LoginApiClient
import com.application.zomato.utils.LocaleHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.data.LanguageData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.Locale

/**
 * Lets the user pick the language the app is shown in. The languages come from the
 * [LanguageBottomSheetData] it is opened with, or, without one, from the list the login config
 * loaded ([LoginApiClient.languageList]). Applying a choice that differs from the current language
 * switches the app's locale and tells [languageChangeListener].
 */
class LanguageBottomSheet : BottomSheetDialogFragment() {

    /** Told once the app language has been switched from this sheet. */
    interface LanguageChangeListener {
        fun onLanguageSelected()
    }

    companion object {
        private const val KEY_DATA = "language_sheet_data"
        private const val KEY_LOGIN_FLOW = "language_sheet_login_flow"
        private const val KEY_SOURCE_ID = "language_sheet_source_id"

        /** Lets Java callers reach this companion as a plain static field. */
        @JvmField
        val companion: Companion = Companion

        /**
         * [isLoginFlow] is true when the sheet is opened from the login pages; [sourceId] names the
         * screen that opened it (null when it did not say).
         */
        @JvmStatic
        fun newInstance(data: LanguageBottomSheetData?, isLoginFlow: Boolean, sourceId: Long?): LanguageBottomSheet =
            LanguageBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_DATA, data)
                    putBoolean(KEY_LOGIN_FLOW, isLoginFlow)
                    if (sourceId != null) putLong(KEY_SOURCE_ID, sourceId)
                }
            }
    }

    var languageChangeListener: LanguageChangeListener? = null

    /** The language slug the app is shown in when the sheet opens. */
    var currentLanguage: String? = null

    /** The language slug ticked in the list; the current language until the user picks another. */
    var selectedLanguage: String? = null

    /** The display code of the ticked row. */
    var selectedCode: String? = null

    var headerView: TextView? = null
    var languageListView: RecyclerView? = null
    var languageList: RecyclerView? = null
    var progressView: View? = null
    var actionButton: View? = null
    var adapter: LanguageAdapter? = null

    /** The sheet is a column: header, the language list (with a loader laid over it) and the apply button. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        val header = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTypeface(typeface, Typeface.BOLD)
        }
        val listFrame = FrameLayout(context)
        val list = RecyclerView(context)
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        listFrame.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        listFrame.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val button = Button(context).apply { text = ResourceHelper.getString(R.string.apply) }
        root.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(listFrame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        headerView = header
        languageListView = list
        progressView = progress
        actionButton = button
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getSerializable(KEY_DATA) as? LanguageBottomSheetData
        currentLanguage = Locale.getDefault().language
        selectedLanguage = currentLanguage
        selectedCode = currentLanguage

        languageList = languageListView

        headerView?.text = data?.title ?: ResourceHelper.getString(R.string.change_language)
        val languageAdapter = LanguageAdapter()
        adapter = languageAdapter
        languageListView?.layoutManager = LinearLayoutManager(view.context)
        languageListView?.adapter = languageAdapter
        languageAdapter.setItems(data?.languages ?: LoginApiClient.languageList.value.orEmpty())

        actionButton?.setOnClickListener { applySelection() }
    }

    /** Switches the app language when the ticked one differs from the current one, then closes. */
    private fun applySelection() {
        if (selectedLanguage != currentLanguage) {
            activity?.let { LocaleHelper.setAppLanguage(it, selectedLanguage) }
            languageChangeListener?.onLanguageSelected()
            LoginApiClient.languageChangeLiveData.value = selectedLanguage
            view?.invalidate()
        }
        closeSheet(false)
    }

    /** Dismisses the sheet; [allowStateLoss] dismisses even after the host saved its state. */
    fun closeSheet(allowStateLoss: Boolean) {
        if (!isAdded) return
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /** The language rows; a tap ticks the row and makes it the selection. */
    inner class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.Holder>() {
        private val items = ArrayList<UniversalRvData>()

        fun setItems(list: List<UniversalRvData>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        inner class Holder(val button: RadioButton) : RecyclerView.ViewHolder(button)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(RadioButton(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            })

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val code = (items[position] as? LanguageData)?.displayCode
            val locale = code?.let { Locale.forLanguageTag(it) }
            holder.button.text = locale?.getDisplayLanguage(locale)?.takeIf { it.isNotEmpty() } ?: code.orEmpty()
            holder.button.isChecked = code != null && code == selectedCode
            holder.button.setOnClickListener {
                selectedCode = code
                selectedLanguage = code
                notifyDataSetChanged()
            }
        }
    }
}
