package com.application.zomato.bookmarks.views.snippets.vr

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.application.zomato.tabbed.data.HeaderDataWrapper
import com.library.zomato.jumbo2.tables.AnalyticsEventBuilder
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.edition.poller.EditionPollable
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionDashboardErrorModel
import com.zomato.ui.atomiclib.data.text.TextData
import payments.zomato.upibind.sushi.data.LiveDataUtils

/**
 * Small shared helpers for inflating item views, building backgrounds and reading dimensions,
 * used by snippet renderers and dialogs across the app.
 */
class ViewInflater {

    companion object {

        /** A value following the resource [source], by [kind] (15: its data on SUCCESS, else null); see [GenericHeaderUtils.mapIntLiveData]. */
        @JvmStatic
        fun mapIntLiveData(kind: Int, source: LiveData<out Resource<*>>): MediatorLiveData<Any?> =
            GenericHeaderUtils.mapIntLiveData(kind, source)

        /**
         * A value of the drawer header following [source], by [kind]: 6 the header's bottom
         * container, 7 the navigation header's right buttons, any other kind the header title. T
         * is the type the reader takes for that kind.
         */
        @JvmStatic
        fun <T> mapHeaderData(kind: Int, source: LiveData<HeaderDataWrapper?>): MediatorLiveData<T> =
            GenericHeaderUtils.mapHeaderData(source) { input ->
                val wrapper = input as HeaderDataWrapper?
                when (kind) {
                    6 -> wrapper?.headerData?.bottomContainer
                    7 -> wrapper?.navigationHeaderData?.rightButtons
                    else -> wrapper?.headerData?.title
                }
            }

        /** Inflates [layoutRes] with the inflater of [parent]'s context. [paramName] names the parent argument. */
        @JvmStatic
        fun inflate(parent: ViewGroup, paramName: String, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
            LayoutInflater.from(parent.context).inflate(layoutRes, root, attachToRoot)

        /** Inflates [layoutRes] with the inflater of [parent]'s context; [message] describes the call. */
        @JvmStatic
        fun inflate(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean, message: String): View =
            LayoutInflater.from(parent.context).inflate(layoutRes, root, attachToRoot)

        @JvmStatic
        fun inflateView(parent: ViewGroup, paramName: String, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
            inflate(parent, paramName, layoutRes, root, attachToRoot)

        @JvmStatic
        fun inflateChecked(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean, message: String): View =
            inflate(parent, layoutRes, root, attachToRoot, message)

        /** A gradient drawable of the given shape (GradientDrawable.RECTANGLE = 0, OVAL, ...) filled with [color]. */
        @JvmStatic
        fun createShapeDrawable(shape: Int, color: Int): GradientDrawable = GradientDrawable().apply {
            this.shape = shape
            setColor(color)
        }

        @JvmStatic
        fun createGradientDrawable(shape: Int, color: Int): GradientDrawable = createShapeDrawable(shape, color)

        @JvmStatic
        fun getGradientDrawable(shape: Int, color: Int): GradientDrawable = createShapeDrawable(shape, color)

        /** Gives the window a plain background of [color] (0 makes it transparent). */
        @JvmStatic
        fun setWindowBackgroundColor(color: Int, window: Window) {
            window.setBackgroundDrawable(ColorDrawable(color))
        }

        @JvmStatic
        fun setWindowBackground(color: Int, window: Window) = setWindowBackgroundColor(color, window)

        @JvmStatic
        fun setWindowFlags(color: Int, window: Window) = setWindowBackgroundColor(color, window)

        @JvmStatic
        fun getColor(view: View, colorRes: Int): Int = ContextCompat.getColor(view.context, colorRes)

        /** The dimension [dimenRes] in pixels, as a float. */
        @JvmStatic
        fun getDimension(view: View, dimenRes: Int): Float = view.context.resources.getDimension(dimenRes)

        @JvmStatic
        fun getDimensionFromView(view: View, dimenRes: Int): Float = getDimension(view, dimenRes)

        /** The dimension [dimenRes] as a whole pixel size. */
        @JvmStatic
        fun getViewDimension(view: View, dimenRes: Int): Int = view.context.resources.getDimensionPixelSize(dimenRes)

        @JvmStatic
        fun dimenPx(view: View, dimenRes: Int): Int = getViewDimension(view, dimenRes)

        @JvmStatic
        fun dimenToPx(view: View, dimenRes: Int): Int = getViewDimension(view, dimenRes)

        @JvmStatic
        fun concatWithDoubleSpace(a: String?, b: String?, c: String?, d: String?, e: String?): String =
            StringBuilder().append(a).append(b).append(c).append(d).append(e).toString()

        /** A bundle holding one string extra. */
        @JvmStatic
        fun createBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

        /** Sets the last two numbered vars of an event row. */
        @JvmStatic
        fun finishEvent(builder: AnalyticsEventBuilder, index1: Int, value1: Any?, index2: Int, value2: Any?): AnalyticsEventBuilder =
            builder.setVar(index1, value1).setVar(index2, value2)
    
        /**
         * A LiveData following [source] through the mapping picked by [kind] (the same kinds as the
         * shared resource dispatcher): 23 gives an error model (titled with the message, or the generic
         * error text) when the resource is an ERROR and null otherwise; 24 gives whether it is LOADING.
         * Any other kind gives the resource's data on SUCCESS.
         */
        @JvmStatic
        fun mapSource(kind: Int, source: LiveData<out Resource<*>>): MediatorLiveData<Any?> =
            LiveDataUtils.map<Resource<*>, Any?>(source as LiveData<Resource<*>>) { resource ->
                when (kind) {
                    23 -> if (resource?.status == Resource.Status.ERROR) {
                        EditionDashboardErrorModel(title = TextData(resource.message ?: ResourceHelper.getString(R.string.error_generic)))
                    } else {
                        null
                    }
                    24 -> resource?.status == Resource.Status.LOADING
                    else -> if (resource?.status == Resource.Status.SUCCESS) resource.data else null
                }
            }

        /**
         * A LiveData following a poller's [source] through the mapping picked by [kind]: 19 gives the list
         * items parsed from each successfully polled page (null while loading or after an error).
         * Any other kind gives the polled page itself on SUCCESS.
         */
        @JvmStatic
        fun toValueVersion(kind: Int, source: LiveData<Resource<EditionPollable>>): MediatorLiveData<Any?> =
            LiveDataUtils.map<Resource<EditionPollable>, Any?>(source) { resource ->
                if (resource?.status != Resource.Status.SUCCESS) {
                    null
                } else if (kind == 19) {
                    EditionListHelper().parseItems(data = resource.data?.items)
                } else {
                    resource.data
                }
            }
    }
}
