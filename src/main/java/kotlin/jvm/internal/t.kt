/*
 * Builds the renderer lists for a snippet-driven list screen, records search and cart analytics,
 * shows a payment alert dialog, formats video codec strings, and looks up child views. The
 * search-clear path runs through p: it seeds a JSONObject with h, adds fields through i so null
 * values are skipped, attaches the metadata object built by j, merges a stored payload with a, and
 * sends the result to the zautosuggestion table. Cart events pass through l, the instance n or the
 * mask-based companion n, and all of them end in m. In m the name may get a pickup prefix before
 * the variables go into an AnalyticsEventBuilder. None of these helpers keeps state between calls,
 * so they can be called in any order.
 */
package kotlin.jvm.internal

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.android.play.core.assetpacks.h1
import com.google.android.play.core.assetpacks.w
import com.google.gson.Gson
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.event.AnalyticsEventBuilder
import com.library.zomato.ordering.feed.model.action.IconCodeMapper
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.searchv14.tracking.CommonPayloadTypeToken
import com.zomato.crystal.util.CrystalActionPerformer
import com.zomato.crystal.util.RVType
import com.zomato.crystal.view.snippets.viewrenderer.CrystalFooterSnippetVR
import com.zomato.crystal.view.snippets.viewrenderer.CrystalHeaderSnippetVR
import com.zomato.crystal.view.snippets.viewrenderer.CrystalMapSnippetVR
import com.zomato.crystal.view.snippets.viewrenderer.CrystalOrderSnippetVR
import com.zomato.crystal.viewmodel.CrystalSeekBarListener
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.NestedRvSnippetVR
import com.zomato.ui.lib.init.providers.UiKitProvider
import com.zomato.ui.lib.organisms.snippets.crystal.generic.CrystalGenericLifecycleSnippetVR
import com.zomato.ui.lib.organisms.snippets.crystal.generic.CrystalGenericSnippetVR
import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetType4ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetType6VR
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1VR
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetV2Type2VR
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetV2Type3VR
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41.V2ImageTextSnippetDataType41Renderer
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.InteractiveVideoSnippetVR
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoSnippetVR
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.VideoShowcaseSnippetVR
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerType1SnippetVR
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerType2SnippetVR
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerType6SnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.AccordionSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionButtonSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.AlertSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.AvatarSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.BadgeSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.CardSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.CheckboxSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ChipSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ContentSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.CounterSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.DetailSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.DividerSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptyStateSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.FeedbackSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.FlowSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.FooterSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.GridSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.HeaderSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.IconTextSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType30Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTitleSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoBannerSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.LabelSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.LinkSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ListItemSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.MapSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.MediaSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.NoticeSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.PriceSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ProgressSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.PromoSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.QuoteSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.RatingSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ReviewSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.RvTypeSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SpacingSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.StatusSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.StepperSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SummarySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TagSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextButtonSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType2Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ThumbnailSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TimelineSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TipSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleSubtitleSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ToggleSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalRvSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ViewHolderSnippetVR

import java.lang.ref.WeakReference

import org.json.JSONException
import org.json.JSONObject

import payments.zomato.molecules.alertboxtype2.AlertBoxType2Data
import payments.zomato.molecules.alertboxtype2.AlertBoxType2Fragment
import payments.zomato.paymentkit.models.Response.Popup

import unnamed.StringConcat

/**
 * Implements o0 and w, but the class holds no instance fields, so every instance behaves the same.
 * Its instance methods only forward to the companion or return values computed from their
 * arguments.
 */
class t : o0, w {

    /**
     * Exposes the helpers as static members and fields to Java callers through JvmStatic and
     * JvmField.
     */
    companion object {
        @JvmField
        var b: WeakReference<*>? = null
        @JvmField
        var h: UiKitProvider? = null

        @JvmField
        var a: androidx.compose.ui.graphics.vector.c? = null

        /**
         * Shared instance of t. Because t has no state, e, f and g are interchangeable.
         */
        @JvmField
        val e: t = t()

        /**
         * Names the analytics table that p writes to. It is also the name a() looks for, ignoring
         * case, when it picks which TrackingData payload to merge.
         */
        private const val zautosuggestionTable = "zautosuggestion_events_log"

        /**
         * Returns a new list on every call, with renderers added in this fixed order. All of them
         * that take an action performer share crystalActionPerformer. Callers that look renderers
         * up by position depend on this order, so new renderers are safest appended at the end.
         */
        @JvmStatic
        fun g(
            crystalActionPerformer: CrystalActionPerformer,
            lifecycleOwner: LifecycleOwner,
            seekBarListener: CrystalSeekBarListener,
            rvType: RVType?
        ): ArrayList<Any> {
            val renderers = ArrayList<Any>()
            renderers.add(CrystalSnippetV2Type1VR(crystalActionPerformer))
            renderers.add(CrystalSnippetV2Type2VR(crystalActionPerformer))
            renderers.add(CrystalSnippetV2Type3VR(crystalActionPerformer))
            renderers.add(CrystalSnippetType4ViewRenderer(crystalActionPerformer))
            renderers.add(CrystalSnippetType5ViewRenderer(crystalActionPerformer))
            renderers.add(CrystalGenericSnippetVR(crystalActionPerformer))
            renderers.add(CrystalHeaderSnippetVR(crystalActionPerformer))
            renderers.add(CrystalMapSnippetVR(crystalActionPerformer))
            renderers.add(CrystalOrderSnippetVR(crystalActionPerformer))
            renderers.add(DividerSnippetVR())
            renderers.add(V2ImageTextSnippetDataType41Renderer())
            renderers.add(TitleSubtitleSnippetVR(crystalActionPerformer))
            renderers.add(InfoBannerSnippetVR(crystalActionPerformer))
            // A null rvType passes a null name rather than a default.
            renderers.add(
                RvTypeSnippetVR(crystalActionPerformer, rvType?.name)
            )
            renderers.add(MapSnippetVR(crystalActionPerformer))
            renderers.add(ImageSnippetVR(crystalActionPerformer))
            renderers.add(AvatarSnippetVR(crystalActionPerformer))
            renderers.add(CardSnippetVR(crystalActionPerformer))
            renderers.add(PromoSnippetVR(crystalActionPerformer))
            renderers.add(BadgeSnippetVR(crystalActionPerformer))
            renderers.add(SummarySnippetVR(crystalActionPerformer))
            renderers.add(DetailSnippetVR(crystalActionPerformer))
            renderers.add(ThumbnailSnippetVR(crystalActionPerformer))
            renderers.add(ImageTitleSnippetVR(crystalActionPerformer))
            renderers.add(CheckboxSnippetVR(crystalActionPerformer))
            renderers.add(ImageTextSnippetVR(crystalActionPerformer))
            renderers.add(PriceSnippetVR(crystalActionPerformer))
            renderers.add(ActionButtonSnippetVR(crystalActionPerformer))
            renderers.add(IconTextSnippetVR(crystalActionPerformer))
            renderers.add(InfoSnippetVR(crystalActionPerformer))
            renderers.add(StepperSnippetVR(crystalActionPerformer))
            renderers.add(CounterSnippetVR(crystalActionPerformer))
            renderers.add(AccordionSnippetVR(crystalActionPerformer))
            renderers.add(FooterSnippetVR(crystalActionPerformer))
            renderers.add(LinkSnippetVR(crystalActionPerformer))
            renderers.add(ProgressSnippetVR(crystalActionPerformer))
            renderers.add(ErrorType1Renderer(crystalActionPerformer))
            renderers.add(SectionHeaderVR())
            renderers.add(VideoShowcaseSnippetVR(crystalActionPerformer))
            renderers.add(TimelineSnippetVR(crystalActionPerformer))
            renderers.add(StatusSnippetVR(crystalActionPerformer))
            // Calls f to get a fresh inner list. The later NestedRvSnippetVR calls f again, so the
            // two nested renderers share no renderer instances.
            renderers.add(
                HorizontalRvSnippetVR(
                    f(crystalActionPerformer),
                    crystalActionPerformer
                )
            )
            renderers.add(SpacingSnippetVR())
            renderers.add(VideoSnippetVR())
            renderers.add(TextSnippetType2Renderer(crystalActionPerformer))
            renderers.add(ImageTextType30Renderer())
            renderers.add(QuoteSnippetVR(crystalActionPerformer))
            renderers.add(TextButtonSnippetVR(crystalActionPerformer))
            renderers.add(ChipSnippetVR(crystalActionPerformer))
            renderers.add(InteractiveVideoSnippetVR(crystalActionPerformer))
            renderers.add(ViewPagerType1SnippetVR(crystalActionPerformer))
            renderers.add(ViewPagerType2SnippetVR(crystalActionPerformer))
            renderers.add(NoticeSnippetVR(crystalActionPerformer))
            renderers.add(CrystalFooterSnippetVR(crystalActionPerformer))
            renderers.add(TipSnippetVR(crystalActionPerformer))
            renderers.add(EmptyStateSnippetVR())
            renderers.add(
                NestedRvSnippetVR(
                    f(crystalActionPerformer),
                    crystalActionPerformer
                )
            )
            renderers.add(RatingSnippetVR(crystalActionPerformer))
            // This renderer and CrystalSnippetType6VR also take the seek-bar listener and
            // lifecycle owner, unlike the others in the list.
            renderers.add(
                CrystalGenericLifecycleSnippetVR(
                    crystalActionPerformer,
                    seekBarListener,
                    lifecycleOwner
                )
            )
            renderers.add(ViewPagerType6SnippetVR(crystalActionPerformer))
            renderers.add(MediaSnippetVR(crystalActionPerformer))
            renderers.add(
                CrystalSnippetType6VR(
                    crystalActionPerformer,
                    seekBarListener,
                    lifecycleOwner
                )
            )
            renderers.add(AlertSnippetVR(crystalActionPerformer))
            renderers.add(ViewHolderSnippetVR(crystalActionPerformer))
            renderers.add(FlowSnippetVR(crystalActionPerformer))
            renderers.add(FeedbackSnippetVR(crystalActionPerformer))
            renderers.add(TagSnippetVR(crystalActionPerformer))
            renderers.add(ReviewSnippetVR(crystalActionPerformer))
            renderers.add(ToggleSnippetVR(crystalActionPerformer))
            renderers.add(ListItemSnippetVR(crystalActionPerformer))
            return renderers
        }

        /**
         * Builds the renderer set used inside the horizontal and nested lists made by g. Most
         * renderers get the extra argument 2, but TitleSubtitleSnippetVR, InfoBannerSnippetVR and
         * AlertSnippetVR are built without it.
         */
        @JvmStatic
        fun f(crystalActionPerformer: CrystalActionPerformer): ArrayList<Any> {
            val renderers = ArrayList<Any>()
            // Here let only gives the parameter the short name it. The parameter is non-null, so
            // it skips nothing.
            crystalActionPerformer.let {
                renderers.add(ImageTitleSnippetVR(it, 2))
                renderers.add(ThumbnailSnippetVR(it, 2))
                renderers.add(LabelSnippetVR(it, 2))
                renderers.add(ImageSnippetVR(it, 2))
                renderers.add(AvatarSnippetVR(it, 2))
                renderers.add(CardSnippetVR(it, 2))
                renderers.add(PromoSnippetVR(it, 2))
                renderers.add(BadgeSnippetVR(it, 2))
                renderers.add(SummarySnippetVR(it, 2))
                renderers.add(DetailSnippetVR(it, 2))
                renderers.add(ImageTextSnippetVR(it, 2))
                renderers.add(PriceSnippetVR(it, 2))
                renderers.add(CheckboxSnippetVR(it, 2))
                renderers.add(HeaderSnippetVR(it, 2))
                renderers.add(ContentSnippetVR(it, 2))
                renderers.add(ListItemSnippetVR(it, 2))
                renderers.add(GridSnippetVR(it, 2))
                renderers.add(LinkSnippetVR(it, 2))
                renderers.add(CounterSnippetVR(it, 2))
                renderers.add(TitleSubtitleSnippetVR(it))
                renderers.add(InfoBannerSnippetVR(it))
                renderers.add(AlertSnippetVR(it))
                renderers.add(NoticeSnippetVR(it, 2))
            }
            return renderers
        }

        @JvmStatic
        fun a(trackingJsonObject: JSONObject, appMetaData: List<TrackingData>?) {

            // When the metadata list is null or empty, the object is left untouched. The
            // isNullOrEmpty check also smart-casts appMetaData to non-null for the find below.
            if(appMetaData.isNullOrEmpty()) return

            // Uses only the first entry whose tableName matches. An entry with a null tableName
            // counts as no match, and a missing or null commonPayload ends the method.
            appMetaData.find { it.tableName?.equals(zautosuggestionTable, ignoreCase = true) ?: false }
                ?.commonPayload
                ?.let { payloadJson ->
                    val mapType = CommonPayloadTypeToken().type
                    // Malformed JSON or a null parse result returns from a() with nothing added.
                    // Gson reads numbers into Any-typed map values as Double, so a payload value 5
                    // arrives as 5.0.
                    val commonPayloads: HashMap<String, Any?> = runCatching {
                        Gson().fromJson<HashMap<String, Any?>>(payloadJson, mapType)
                    }.getOrNull() ?: return

                    if (commonPayloads.isEmpty()) return

                    commonPayloads.forEach { (key, value) ->
                        try {
                            // Nested maps are wrapped in JSONObject so they serialise as objects.
                            // Every other value, lists included, is stored as Gson produced it.
                            val formattedValue = when (value) {
                                is Map<*, *> -> JSONObject(value)
                                else -> value
                            }
                            // A payload key overwrites a field already set. For example, a payload
                            // "keyword":"x" replaces the keyword that p stored, and a null value
                            // is skipped, so the earlier value stays.
                            trackingJsonObject.i(
                                key,
                                formattedValue
                            )
                        } catch (e: Exception) {
                            // A failure on one entry goes to h1.a0, and the loop moves on to the
                            // remaining keys.
                            h1.a0(e)
                        }
                    }
                }
        }

        /**
         * Records a "clear" action on the search box in the zautosuggestion table.
         */
        @JvmStatic
        fun p(
            searchId: String?,
            keyword: String?,
            additionalTrackingParams: String?,
            appMetaData: List<TrackingData>?
        ) {
            // Order matters here. The location and page fields go in first, then the search
            // fields, and a() runs last so a matching payload can override any of them.
            val trackingJsonObject = JSONObject()
            trackingJsonObject.h()
            trackingJsonObject.i("search_id", searchId)
            trackingJsonObject.i("keyword", keyword)
            trackingJsonObject.i("action", "clear")
            // j returns null when additionalTrackingParams is null or empty, because
            // previousSearchId is null here. In that case i leaves app_metadata out entirely.
            trackingJsonObject.i(
                "app_metadata",
                j(
                    previousSearchId = null,
                    additionalTrackingParamsJson = additionalTrackingParams
                )
            )
            a(trackingJsonObject, appMetaData)

            try {
                // Any exception from the tracker is caught and passed to
                // JumboTracker.logException, so clearing the search never throws to the caller.
                JumboTracker.trackTableEvent(zautosuggestionTable, "", trackingJsonObject)
            } catch (e: Exception) {
                JumboTracker.logException(e)
            }
        }


        /**
         * Fills an AnalyticsEventBuilder with the event name, variables 1 to 21 and the A/B flag.
         * The builder then goes to ViewInflater.finishEvent, and m never calls build or
         * JumboTracker itself. Unset variables default to the empty string, not null.
         */
        @JvmStatic
        fun m(
            eventName: String,
            var1: String? = "",
            var2: String? = "",
            var3: String? = "",
            var4: String? = "",
            var5: String? = "",
            var6: String? = "",
            var7: String? = "",
            var8: String? = "",
            var9: String? = "",
            var10: String? = "",
            var11: String? = "",
            var12: String? = "",
            var13: String? = "",
            var14: String? = "",
            var15: String? = "",
            var16: String? = "",
            var17: String? = "",
            var18: String? = "",
            var19: String? = "",
            var20: String? = "",
            var21: String? = "",
            isPickup: Boolean? = false,
            abFlag: String? = ""
        ) {
            // Pickup events get a "PU" prefix. "O2CartViewed" has its first two characters
            // replaced, giving "PUCartViewed". "CartOpen" passes "PU" and the whole name to
            // StringConcat.concat. Names of two characters or fewer, and a false or null isPickup,
            // leave the name unchanged.
            val finalEName = if (isPickup == true && eventName.length > 2) {
                val suffix = eventName.substring(2)
                if (eventName.startsWith("O2")) "PU$suffix" else StringConcat.concat("PU", eventName)
            } else {
                eventName
            }

            // Variables 1 to 6 are builder properties, and 7 to 19 go through setVar with their
            // slot number. Slots 20 and 21 are handed to finishEvent below.
            AnalyticsEventBuilder().apply {
                this.eName = finalEName
                this.var1 = var1
                this.var2 = var2
                this.var3 = var3
                this.var4 = var4
                this.var5 = var5
                this.var6 = var6

                setVar(7, var7)
                setVar(8, var8)
                setVar(9, var9)
                setVar(10, var10)
                setVar(11, var11)
                setVar(12, var12)
                setVar(13, var13)
                setVar(14, var14)
                setVar(15, var15)
                setVar(16, var16)
                setVar(17, var17)
                setVar(18, var18)
                setVar(19, var19)
                // The cart's A/B variant goes with the event.
                set("ab_flag", abFlag)
            }.also { builder ->
                ViewInflater.finishEvent(builder, 20, var20, 21, var21)
            }
        }

        /**
         * Tracks a SearchBarTapped event with its six values in var1 to var6, in parameter order.
         * Every parameter defaults to null and is stored as given.
         */
        @JvmStatic
        fun q(
            query: String? = null,
            whereText    : String? = null,
            latitude         : String? = null,
            longitude        : String? = null,
            radius  : String? = null,
            accuracy         : String? = null,) {
             // Unlike m, this builds the event and sends it straight to JumboTracker.trackEvent.
             JumboTracker.trackEvent(AnalyticsEventBuilder().apply {
                eName = "SearchBarTapped"
                var1 = query
                var2 = whereText
                var3 = latitude
                var4 = longitude
                var5 = radius
                var6 = accuracy
            }.build())

        }

        /**
         * Puts the pair only when value is non-null. A null leaves any existing value under that
         * key as it was, and a() and p rely on this.
         */
        @JvmStatic
        fun JSONObject.i(key: String, value: Any?) {
            if (value != null) put(key, value)
        }

        /**
         * Adds the location and page fields that every clear-search event carries.
         */
        @JvmStatic
        fun JSONObject.h() {
            // Reads the selected location once, so the location type and id come from the same
            // object.
            val selectedLocation = LocationFacade.helpers
            i(
                "location_type",
                selectedLocation.entityType
            )
            i(
                "location_id",
                selectedLocation.entityId.toString()
            )
            i(
                "app_type",
                "zomato_android_v2"
            )
            // These three keys are always present as empty strings. Being non-null, they are never
            // skipped by i.
            i("entity_id", "")
            i("entity_type", "")
            i("page_type", "")
        }


        /**
         * Builds the app_metadata object and returns null only when both inputs are null or empty.
         * For example, j("s1", "{\"a\":1}") gives {"prev_search_id":"s1","a":1}.
         */
        @JvmStatic
        fun j(
            previousSearchId: String?,
            additionalTrackingParamsJson: String?): JSONObject? {
            var trackingJson: JSONObject? = null
            previousSearchId
                ?.takeIf { it.isNotEmpty() }
                ?.let { trackingJson = JSONObject().apply { put("prev_search_id", it) } }
            // A params key named prev_search_id overwrites the one set just above. The object is
            // created before parsing, so j(null, "not json") returns an empty JSONObject rather
            // than null.
            additionalTrackingParamsJson?.takeIf { it.isNotEmpty() }
                ?.let { jsonString ->
                    trackingJson = trackingJson ?: JSONObject()
                    // If parsing fails, the exception goes to h1.a0 and no keys are copied. The
                    // constructor throws before any put, so no partial copy is left behind.
                    try {
                        with(JSONObject(jsonString)) {
                            keys().asSequence().forEach { key -> trackingJson?.put(key, get(key)) }
                        }
                    } catch (e: JSONException) {
                        h1.a0(e)
                    }
                }
            return trackingJson
        }

        /**
         * Shows the payment popup as an AlertBoxType2Fragment. A null popup still shows a dialog,
         * just with null icon, message, colour and subtitle.
         */
        @JvmStatic
        fun k(fragmentManager: FragmentManager, popup: Popup?, cancelOnTouchOutside : Boolean ) {
            // The icon code is mapped through IconCodeMapper only when one is present. The two
            // true flags and the text style are fixed for every popup.
            val alertBoxData = AlertBoxType2Data(
                popup?.iconData?.code?.let { IconCodeMapper.map(it) },
                popup?.message,
                popup?.iconData?.color,
                popup?.subtitle,
                true,
                true,
                cancelOnTouchOutside,
                R.style.PaymentsTextAppearance_Payments_Medium_NineteenSp
            )
            val fragment = AlertBoxType2Fragment()
            // The fragment reads its data from this bundle key, so the key must match the one the
            // fragment looks up.
            fragment.arguments = Bundle().apply {
                putSerializable("alert_box_type2_data", alertBoxData)
            }
            // The cancelable flag is read back from the data object, with false used when it is
            // null.
            fragment.isCancelable = alertBoxData.shouldCancelOnTouchOutside ?: false
            fragment.show(fragmentManager, "Alert_box_fragment_type2")
        }

        /**
         * Indexed by generalProfileSpace in c. Index 0 gives no letter, 1 to 3 give A to C, and
         * any other value throws ArrayIndexOutOfBoundsException.
         */
        @JvmField
        val d = arrayOf("", "A", "B", "C")
        @JvmField
        val c = byteArrayOf(0, 0, 0, 1)

        /**
         * Builds an HEVC codec string. For example, c(1, 1, 6, 93, false, [0xB0,0,0,0,0,0]) gives
         * "hvc1.A1.6.L93.B0": A from space 1, 6 as hex flags, L because hasProfile is false, and
         * only the one non-zero constraint byte is kept.
         */
        @JvmStatic
        fun c(
            generalProfileSpace: Int,
            generalProfileIdc: Int,
            generalProfileCompatibilityFlags: Int,
            generalLevelIdc: Int,
            hasProfile: Boolean,
            constraintBytes: IntArray
        ): String {
            val builder = StringBuilder(
                Util.formatInvariant(
                    "hvc1.%s%d.%X.%c%d",
                    d[generalProfileSpace],
                    generalProfileIdc,
                    generalProfileCompatibilityFlags,
                    if (hasProfile) 'H' else 'L',
                    generalLevelIdc
                )
            )
            // An all-zero or empty constraint array leaves numBytes at 0, so nothing is appended
            // after the level.
            var numBytes = constraintBytes.size
            // This loop skips trailing zeros of the constraint array.
            while (numBytes > 0 && constraintBytes[numBytes - 1] == 0) {
                numBytes--
            }
            // Each kept byte is written as at least two upper-case hex digits. A zero byte before
            // the last non-zero one is still written as ".00".
            for (i in 0 until numBytes) {
                builder.append(String.format(".%02X", constraintBytes[i]))
            }
            return builder.toString()
        }


        /**
         * Builds an AVC codec string from three values as two-digit hex. For example, b(100, 0,
         * 40) gives "avc1.640028". Values above 255 print more than two digits.
         */
        @JvmStatic
        fun b(
            profileIdc: Int,
            profileCompatibility: Int,
            levelIdc: Int
        ): String {
            return String.format("avc1.%02X%02X%02X", profileIdc, profileCompatibility, levelIdc)
        }

        /**
         * ViewGroup.getChildAt returns null for an out-of-range index, and this turns that null
         * into an exception. For example, index 5 on a group with 3 children throws "Index: 5,
         * Size: 3".
         */
        @JvmStatic
        fun d(viewGroup: ViewGroup, childIndex: Int): View =
            viewGroup.getChildAt(childIndex) ?: throw IndexOutOfBoundsException(
                "Index: $childIndex, Size: ${viewGroup.childCount}"
            )

        /**
         * Two more stateless instances. These fields share the names f and g with the companion
         * methods, and Kotlin tells them apart by use.
         */
        @JvmField
        val f: t = t()
        @JvmField
        val g: t = t()

        /** The instance g under the name some callers read it by. */
        val g_3: t
            get() = g

        /**
         * [target].n(...) in the form the compiler makes for default arguments: each bit i (1 to 21)
         * of [mask] set means var{i} was left out and takes its default, the empty string.
         */
        @JvmStatic
        fun n(
            target: t, eventName: String,
            var1: String?, var2: String?, var3: String?, var4: String?, var5: String?, var6: String?,
            var7: String?, var8: String?, var9: String?, var10: String?, var11: String?, var12: String?,
            var13: String?, var14: String?, var15: String?, var16: String?, var17: String?, var18: String?,
            var19: String?, var20: String?, var21: String?, isPickup: Boolean?, mask: Int
        ) {
            // Collects the 21 values so the mask can be applied by position: bit i+1 controls
            // given[i].
            val given = arrayOf(var1, var2, var3, var4, var5, var6, var7, var8, var9, var10, var11,
                var12, var13, var14, var15, var16, var17, var18, var19, var20, var21)
            // For example, mask 6 (binary 110) sets bits 1 and 2, so var1 and var2 become "" and
            // all the others pass through. Bit 0 and bits above 21 have no effect. abFlag is not
            // passed on, so target.n uses its "" default.
            val v = Array(21) { i -> if (mask and (1 shl (i + 1)) != 0) "" else given[i] }
            target.n(eventName, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10],
                v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], isPickup)
        }

        /**
         * Returns a lazy sequence over the current children, not a copied list. Views added or
         * removed before it is iterated show up in the iteration.
         */
        @JvmStatic
        fun ViewGroup.e() : Sequence<android.view.View> = this.children

    }

    /**
     * Returns its argument unchanged, so o(7) is 7.
     */
    override fun o(value: Int): Int = value

    /** Tracks the cart event [eventName] with its variables, as m() does. */
    fun n(
        eventName: String,
        var1: String? = "", var2: String? = "", var3: String? = "", var4: String? = "",
        var5: String? = "", var6: String? = "", var7: String? = "", var8: String? = "",
        var9: String? = "", var10: String? = "", var11: String? = "", var12: String? = "",
        var13: String? = "", var14: String? = "", var15: String? = "", var16: String? = "",
        var17: String? = "", var18: String? = "", var19: String? = "", var20: String? = "",
        var21: String? = "", isPickup: Boolean? = false, abFlag: String? = ""
    ) = m(eventName, var1, var2, var3, var4, var5, var6, var7, var8, var9, var10, var11, var12,
        var13, var14, var15, var16, var17, var18, var19, var20, var21, isPickup, abFlag)

    /**
     * Sends a cart dialog event through m using the data's name, variables 1 to 16 and pickup
     * flag. Variables 17 to 21 and abFlag fall back to m's empty-string defaults.
     */
    fun l(data: CartDialogTrackingData) {
        m(
            eventName = data.eName,
            var1 = data.var1,
            var2 = data.var2,
            var3 = data.var3,
            var4 = data.var4,
            var5 = data.var5,
            var6 = data.var6,
            var7 = data.var7,
            var8 = data.var8,
            var9 = data.var9,
            var10 = data.var10,
            var11 = data.var11,
            var12 = data.var12,
            var13 = data.var13,
            var14 = data.var14,
            var15 = data.var15,
            var16 = data.var16,
            isPickup = data.isPickup
        )
    }

    /**
     * Returns the result of the H() call chain converted with toInt. The q0.a value read first
     * plays no part in the result.
     */
    override fun zza(): Any {
        val list = q0.a
        return r9.b.zza().H().toInt()
    }
}
