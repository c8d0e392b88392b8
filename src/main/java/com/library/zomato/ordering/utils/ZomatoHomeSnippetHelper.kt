/*
 * Hosts the home snippet setup used by lists. The companion builds renderer lists and wraps them
 * in a UniversalAdapter: createSnippetAdapter picks createHomeSnippets when the interaction is a
 * BaseSnippetInteractionProvider, and otherwise takes SnippetRendererProvider's list. The same
 * companion reads login and token state from SharedPrefsHelper and sends ad-hoc Jumbo events. The
 * class also acts as a keyed event and as a text-button listener that ignores every tap.
 */
package com.library.zomato.ordering.utils

import androidx.lifecycle.LifecycleOwner
import com.application.zomato.R
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.library.zomato.jumbo2.tables.AnalyticsEventTable.AnalyticsEventBuilder
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder
import com.library.zomato.ordering.menucart.rv.renderers.MenuCartItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuCartSecondaryItemRenderer
import com.library.zomato.ordering.offerwall.view.OfferWallRenderer
import com.library.zomato.ordering.offerwall.view.promoview3.PromoView3Renderer
import com.library.zomato.ordering.searchv14.renderers.ResSeparatorRenderer
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceRenderer
import com.zomato.commons.events.KeyedEvent
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.UniversalSnippetRenderer
import com.zomato.ui.android.shimmer.ShimmerRenderer
import com.zomato.ui.android.shimmer.ShimmerSnippetRenderer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.generic.CrystalGenericSnippetRenderer
import com.zomato.ui.lib.organisms.snippets.textbutton.type4.TextButtonType4Interaction
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.DefaultViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseHorizontalListSnapVR

/**
 * Every instance returns the same key, and every text-button tap on it is dropped.
 */
class ZomatoHomeSnippetHelper :
    KeyedEvent,
    o0,
    TextButtonType4Interaction {

    /**
     * Depends only on the class, so all instances share one key.
     */
    override fun getKey(): String = ZomatoHomeSnippetHelper::class.java.canonicalName

    override fun zza(): Any {
        val measurementList: List<*> = q0.a_5
        return r9.b.zza().n()
    }

    /**
     * Intentionally empty: a primary button tap does nothing.
     */
    override fun onTextButtonType4ButtonClicked(data: ActionItemData?) {
    }

    /**
     * Intentionally empty: a tap on the button body does nothing.
     */
    override fun onTextButtonType4Clicked(data: ActionItemData?) {
    }

    /**
     * Intentionally empty: a secondary button tap does nothing.
     */
    override fun onTextButtonType4SecondaryButtonClicked(data: ActionItemData?) {
    }

    companion object {
        /**
         * Each of instance, sharedInstance and defaultInstance is created separately, so they are
         * three distinct objects with equal keys.
         */
        val instance: ZomatoHomeSnippetHelper = ZomatoHomeSnippetHelper()
        /**
         * Thirteen attribute IDs: two from the platform and eleven from the app's R, in a fixed
         * order.
         */
        val cardAttrs = intArrayOf(
            android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding,
            R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
        )
        val sharedInstance: ZomatoHomeSnippetHelper = ZomatoHomeSnippetHelper()

        /** How the user logged in, as stored at login; "" when unknown. */
        @JvmStatic
        fun getLoginType(): String = SharedPrefsHelper.getString("login_type", "") ?: ""

        /** Logged out unless both a non-empty "access_token" and a non-zero "uid" are stored. */
        @JvmStatic
        fun isLoggedOut(): Boolean =
            SharedPrefsHelper.getString("access_token", "").isNullOrEmpty() || SharedPrefsHelper.getInt("uid", 0) == 0
        val defaultInstance: ZomatoHomeSnippetHelper = ZomatoHomeSnippetHelper()

        fun createHomeSnippets(
            snippetInteractionProvider: BaseSnippetInteractionProvider,
            list: List<Any?>? = null,
            deeperSnippetTypes: ArrayList<Any?>? = null,
            horizontalCarouselSnapListener: BaseHorizontalListSnapVR.BaseHorizontalCarouselVRSnapListener? = null,
            loadMoreListener: BaseHorizontalListSnapViewHolder.HorizontalLoadMoreProvider? = null,
            isListOfSnippetDataType: Boolean? = false,
            isCarouselOrHorizontalRecyclerType: Boolean? = false,
            lifecycleOwner: LifecycleOwner? = null
        ): ArrayList<Any> {
            // Holds the result in order: the fixed renderers below come first, then whatever
            // SnippetRendererProvider returns.
            val snippetRenderers = ArrayList<Any>()
            // When the caller passes deeperSnippetTypes, that same list gets the two cart
            // renderers appended, so reusing one list across calls accumulates duplicates.
            val simpleSnippetRenderers = deeperSnippetTypes ?: ArrayList()
            simpleSnippetRenderers.add(MenuCartItemRenderer(snippetInteractionProvider))
            simpleSnippetRenderers.add(MenuCartSecondaryItemRenderer(snippetInteractionProvider))
            // Every renderer that takes an interaction provider gets the same one, so all their
            // taps reach the caller's provider.
            snippetRenderers.add(ShimmerRenderer())
            snippetRenderers.add(CrystalGenericSnippetRenderer(snippetInteractionProvider))
            snippetRenderers.add(SnippetViewRenderer(snippetInteractionProvider))
            snippetRenderers.add(DefaultViewRenderer())
            // A second cart item renderer, built with an extra argument of 0, alongside the one
            // placed in the deeper list.
            snippetRenderers.add(MenuCartItemRenderer(snippetInteractionProvider, 0))
            snippetRenderers.add(OfferWallRenderer(snippetInteractionProvider))
            snippetRenderers.add(PromoView3Renderer(snippetInteractionProvider))
            snippetRenderers.add(ShimmerSnippetRenderer(snippetInteractionProvider))
            snippetRenderers.add(UniversalSnippetRenderer(snippetInteractionProvider))
            snippetRenderers.add(ResSeparatorRenderer())
            snippetRenderers.add(GiftCardBalanceRenderer(snippetInteractionProvider))
            // Forwards every optional argument, with the deeper list now holding the two cart
            // renderers.
            snippetRenderers.addAll(SnippetRendererProvider.getRenderers(snippetInteractionProvider, list, simpleSnippetRenderers, horizontalCarouselSnapListener, loadMoreListener, isListOfSnippetDataType, isCarouselOrHorizontalRecyclerType, lifecycleOwner))
            return snippetRenderers
        }

        /**
         * An adapter with the home snippet renderers (when [interaction] hears home snippets) or the
         * common ones, plus [extraRenderers]; taps go to [interaction].
         */
        @JvmStatic
        fun createSnippetAdapter(interaction: Any?, extraRenderers: MutableList<*>): UniversalAdapter {
            val extras: List<Any?> = extraRenderers.toList()
            // Extras go into the home list as its list argument. Interactions of any other type,
            // including null, get the common renderers only.
            val renderers = (interaction as? BaseSnippetInteractionProvider)?.let { createHomeSnippets(it, extras) }
                ?: SnippetRendererProvider.getRenderers(interaction, extras)
            return UniversalAdapter(renderers)
        }

        /** The home snippet renderers, their taps heard by [snippetInteractionProvider]. */
        fun getSnippetRenderers(snippetInteractionProvider: BaseSnippetInteractionProvider): ArrayList<Any> =
            createHomeSnippets(snippetInteractionProvider)

        fun isRefreshTokenMissing(): Boolean {
            // True when the stored refresh token is null or "".
            return SharedPrefsHelper.getString("zomato_refresh_token", "").isNullOrEmpty()
        }

        fun hasLegacyAccessToken(): Boolean {
            // Matches the negation of isLoggedOut, reading the same two keys.
            return SharedPrefsHelper.getString("access_token", "").isNotEmpty() && SharedPrefsHelper.getInt("uid", 0) != 0
        }

        /**
         * Returns true when a legacy access token exists and the access token is either marked as
         * updated after the current time or expires within the next hour.
         */
        fun isZomatoTokenExpiring(): Boolean {
            // Without the legacy token and uid, the token is never reported as expiring.
            if (!hasLegacyAccessToken()) return false

            // && binds tighter than ||, so either branch alone returns true, and each needs a
            // non-empty zomato_access_token.
            return SharedPrefsHelper.getString("zomato_access_token", "").isNotEmpty() &&
                    SharedPrefsHelper.getLong("token_last_updated_at", 0L) > System.currentTimeMillis() ||
                    SharedPrefsHelper.getString("zomato_access_token", "").isNotEmpty() &&
                    SharedPrefsHelper.getString("token_expires_at", "").isNotEmpty() &&
                    SharedPrefsHelper.getString("token_expires_at", "").toLong() * 1000 - System.currentTimeMillis() <= 3600000
        }

        fun trackJumboEvent(
            eventName: String,
            firstValue: String? = "",
            secondValue: String? = "",
            thirdValue: String? = "",
            fourthValue: String? = "",
            fifthValue: String? = "",
            sixthValue: String? = ""
        ) {
            // Unset values default to "", while explicit nulls are passed through to the builder
            // unchanged.
            val tb = AnalyticsEventBuilder().apply {
                this.eventName = eventName
                this.firstValue = firstValue
                this.secondValue = secondValue
                this.thirdValue = thirdValue
                this.fourthValue = fourthValue
                this.fifthValue = fifthValue
                this.sixthValue = sixthValue
            }
            // Sent through the builder's own track() rather than JumboTracker.trackEvent.
            tb.track()
        }
    }
}
