package com.zomato.commons.helpers

import android.app.Activity
import payments.zomato.commons.PaymentsTracker

/**
 * Null-safe helpers for lists, strings and activities.
 */
object ListUtils {

    @JvmStatic
    fun <T> getItemAt(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getSafe(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getSafely(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemOrNull(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> safeGet(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemSafely(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItem(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemAtIndex(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemAtOrNull(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getSafeItem(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> optItem(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> itemAtOrNull(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getItemAtPosition(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getElementOrNull(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> getElementAt(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> findType(index: Int, list: List<T?>?): T? = list?.getOrNull(index)

    @JvmStatic
    fun getStringFromListAtIndex(index: Int, list: List<String?>?): String? = list?.getOrNull(index)

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isCollectionEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun nullToEmpty(value: String?): String = value ?: ""

    @JvmStatic
    fun getNonNullString(value: String?): String = value ?: ""

    @JvmStatic
    fun nonNullString(value: String?): String = value ?: ""

    @JvmStatic
    fun nonNull(value: String?): String = value ?: ""

    @JvmStatic
    fun toNonNullString(value: String?): String = value ?: ""

    @JvmStatic
    fun nullSafeString(value: String?): String = value ?: ""

    @JvmStatic
    fun getSafeString(value: String?): String = value ?: ""

    @JvmStatic
    fun getSafeText(value: String?): String = value ?: ""

    @JvmStatic
    fun getDisplayText(value: String?): String = value ?: ""

    @JvmStatic
    fun toDisplayString(value: CharSequence?): String = value?.toString() ?: ""

    /** The strings of [list] joined by commas, or "" for none. */
    @JvmStatic
    fun listToString(list: List<String?>?): String = list?.filterNotNull()?.joinToString(",") ?: ""

    @JvmStatic
    fun asString(list: List<String?>?): String = listToString(list)

    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun isInvalidActivity(activity: Activity?): Boolean = isActivityInvalid(activity)

    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = !isActivityInvalid(activity)

    @JvmStatic
    fun finishActivity(activity: Activity?) {
        if (!isActivityInvalid(activity)) activity?.finish()
    }

    @JvmStatic
    fun isNumeric(value: String?): Boolean = !value.isNullOrBlank() && value.toDoubleOrNull() != null

    @JvmStatic
    fun isValidAmount(amount: Double): Boolean = amount > 0 && !amount.isNaN() && !amount.isInfinite()

    @JvmStatic
    fun removeHTMLFromString(value: String?): String = value?.replace(Regex("<[^>]*>"), "") ?: ""

    /** [value] as an event's value: its text without markup. */
    @JvmStatic
    fun toTrackingString(value: String): String = removeHTMLFromString(value)

    @JvmStatic
    fun sanitizeUrl(url: String?): String? = url?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Checks that [priority] is one of the location request priorities (high accuracy 100, balanced 102,
     * low power 104, passive 105) and returns it; any other value is rejected.
     */
    @JvmStatic
    fun validatePriority(priority: Int): Int {
        require(priority == 100 || priority == 102 || priority == 104 || priority == 105) {
            "priority $priority must be a Priority.PRIORITY_* constant"
        }
        return priority
    }

    /**
     * [text] with each placeholder "{key}" (or "${key}") of [values] replaced by its value, for
     * example "Get {item_name} free" with item_name "Fries" gives "Get Fries free". Null stays null.
     */
    @JvmStatic
    fun replacePlaceholders(text: String?, values: Map<String, String>): String? {
        var result = text ?: return null
        for ((key, value) in values) {
            if (key.isNotEmpty()) result = result.replace("\${$key}", value).replace("{$key}", value)
        }
        return result
    }

    /** Reports [exception] to the payment kit's [tracker] under [tag]; without a tracker nothing is sent. */
    @JvmStatic
    fun logException(tracker: PaymentsTracker?, exception: Exception, tag: String?) {
        tracker?.logException(exception, tag)
    }

    /** The same as [logException]. */
    @JvmStatic
    fun trackException(tracker: PaymentsTracker?, exception: Exception, tag: String?) =
        logException(tracker, exception, tag)

    /** The built text of a spannable for a TextView; null gives "". */
    @JvmStatic
    fun formatSpannable(spannable: android.text.SpannableStringBuilder?): CharSequence = spannable ?: ""

    /**
     * The "Last seen ..." line of an offline chat participant; [lastSeenTime] is the epoch time of
     * their last presence (seconds, or milliseconds when that large).
     */
    @JvmStatic
    fun getLastSeenText(lastSeenTime: Long): com.zomato.ui.atomiclib.data.text.TextData {
        val millis = if (lastSeenTime < 100_000_000_000L) lastSeenTime * 1000 else lastSeenTime
        val relative = android.text.format.DateUtils.getRelativeTimeSpanString(
            millis, System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS
        )
        return com.zomato.ui.atomiclib.data.text.TextData("Last seen $relative")
    }

    /** A page whose response came back null: the generic error is shown and the page closes. */
    @JvmStatic
    fun handleNullResponse(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        android.widget.Toast.makeText(
            activity, ResourceHelper.getString(com.application.zomato.R.string.error_generic), android.widget.Toast.LENGTH_SHORT
        ).show()
        activity.finish()
    }

    /**
     * The renderers of a generic header snippet's horizontal list: the given [renderers], for
     * the snippets the header's rail shows ([interaction] is the page's interaction provider).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getHeaderSnippetHorizontalViewRendererList(
        interaction: Any?,
        renderers: java.util.ArrayList<*>,
        addDefaults: Boolean
    ): MutableList<com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData, androidx.recyclerview.widget.RecyclerView.ViewHolder>> =
        renderers.filterIsInstance<com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer<*, *>>()
            .map { it as com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData, androidx.recyclerview.widget.RecyclerView.ViewHolder> }
            .toMutableList()
}
