package com.library.zomato.ordering.utils

import android.content.Context
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheetVMImpl
import com.zomato.commons.events.EventKeyProvider

/**
 * Helpers the quick-delivery screens share: the one-item lists of interaction providers their
 * lists are set up with, the renderer lists of their snippet lists, and theme colours.
 */
object CartPriceUtils {

    /** A new list holding just [item]. */
    @JvmStatic
    fun <T> toArrayList(item: T): ArrayList<T> = arrayListOf(item)

    @JvmStatic
    fun <T> createArrayList(item: T): ArrayList<T> = toArrayList(item)

    @JvmStatic
    fun <T> asArrayList(item: T): ArrayList<T> = toArrayList(item)

    @JvmStatic
    fun <T> wrapInList(item: T): ArrayList<T> = toArrayList(item)

    /**
     * The renderers a quick-delivery list is built with: the common snippet renderers, each handed
     * [interactionProvider] where it hears taps (see [SnippetRendererProvider.getRenderers]).
     */
    @JvmStatic
    fun getSnippetRenderers(interactionProvider: Any?): ArrayList<Any> =
        SnippetRendererProvider.getRenderers(interactionProvider)

    /** The renderers of a header-aware list, hearing taps through [interactionProvider]. */
    @JvmStatic
    fun getRVConfigList(interactionProvider: Any?): ArrayList<Any> = getSnippetRenderers(interactionProvider)

    /** The renderers of a widgetized page, whose [viewModel] hears the taps. */
    @JvmStatic
    fun getViewRenderers(viewModel: Any?): ArrayList<Any> = getSnippetRenderers(viewModel)

    /** The renderers of the quick-delivery crystal page's list, whose [viewModel] hears the taps. */
    @JvmStatic
    fun createItemList(viewModel: Any?): ArrayList<Any> = getSnippetRenderers(viewModel)

    /** The renderers of the quick-delivery generic bottom sheet; its snippets' taps go to the sheet's interaction provider. */
    @JvmStatic
    fun buildRenderers(viewModel: GenericBottomSheetVMImpl): ArrayList<Any> =
        getSnippetRenderers(viewModel.interactionProvider)

    /** The event posted on the [com.zomato.commons.events.EventBus] when the leaderboard tab is opened. */
    @JvmStatic
    val leaderboardEventName: EventKeyProvider = object : EventKeyProvider {
        override fun getKey(): String = "leaderboard_tab_opened"
    }

    /** The colour the theme gives attribute [attr], or 0 when the theme does not set it. */
    @JvmStatic
    fun getThemeColor(attr: Int, context: Context?): Int = ThemeUtils.getThemeColor(attr, context)
}
