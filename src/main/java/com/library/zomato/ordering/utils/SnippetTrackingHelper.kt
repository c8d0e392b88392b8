/*
 * Holds static helpers for snippet screens. One builds and shows a custom alert dialog from
 * AlertData. Others turn widget metadata into prefixed analytics maps, parse a JSON tracking
 * payload out of a TrackingData2, send one merged analytics event, and walk snippet lists to
 * report their tracking data. On the tracking path, buildTrackingMeta reads the first TrackingData
 * of a list, and sendTrackingEvent merges parent, caller and child maps in a fixed order, so a
 * later source overwrites an earlier key. The dialog path copies AlertData into a popup model,
 * inflates and binds the layout, shows the dialog, logs an impression and may schedule an
 * auto-dismiss.
 */
package com.library.zomato.ordering.utils

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.newRestaurant.models.data.v14.ViewDimensionUtils
import com.calvizo.calvizoCommonsKit.models.SnippetTrackingMeta
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import com.daldelia.blinkitanalytics.screen.entrysource.EntrySourceHelper
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.util.DismissRunnable
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.GsonFactory
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.paymentmethodsv2.SharedClickListener
import payments.zomato.upibind.upiui.customAlertPopup.UpiCustomAlertDismissListener
import payments.zomato.upibind.upiui.customAlertPopup.UpiCustomAlertPopupData
import payments.zomato.upibind.upiui.customAlertPopup.UpiCustomAlertPopupInteraction
import payments.zomato.upibind.upiui.customAlertPopup.UpiCustomAlertPopupVH

/**
 * Implements EventKeyProvider so an instance can stand as an event key, while the work lives in
 * the static companion members; getKey depends only on the class, so every instance returns the
 * same canonical-name string.
 */
class SnippetTrackingHelper : EventKeyProvider, o0 {

    override fun getKey(): String = SnippetTrackingHelper::class.java.canonicalName

    override fun zza(): Any {
        val list = q0.a_5
        return r9.b.zza().I().toInt()
    }

    companion object {

        @JvmField
        var cachedVectorImage: androidx.compose.ui.graphics.vector.c? = null

        @JvmField
        val INSTANCE = SnippetTrackingHelper()

        /**
         * A second object of the same class, published again below as addressUpdateEvent; because
         * getKey ignores the instance, its key string equals the one INSTANCE returns.
         */
        @JvmField
        val ALTERNATE_INSTANCE = SnippetTrackingHelper()

        /** The key of the "saved addresses changed" event the address screens observe on the EventBus. */
        @JvmField
        val addressUpdateEvent: EventKeyProvider = ALTERNATE_INSTANCE

        /**
         * Returns null and shows nothing when data or activity is null, when ActivityUtils reports
         * the activity invalid, or when the weak reference is already cleared. Otherwise it
         * returns a dialog that is already on screen. The optional dismissCallback is not called
         * here; it is handed to the dismiss listener attached after show.
         */
        @JvmStatic
        fun showUpiAlertPopup(
                activity: Activity?,
                data: AlertData?,
                dismissCallback: ((Any?) -> Unit)? = null
        ): AlertDialog? {
            if (data == null || activity == null || ActivityUtils.isActivityInvalid(activity))
                return null
            // This reference, not the activity itself, is passed to the interaction handler, the
            // dismiss listener and the auto-dismiss runnable, so none of them holds the activity
            // strongly.
            val activityWeakReference = WeakReference(activity)
            // Copies AlertData into the popup model, mapping message to subtitle and
            // positiveAction to actionButton; model fields not assigned here keep the defaults of
            // UpiCustomAlertPopupData.
            val model = UpiCustomAlertPopupData().apply {
                header = data.header
                title = data.title
                subtitle = data.message
                subtitle2 = data.subtitle2
                actionButton = data.positiveAction
                imageData = data.image
                // With 39 set here, the 38 fallback at the title binding applies only if this
                // value is null when the title is bound.
                defaultTitleFontType = 39
                // Runs only when auto-dismiss data and its time are present, and converts the time
                // to Int seconds. Without it, autoDismissTime keeps its default, and only a value
                // above zero schedules a dismiss at the end.
                data.autoDismissData?.timeInSeconds?.let {
                    autoDismissTime = it.toInt()
                }
                overlayConfettiAnimation = data.overlayAnimation
                showingPopupId = data.alertId
                containerData = data.containerData
                extractAndSaveBaseTrackingData(data)
            }
            // A cleared reference aborts with null before any view is inflated or any dialog is
            // built.
            val currentActivity = activityWeakReference.get() ?: return null

            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed({ /* label 28 of firestore.remote.u with no confetti view: nothing to show */ }, 200L)

            val inflater = LayoutInflater.from(currentActivity)
            // Inflated with a null parent, so the root's layout attributes are not turned into
            // layout params here; the dialog takes the view through setView.
            val upiCustomAlertPopupView: View = inflater.inflate(R.layout.upi_alert_popup, null, false)
            val customPopup: AlertDialog


            val builder = AlertDialog.Builder(currentActivity, R.style.dialog_transparent_regular)
            builder.setView(upiCustomAlertPopupView)

            customPopup = builder.create()

            // A colour argument of 0 is fully transparent as an ARGB value, so only the rounded
            // background set on itemView below shows as the popup shape.
            customPopup.window?.let { ViewInflater.setWindowBackgroundColor(0, it) }

            // The interaction object gets the activity reference and the dialog it controls; the
            // action button's click listener below receives this view holder.
            val viewHolder = UpiCustomAlertPopupVH(upiCustomAlertPopupView,
                    UpiCustomAlertPopupInteraction(activityWeakReference, customPopup))


            viewHolder.apply {
                // Draws the card shape on the root view with the large corner radius and the app
                // background colour.
                ViewUtils.setBackgroundWithCornerRadius(
                    ResourceHelper.getDimension(R.dimen.sushi_corner_radius_large),
                    ResourceHelper.getColor(R.color.z_color_background),
                    itemView
                )

                // A popup id of "pro" gets loose vertical margins. Any other id, null included,
                // gets the extra spacing.
                val dynamicSpv = if (model.showingPopupId == "pro") R.dimen.sushi_spacing_loose else R.dimen.sushi_spacing_extra

                ViewUtils.setMarginsDimens(itemView, top = dynamicSpv, bottom = dynamicSpv)

                // Each text slot gets a fixed font type: header 25, subtitle 24, subtitle2 13, and
                // the title the model's font type.
                header.apply {
                    ViewUtils.setTextData(this,
                        ZTextData.create(25, textData = model.header,
                            textColor = R.color.sushi_grey_800))
                }

                title.apply {
                    val titleFontType = model.defaultTitleFontType ?: 38
                    ViewUtils.setTextData(this,
                        ZTextData.create(titleFontType, textData = model.title))
                }

                subtitle.apply {
                    ViewUtils.setTextData(this, ZTextData.create(24, textData = model.subtitle))
                }

                // The container shows only when containerData is present. Its rounded, stroked
                // background is drawn only if at least one of the two colours is given; a missing
                // or unresolvable colour falls back to white for the fill and grey 200 for the
                // stroke. For example, a bgColor with a null borderColor draws that fill with a
                // grey 200 border.
                if (model.containerData != null) {
                    container.visibility = View.VISIBLE
                    if (model.containerData?.bgColor != null || model.containerData?.borderColor != null) {
                        val ctaTitlesLayout = container
                        val bgColor = ViewUtils.getColorFromData(itemView.context, model.containerData?.bgColor)
                            ?: ContextCompat.getColor(itemView.context, R.color.sushi_white)
                        val cornerRadius = ViewInflater.getDimension(itemView, R.dimen.sushi_corner_radius_large)
                        val borderColor = ViewUtils.getColorFromData(itemView.context, model.containerData?.borderColor)
                            ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_200)
                        ViewUtils.setRoundedBackgroundWithStroke(ctaTitlesLayout,
                            bgColor,
                            cornerRadius,
                            borderColor,
                            ViewInflater.getDimension(itemView, R.dimen.corner_stroke_one), null)
                    }
                    // Appends one ZTextView per item. A null item still adds a view, built from a
                    // null title, because only the title lookup is null-safe.
                    model.containerData?.items?.forEach { containerItemData ->
                        val titleData = containerItemData?.title
                        val textView = ZTextView(itemView.context)
                        // Each row wraps its content, aligns start and vertically centred, and
                        // gets a nano top margin and a micro bottom margin.
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            this.setMargins(0,
                                ViewDimensionUtils.getDimensionPixelSize(itemView, "itemView.context", R.dimen.sushi_spacing_nano),
                                0,
                                ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro, itemView.context))
                        }

                        textView.layoutParams = layoutParams
                        textView.gravity = Gravity.START
                        // Drawable padding is set only when the title carries a prefix icon,
                        // giving the gap between icon and text.
                        if (titleData?.prefixIcon != null) {
                            textView.compoundDrawablePadding =
                                ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro, itemView.context)
                        }
                        ViewUtils.setTextData(textView, ZTextData.create(14, titleData))
                        container.addView(textView)
                    }
                }
                // Only an explicit true adds the micro top padding; null and false leave
                // subtitle2's padding as inflated.
                if (model.shouldAddCustomSubtitlePadding == true) {
                    subtitle2.setPadding(0, ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro, itemView.context), 0, 0)
                }
                subtitle2.apply {
                    ViewUtils.setTextData(this,
                        ZTextData.create(13, textData = model.subtitle2))
                }

                // The top margin of subtitle2 follows the same "pro" rule as the outer margins:
                // loose for "pro", page-side spacing otherwise.
                if (model.showingPopupId == "pro") {
                    ViewUtils.setMarginsDimens(subtitle2, top = R.dimen.sushi_spacing_loose)
                } else {
                    ViewUtils.setMarginsDimens(subtitle2, top = R.dimen.sushi_spacing_page_side)
                }

                actionButton.apply {
                    ZButton.setButtonData(this, model.actionButton)
                    // Buttons typed "text", and buttons with no type, get macro horizontal and
                    // mini vertical padding. Other types keep whatever padding setButtonData
                    // applied.
                    if (model.actionButton?.type == "text" || model.actionButton?.type == null) {
                        setPadding(
                            ViewDimensionUtils.getDimensionPixelSize(itemView, "itemView.context", R.dimen.sushi_spacing_macro),
                            ViewDimensionUtils.getDimensionPixelSize(itemView, "itemView.context", R.dimen.sushi_spacing_mini),
                            ViewDimensionUtils.getDimensionPixelSize(itemView, "itemView.context", R.dimen.sushi_spacing_macro),
                            ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini, itemView.context)
                        )
                    }
                    setOnClickListener(SharedClickListener(viewHolder, 8))
                }
                // A non-empty animation URL wins over a static image URL, and the unused view is
                // hidden; with neither, both views are gone. A missing repeat count becomes
                // ValueAnimator.INFINITE, so the animation loops without end.
                if (model.imageData?.animationData?.url?.isNotEmpty() == true)
                {
                    stickerImage.visibility = View.GONE
                    stickerAnimation.visibility = View.VISIBLE
                    stickerAnimation.run {
                        setAnimationFromUrl(model.imageData?.animationData?.url)
                        playAnimation()
                        model.imageData?.animationData?.repeatCount?.let { repeatCount ->
                            this.repeatCount = repeatCount.toInt()
                        } ?: run {
                            this.repeatCount = ValueAnimator.INFINITE
                        }
                    }
                }
                else if (model.imageData?.url?.isNotEmpty() == true) {
                    stickerImage.visibility = View.VISIBLE
                    ViewUtils.setImageData(stickerImage, ZImageData.create(model.imageData), null)
                    stickerAnimation.visibility = View.GONE
                } else {
                    stickerImage.visibility = View.GONE
                    stickerAnimation.visibility = View.GONE
                }
            }
            // The dialog is shown before the impression hit and before the dismiss listener is
            // attached.
            customPopup.show()

            // Track the alert impression event
            AppUtils.crashLogger?.getTracker()?.apply {
                // The impression is sent only when AppUtils.crashLogger and its tracker are both
                // non-null; otherwise it is skipped silently.
                hit(model, "impression", model.trackingHashMap)
            }
            // On dismiss the listener gets the caller's callback, the activity reference and the
            // popup model.
            customPopup.setOnDismissListener(
                UpiCustomAlertDismissListener(dismissCallback, activityWeakReference, model))
            // Converts seconds to milliseconds on the main looper: autoDismissTime 3 posts
            // DismissRunnable after 3000 ms. Zero or negative values post nothing, and the dialog
            // stays until dismissed another way.
            if (model.autoDismissTime > 0) {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.postDelayed(DismissRunnable(
                    activityWeakReference, customPopup, 1),
                    model.autoDismissTime * 1000L
                )
            }
            return customPopup
        }

        /**
         * Each call returns a new mutable map, so callers can add or remove keys without touching
         * any shared state.
         */
        @JvmStatic
        fun entrySourceParams(
            widgetMeta: WidgetMeta?,
            isAdTracking: Boolean
        ): HashMap<String, Any?> {
            // Keys take the form prefix + field. For example, isAdTracking true gives
            // "entry_source_child_id". A null meta still yields all six keys, with null values.
            val prefix = if (isAdTracking) "entry_source_child_" else "entry_source_"
            return hashMapOf(
                prefix+"id" to widgetMeta?.id,
                prefix+ "name" to widgetMeta?.name,
                prefix+"title" to widgetMeta?.title,
                prefix+"position" to widgetMeta?.position,
                prefix+ "variation_id" to widgetMeta?.variationId,
                prefix + "revision_id" to widgetMeta?.revisionId,
            )
        }

        /**
         * Builds the same six prefixed keys as entrySourceParams with widget prefixes, plus an
         * unprefixed impression-interval key. customData entries are copied in last and overwrite
         * built keys: with isAdTracking false and customData {"widget_id": 9}, widget_id ends up 9
         * instead of widgetMeta.id. A null meta gives seven keys with null values.
         */
        @JvmStatic
        fun widgetParams(
            widgetMeta: WidgetMeta?,
            isAdTracking: Boolean
        ): HashMap<String, Any?> {
            val prefix = if (isAdTracking) "child_widget_" else "widget_"
            return hashMapOf<String, Any?>(
                prefix+"id" to widgetMeta?.id,
                prefix+ "name" to widgetMeta?.name,
                prefix+"title" to widgetMeta?.title,
                prefix+"position" to widgetMeta?.position,
                prefix+ "variation_id" to widgetMeta?.variationId,
                prefix + "revision_id" to widgetMeta?.revisionId,
                "minimum_time_between_impressions" to widgetMeta?.impressionInterval
            ).also {
                widgetMeta?.customData?.forEach { (key, value) ->
                    it[key] = value
                }
            }
        }

        /**
         * This is the preferred payload key, checked before "calvizo_tracking".
         */
        private const val SNIPPET_TRACKING_META_PAYLOAD_KEY = "calvizo_commons_tracking"

        /**
         * Looks only at the first TrackingData, read through ListUtils.getItemSafely at index 0. A
         * null list, a null first item or null eventNames gives null without reaching getPayload.
         */
        private fun getPayload(trackingDataList: List<TrackingData>?, key: String): String? {
            return trackingDataList?.let { ListUtils.getItemSafely(0, it) }?.eventNames?.getPayload(key)
        }

        @JvmStatic
        fun hasTrackingPayload(trackingDataList: List<TrackingData>?): Boolean {
            // True when either key yields a non-null string, with the preferred key tried first;
            // an empty payload string still counts as present.
            return (getPayload(trackingDataList, SNIPPET_TRACKING_META_PAYLOAD_KEY)
                ?: getPayload(trackingDataList, "calvizo_tracking")) != null
        }

        /**
         * Returns null when trackingData is null, since both lookups then see a null list. Both
         * keys are read before either is parsed.
         */
        @JvmStatic
        fun buildTrackingMeta(trackingData: TrackingData2?): SnippetTrackingMeta? {
            val payloadVr = getPayload(trackingData?.trackingDataList, SNIPPET_TRACKING_META_PAYLOAD_KEY)
            val payload = getPayload(trackingData?.trackingDataList, "calvizo_tracking")
            // "calvizo_commons_tracking" takes priority over "calvizo_tracking" when both exist.
            // The first is parsed as BaseTrackingData and wrapped, the second is parsed directly
            // as SnippetTrackingMeta. A parse result of null also yields null.
            return if (payloadVr != null) {
                val trackingModel =
                    GsonFactory.fromJson(payloadVr, BaseTrackingData::class.java, "QuickDelivery")
                SnippetTrackingMeta(trackingModel)
            } else if (payload != null) {
                GsonFactory.fromJson(payload, SnippetTrackingMeta::class.java, "QuickDelivery")
            } else {
                null
            } ?: return null
        }

        /**
         * Sends with no caller parameters, so the event carries only what the tracking payload
         * itself holds.
         */
        @JvmStatic
        fun sendTrackingEventDefault(trackingData2: TrackingData2?, eventName: String? = null) {
            sendTrackingEvent(trackingData2, eventName, null)
        }

        /**
         * Sends nothing when no meta can be built or when the merged map has no event_name. The
         * merge order decides which value wins for a repeated key: parent widget, click and common
         * maps; then the caller's map; then the child's click, widget and common maps; then child
         * interactions, then parent interactions, both only for eventName. For example, parent
         * clickMap position 1 and child clickMap position 3 send position 3.
         */
        @JvmStatic
        fun sendTrackingEvent(
            trackingData2: TrackingData2?,
            eventName: String?,
            tracking: HashMap<String, Any?>?
        ) {
            val trackingMeta = buildTrackingMeta(trackingData2)

            trackingMeta?.also {
                val clickData = HashMap<String, Any?>()
                // Entry-source values are kept apart from the event map: the parent's go in first
                // and the child's overwrite matching keys.
                val entrySourceData = HashMap<String, Any?>()

                // The parent adds widget before click, while the child adds click before widget,
                // so within each level the later map wins on a clash.
                clickData.putAll(trackingMeta.parentMeta?.widgetMeta ?: HashMap())
                clickData.putAll(trackingMeta.parentMeta?.clickMap ?: HashMap())
                clickData.putAll(trackingMeta.parentMeta?.commonAttributes ?: HashMap())
                entrySourceData.putAll(trackingMeta.parentMeta?.entrySourceMap ?: HashMap())

                // The caller's map overrides parent values but is itself overridden by any child
                // map or interaction entry with the same key.
                clickData.putAll(tracking ?: HashMap())

                trackingMeta.childMeta?.also {
                    clickData.putAll(it.clickMap ?: HashMap())
                    clickData.putAll(it.widgetMeta ?: HashMap())
                    clickData.putAll(it.commonAttributes ?: HashMap())
                    entrySourceData.putAll(it.entrySourceMap ?: HashMap())

                    // Only the entry whose key equals eventName is merged; a null eventName
                    // matches no non-null key, so no interaction params are added.
                    it.interactionsMap?.forEach {
                        val eventName_ = it.key
                        val trackingParams_ = it.value

                        if (eventName_ == eventName) {
                            clickData.putAll(trackingParams_)
                        }
                    }
                }

                // Parent interaction params go in last, so for a matching eventName they override
                // even the child's values.
                trackingMeta.parentMeta?.apply {
                    this.interactionsMap?.forEach {
                        val eventName_ = it.key
                        val trackingParams_ = it.value
                        if (eventName_ == eventName) {
                            clickData.putAll(trackingParams_)
                        }
                    }
                }

                try {
                    // The global entry source is replaced with this call's merged map before the
                    // event_name check, so it changes even when no event is sent.
                    EntrySourceHelper.entrySource = entrySourceData
                    // The event name comes from the merged maps, not from the eventName argument.
                    // A value that isn't a String throws ClassCastException, which is caught
                    // below, so the event is dropped and only logged.
                    clickData["event_name"]?.let { it1 ->
                        AnalyticsManager.trackEvent(AnalyticsCoreEvent(it1 as String, clickData))
                    }
                } catch (e: Exception) {
                    // The exception is logged only if the analytics logger is set; otherwise it is
                    // swallowed.
                    AnalyticsInitializer.logger?.logAndPrintException(e)
                }
            }

        }

        /**
         * Walks depth-first: each item of a SnippetItemListResponse is tracked, recursing into
         * nested lists, before the list's own trackingDataList. A bare TrackingData2 reports its
         * own list. Any other type, and null, is ignored.
         */
        @JvmStatic
        fun trackSnippetData(model: Any?) {
            if (model is SnippetItemListResponse<*>) {
                model.itemList?.forEach { trackSnippetData(it) }
                UiKitTracker.instance.track(model.trackingDataList)
            } else if (model is TrackingData2) {
                UiKitTracker.instance.track(model.trackingDataList)
            }
        }

        /**
         * A view passing this array to obtainStyledAttributes reads each attribute at its position
         * here, so ci_animator is index 0 and ci_width is index 9. Inserting or reordering entries
         * shifts every later index.
         */
        @JvmField
        val circleIndicatorAttrs = intArrayOf(
            R.attr.ci_animator,
            R.attr.ci_animator_reverse,
            R.attr.ci_drawable,
            R.attr.ci_drawable_unselected,
            R.attr.ci_gravity,
            R.attr.ci_height,
            R.attr.ci_margin,
            R.attr.ci_orientation,
            R.attr.ci_resize,
            R.attr.ci_width
        )
        /**
         * A one-entry array, so delivery_rating is read at index 0; the other one-entry arrays
         * below work the same way.
         */
        @JvmField
        val deliveryRatingAttrs = intArrayOf(
            R.attr.delivery_rating
        )
        @JvmField
        val editTextStandardAttrs = intArrayOf(
            R.attr.editextstandard_type,
            R.attr.edittextstandard_custom_hint_color,
            R.attr.edittextstandard_custom_text_color,
            R.attr.edittextstandard_force_bold
        )
        /**
         * fcb_disable sits at index 4 and float_icon_color at index 5, after the four button_
         * entries.
         */
        @JvmField
        val buttonAttrs = intArrayOf(
            R.attr.button_icon,
            R.attr.button_image,
            R.attr.button_text,
            R.attr.button_text_color,
            R.attr.fcb_disable,
            R.attr.float_icon_color
        )
        @JvmField
        val aspectRatioAttrs = intArrayOf(
            R.attr.aspectRatio
        )
        @JvmField
        val interstitialRatingAttrs = intArrayOf(
            R.attr.interstitial_rating,
            R.attr.interstitial_rating_apply_background,
            R.attr.interstitial_rating_circle,
            R.attr.interstitial_rating_corner_radius,
            R.attr.interstitial_rating_icon_size,
            R.attr.interstitial_rating_show_strokes,
            R.attr.interstitial_rating_text_size
        )
        /**
         * Indices follow this order, not the prefixes: font_type is index 0 and text_color index
         * 6.
         */
        @JvmField
        val iconEditTextAttrs = intArrayOf(
            R.attr.font_type,
            R.attr.icon_text,
            R.attr.iet_country_code,
            R.attr.iet_text,
            R.attr.is_country_text_shown,
            R.attr.selector_is_right,
            R.attr.text_color
        )
        @JvmField
        val recyclerViewHeightAttrs = intArrayOf(
            R.attr.maxRecyclerViewHeight,
            R.attr.max_recycler_view_height
        )
        @JvmField
        val fabPositionAttrs = intArrayOf(
            R.attr.fabPosition
        )
        /**
         * Six restaurant attributes, read at indices 0 to 5 in the order listed.
         */
        @JvmField
        val restaurantAttrs = intArrayOf(
            R.attr.restaurant_address,
            R.attr.restaurant_name,
            R.attr.restaurant_photos,
            R.attr.restaurant_rating,
            R.attr.restaurant_reviews,
            R.attr.restaurant_snippet_type
        )
        @JvmField
        val leftIconTextAttrs = intArrayOf(
            R.attr.icon_color,
            R.attr.left_icon_src,
            R.attr.newztextview_feedback,
            R.attr.newztextview_type,
            R.attr.ztextview_color
        )
        @JvmField
        val userInfoAttrs = intArrayOf(
            R.attr.show_bottom_separator,
            R.attr.show_top_separator,
            R.attr.user_blog,
            R.attr.user_followers,
            R.attr.user_image_url,
            R.attr.user_name,
            R.attr.user_reviews
        )
        /**
         * wishlist_action_enabled is last, at index 6, after the six restaurantsnippet_ entries.
         */
        @JvmField
        val restaurantSnippetAttrs = intArrayOf(
            R.attr.restaurantsnippet_background_type,
            R.attr.restaurantsnippet_intrinsic_padding,
            R.attr.restaurantsnippet_intrinsic_padding_small,
            R.attr.restaurantsnippet_rest_image_alignment,
            R.attr.restaurantsnippet_ripple_feedback,
            R.attr.restaurantsnippet_show_rating_view,
            R.attr.wishlist_action_enabled
        )
        @JvmField
        val arrowAttrs = intArrayOf(
            R.attr.arrow_type
        )
        @JvmField
        val roundedImageViewAttrs = intArrayOf(
            R.attr.riv_border_color,
            R.attr.riv_border_width,
            R.attr.riv_corner_radius,
            R.attr.riv_corner_radius_bottom_left,
            R.attr.riv_corner_radius_bottom_right,
            R.attr.riv_corner_radius_top_left,
            R.attr.riv_corner_radius_top_right,
            R.attr.riv_mutate_background,
            R.attr.riv_oval
        )
        @JvmField
        val settingsSnippetAttrs = intArrayOf(
            R.attr.sset_center_align_cross_btn,
            R.attr.sset_hint,
            R.attr.sset_nitro,
            R.attr.sset_right_action_text
        )
        @JvmField
        val tagAttrs = intArrayOf(
            R.attr.tag_circular,
            R.attr.tag_color,
            R.attr.tag_font_text,
            R.attr.tag_font_text_size,
            R.attr.tag_text,
            R.attr.tag_text_color,
            R.attr.tag_type
        )
        @JvmField
        val userSnippetAttrs = intArrayOf(
            R.attr.usersnippet_custom_text,
            R.attr.usersnippet_follow_action,
            R.attr.usersnippet_image_type,
            R.attr.usersnippet_intrinsic_padding,
            R.attr.usersnippet_intrinsic_padding_small,
            R.attr.usersnippet_ripple_feedback,
            R.attr.usersnippet_type
        )
        /**
         * Attribute ids shared with other arrays get this array's own indices:
         * show_bottom_separator is index 6 here but index 0 in userInfoAttrs.
         */
        @JvmField
        val actionViewAttrs = intArrayOf(
            R.attr.actionview_type,
            R.attr.item_description_text,
            R.attr.item_title_text,
            R.attr.left_drawable_src,
            R.attr.left_icon_size,
            R.attr.left_icon_src,
            R.attr.show_bottom_separator,
            R.attr.show_feedback,
            R.attr.show_right_arrow,
            R.attr.show_top_separator,
            R.attr.zaction_icon_color,
            R.attr.zaction_title_color
        )
        @JvmField
        val fontFaceAttrs = intArrayOf(
            R.attr.zfontface
        )
        @JvmField
        val zButtonAttrs = intArrayOf(
            R.attr.kerning_post_lollipop,
            R.attr.zbutton_custom_color,
            R.attr.zbutton_custom_text_color,
            R.attr.zbutton_disable_rounding,
            R.attr.zbutton_fontface,
            R.attr.zbutton_size,
            R.attr.zbutton_text_caps,
            R.attr.zbutton_type
        )
        @JvmField
        val checkListAttrs = intArrayOf(
            R.attr.checked,
            R.attr.zcl_separator,
            R.attr.zcl_subtitle,
            R.attr.zcl_title,
            R.attr.zcl_title_type,
            R.attr.zcl_type
        )
        @JvmField
        val dashAttrs = intArrayOf(
            R.attr.dash_primary_subtext,
            R.attr.dash_primary_text,
            R.attr.dash_toggle_subtext
        )
        /**
         * Three platform attributes, focusable, cursorVisible and imeOptions, take indices 0 to 2,
         * and the app's own attributes start at index 3 with ztf_disable_hint.
         */
        @JvmField
        val textFieldAttrs = intArrayOf(
            android.R.attr.focusable,
            android.R.attr.cursorVisible,
            android.R.attr.imeOptions,
            R.attr.ztf_disable_hint,
            R.attr.ztf_disable_subtext,
            R.attr.ztf_hide_underline,
            R.attr.ztf_hint,
            R.attr.ztf_hint_color,
            R.attr.ztf_input_mode,
            R.attr.ztf_max_length,
            R.attr.ztf_max_lines,
            R.attr.ztf_right_action,
            R.attr.ztf_text,
            R.attr.ztf_text_center_align,
            R.attr.ztf_text_hint
        )
        @JvmField
        val firstItemMarginAttrs = intArrayOf(
            R.attr.firstItemStartMargin
        )
        @JvmField
        val imageTypeAttrs = intArrayOf(
            R.attr.image_type
        )
        /**
         * Sixteen entries, from description_color at index 0 to zli_background_drawable at index
         * 15. tag_color and tag_text sit at 11 and 12 here, not at their tagAttrs positions.
         */
        @JvmField
        val listItemAttrs = intArrayOf(
            R.attr.description_color,
            R.attr.image_size,
            R.attr.image_src,
            R.attr.item_description_text,
            R.attr.item_secondary_description_text,
            R.attr.item_title_text,
            R.attr.secondary_description_color,
            R.attr.show_bottom_separator,
            R.attr.show_loader,
            R.attr.show_right_arrow,
            R.attr.show_top_separator,
            R.attr.tag_color,
            R.attr.tag_text,
            R.attr.title_center_horizontal,
            R.attr.title_color,
            R.attr.zli_background_drawable
        )
        @JvmField
        val emojiButtonAttrs = intArrayOf(
            R.attr.emoji_intendation,
            R.attr.emoji_symbol,
            R.attr.zovalbutton_button_icon_src,
            R.attr.zovalbutton_custom_color,
            R.attr.zovalbutton_text,
            R.attr.zovalbutton_type
        )
        @JvmField
        val photoGridAttrs = intArrayOf(
            R.attr.zphotogrid_haslike
        )
        @JvmField
        val photoRowAttrs = intArrayOf(
            R.attr.zphotorow_fillLayout,
            R.attr.zphotorow_haslike,
            R.attr.zphotorow_maxphotos,
            R.attr.zphotorow_overflowtype
        )
        @JvmField
        val ratingViewAttrs = intArrayOf(
            R.attr.zratingview_shape,
            R.attr.zratingview_text_left_right_padding,
            R.attr.zratingview_text_size,
            R.attr.zratingview_text_top_bottom_padding,
            R.attr.zratingview_two_side_rounded,
            R.attr.zratingview_two_side_rounded_left_top,
            R.attr.zratingview_type
        )
        @JvmField
        val sectionHeaderAttrs = intArrayOf(
            R.attr.zsection_header_separator_type,
            R.attr.zsection_header_type,
            R.attr.zsectionheader_bold_fontface,
            R.attr.zsectionheader_text,
            R.attr.zsectionheader_textmultiline
        )
        /**
         * Mixed prefixes read in listed order: force_bold is index 0 and zseparator_type index 7.
         */
        @JvmField
        val separatorAttrs = intArrayOf(
            R.attr.force_bold,
            R.attr.is_endintended,
            R.attr.is_start_intended,
            R.attr.sep_background_type,
            R.attr.sep_indent_type,
            R.attr.start_end_intended,
            R.attr.zseparator_color,
            R.attr.zseparator_type
        )
        @JvmField
        val textButtonAttrs = intArrayOf(
            R.attr.all_caps,
            R.attr.button_text_color,
            R.attr.ellipsize,
            R.attr.z_button_text,
            R.attr.z_text_button_size
        )
        /**
         * Thirteen entries, from textViewType at index 0 to ztextview_type at index 12.
         */
        @JvmField
        val zTextViewAttrs = intArrayOf(
            R.attr.textViewType,
            R.attr.ztextview_badge_color,
            R.attr.ztextview_capitalizefirstword,
            R.attr.ztextview_custom_text_color,
            R.attr.ztextview_enable_feedback,
            R.attr.ztextview_enable_opacity,
            R.attr.ztextview_fontface,
            R.attr.ztextview_force_italic,
            R.attr.ztextview_kerning,
            R.attr.ztextview_section_header_separator_type,
            R.attr.ztextview_section_header_type,
            R.attr.ztextview_textcolor_type,
            R.attr.ztextview_type
        )
        /**
         * Fifteen entries, from action_network_dependent at index 0 to zuk_unfilled_stroke_color
         * at index 14.
         */
        @JvmField
        val toggleAttrs = intArrayOf(
            R.attr.action_network_dependent,
            R.attr.button_style,
            R.attr.button_type,
            R.attr.can_animate,
            R.attr.corner_radius_size,
            R.attr.fixed_width,
            R.attr.selected_state,
            R.attr.selected_toggle_icon,
            R.attr.selected_toggle_text,
            R.attr.text_size,
            R.attr.toggle_icon,
            R.attr.toggle_text,
            R.attr.zuk_toggle_all_caps,
            R.attr.zuk_toggle_color,
            R.attr.zuk_unfilled_stroke_color
        )
        /**
         * Eight slider attributes, from disableLineColor at index 0 to thumbSize at index 7.
         */
        @JvmField
        val sliderAttrs = intArrayOf(
            R.attr.disableLineColor,
            R.attr.enableBubble,
            R.attr.enablePitStopText,
            R.attr.enablePitStops,
            R.attr.lineThickness,
            R.attr.singleThumbType,
            R.attr.thumbColor,
            R.attr.thumbSize
        )
    }

}
