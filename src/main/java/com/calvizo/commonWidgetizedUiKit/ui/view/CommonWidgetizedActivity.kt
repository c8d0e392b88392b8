/*
 * Hosts one widgetized page and its toolbar. setup reads a serialized model from the intent extras
 * and, when it carries a page URL, commits a CommonWidgetizedFragment holding that URL into the
 * container. setToolbarConfig is the CommonWidgetizedHost method that turns a page-level toolbar
 * config into toolbar visibility, elevation, title, icons and click handling.
 */
package com.calvizo.commonWidgetizedUiKit.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.deeplink.NavigationType
import com.calvizo.calvizoCommonsKit.base.ui.activity.BaseViewBindingActivity
import com.calvizo.calvizoCommonsKit.models.base.QDPageCustomModel
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.CwPageLevelToolBarConfig
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ElevationType
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.IconType
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ToolbarCallback
import com.calvizo.commonWidgetizedUiKit.databinding.CwCommonWidgetizedActivityBinding
import com.calvizo.commonWidgetizedUiKit.ui.view.models.CommonWidgetizedHost
import com.library.zomato.ordering.utils.SingletonHolder
import com.library.zomato.ordering.utils.commitFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setZTextData

class CommonWidgetizedActivity :
    BaseViewBindingActivity<CwCommonWidgetizedActivityBinding>(),
    CommonWidgetizedHost {

    companion object {}

    /**
     * getClazz names this activity as the screen a model of this type opens; pageUrl is the only
     * value passed on to the page.
     */
    data class CommonWidgetizedModel(
        val pageUrl: String,
        override var navType: NavigationType?
    ) : QDPageCustomModel() {
        override fun getClazz() = CommonWidgetizedActivity::class.java
    }

    override val bindingInflater: (LayoutInflater) -> CwCommonWidgetizedActivityBinding
        get() = CwCommonWidgetizedActivityBinding::inflate

    override fun setup() {
        // A missing "model" extra, or one of another type, yields null, so no fragment is
        // committed and the container stays empty.
        val model = intent.extras?.getSerializable("model")
            .takeIf { it is QDPageCustomModel } as? CommonWidgetizedModel
        model?.pageUrl?.let { url ->
            val fragment = CommonWidgetizedFragment().apply {
                // The URL goes under the "pageUrl" key, so the fragment has to read it from its
                // arguments with that same key.
                arguments = Bundle().apply { putString("pageUrl", url) }
            }
            supportFragmentManager.commitFragment(fragment, binding.container.id)
        }
    }

    override fun setToolbarConfig(config: CwPageLevelToolBarConfig?) {
        config?.let {
            with(binding.includeToolbarSearch.toolbar) {
                isVisible = true
                // SMALL and BIG map to dimension resources; any other value, including null,
                // leaves the toolbar flat at 0f.
                elevation = when (config.elevation) {
                    ElevationType.SMALL -> ResourceHelper.getDimen(R.dimen.elevation_small).toFloat()
                    ElevationType.BIG -> ResourceHelper.getDimen(R.dimen.elevation_big).toFloat()
                    else -> 0f
                }
            }
            // This callback is never stored; it stays alive only through the two click listeners
            // below, which capture it.
            object : ToolbarCallback {
                override fun onBackClicked() {
                    onBackPressed()
                }

                override fun onMenuClicked() {
                    // Collects the clickAction of every right icon, skipping icons without one,
                    // and passes the list to the shared callback even when it is empty.
                    val actionItemDataList = mutableListOf<ActionItemData>()
                    config.rightIcon?.forEach { iconData ->
                        iconData.clickAction?.let {
                            actionItemDataList.add(it)
                        }
                    }
                    SingletonHolder.calvizoCommonsKitCallback
                        .onActionsClicked(this@CommonWidgetizedActivity, actionItemDataList.toList())
                }
            }.apply {
                binding.includeToolbarSearch.apply {

                    ivToolbarRight.setOnClickListener {
                        onMenuClicked()
                    }

                    ivToolbarBack.setOnClickListener {
                        onBackClicked()
                    }
                }
            }
        }
        // With a null config or title, the title view keeps whatever text it already had.
        config?.title?.let { toolbarTitle ->
            binding.includeToolbarSearch.tvToolbarTitle.setZTextData(
                ZTextData.create(
                    34,
                    toolbarTitle,
                    colorRes = R.color.sushi_black
                )
            )
        }
        // The back icon is shown even with a null config, but its click listener is set only when
        // a config was given.
        binding.includeToolbarSearch.ivToolbarBack.visibility = View.VISIBLE
        if (config?.leftIcon != null) {
            with(binding.includeToolbarSearch) {
                ivToolbarBack.visibility = View.VISIBLE
                // Only BACK_ARROW swaps the drawable; any other type keeps the layout's image.
                if (config.leftIcon?.iconType == IconType.BACK_ARROW) {
                    ivToolbarBack.setImageDrawable(ResourceHelper.getDrawable(R.drawable.cw_back_arrow))
                }
            }
        }
        if (config?.rightIcon != null) {
            with(binding.includeToolbarSearch) {
                ivToolbarRight.visibility = View.VISIBLE
                // Only the first right icon's type picks the image, while the menu click uses the
                // actions of all right icons; an empty list shows the icon with its default image.
                if (config.rightIcon?.firstOrNull()?.iconType == IconType.SEARCH) {
                    ivToolbarRight.setImageResource(R.drawable.cw_search)
                }
            }
        }
    }
}
