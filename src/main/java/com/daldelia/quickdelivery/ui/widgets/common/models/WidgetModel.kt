package com.daldelia.quickdelivery.ui.widgets.common.models

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.LayoutConfig
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.daldelia.quickdelivery.ui.widgets.BType102Data
import com.daldelia.quickdelivery.ui.widgets.BType114Data
import com.daldelia.quickdelivery.ui.widgets.BType115Data
import com.daldelia.quickdelivery.ui.widgets.BType115Meta
import com.daldelia.quickdelivery.ui.widgets.BType116Data
import com.daldelia.quickdelivery.ui.widgets.BType117Data
import com.daldelia.quickdelivery.ui.widgets.BType118Data
import com.daldelia.quickdelivery.ui.widgets.BType123Data
import com.daldelia.quickdelivery.ui.widgets.BType129Data
import com.daldelia.quickdelivery.ui.widgets.BType148Data
import com.daldelia.quickdelivery.ui.widgets.BType166Data
import com.daldelia.quickdelivery.ui.widgets.BType213Data
import com.daldelia.quickdelivery.ui.widgets.BType221Data
import com.daldelia.quickdelivery.ui.widgets.BType230Data
import com.daldelia.quickdelivery.ui.widgets.BType52Data
import com.daldelia.quickdelivery.ui.widgets.orderdetails.BType162Data
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType

/**
 * One widget of a server-driven page: its widget type, its data, the tracking block that identifies it and its layout hints.
 * Its [data] is read into the data class of its widget type ([DataTypeFactory]) wherever the
 * declared data type admits that class.
 */
@JsonAdapter(WidgetModel.DataTypeFactory::class)
open class WidgetModel<T>(
    @Expose @SerializedName("type") val type: Int? = null,
    @Expose @SerializedName("data") val data: T? = null,
    @Expose @SerializedName("tracking") val tracking: WidgetTracking? = null,
    @Expose @SerializedName("layout_config") val layoutConfig: LayoutConfig? = null,
    /** How many cards share a row of the grid (12 columns are split among them). */
    @Expose @SerializedName("grid_span") val gridSpan: Float? = null,
    /** The sibling widgets of this one (the variants of a product card, each a widget). */
    @Expose @SerializedName("objects") val objects: List<WidgetModel<BaseWidgetData>>? = null,
    /** The actions the widget fires on its events, by event name. */
    @Expose @SerializedName("trigger_actions") val triggerActions: LinkedHashMap<String, List<CalvizoGenericActionData>?>? = null,
    /** The widget's extra data beside [data], read into the meta class of its widget type where it has one. */
    @Expose @SerializedName("meta") var meta: Any? = null
) : Serializable {

    data class WidgetTracking(
        @Expose @SerializedName("widget_meta") val widgetMeta: WidgetMeta? = null
    ) : Serializable

    /** Reads a widget as WidgetModel<data class of its "type"> when that class fits the declared data type. */
    class DataTypeFactory : TypeAdapterFactory {
        override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
            if (type.rawType != WidgetModel::class.java) return null
            // A list of widgets declared in Kotlin reaches here as "? extends WidgetModel<...>".
            val widgetType = type.type.let { if (it is WildcardType) it.upperBounds[0] else it }
            val declared = (widgetType as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
                ?.let { `$Gson$Types`.getRawType(it) } ?: Any::class.java
            @Suppress("UNCHECKED_CAST")
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(widgetType) as TypeToken<R>)
            val trees = gson.getAdapter(JsonElement::class.java)
            val factory = this
            return object : TypeAdapter<R>() {
                override fun write(out: JsonWriter, value: R) = delegate.write(out, value)

                override fun read(reader: JsonReader): R? {
                    val tree = trees.read(reader)
                    val typeNumber = tree?.takeIf { it.isJsonObject }?.asJsonObject?.get("type")
                        ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt
                    val dataClass = DATA_TYPES[typeNumber]?.takeIf { declared.isAssignableFrom(it) }
                        ?: return delegate.fromJsonTree(tree)
                    @Suppress("UNCHECKED_CAST")
                    val typed = TypeToken.getParameterized(WidgetModel::class.java, dataClass) as TypeToken<R>
                    return gson.getDelegateAdapter(factory, typed).fromJsonTree(tree).also { model ->
                        META_TYPES[typeNumber]?.let { (model as WidgetModel<*>).meta = gson.fromJson(tree.asJsonObject.get("meta"), it) }
                    }
                }
            }
        }
    }

    companion object {
        /** The data class of each widget type. */
        private val DATA_TYPES: Map<Int?, Class<*>> = mapOf(
            52 to BType52Data::class.java,
            102 to BType102Data::class.java,
            114 to BType114Data::class.java,
            115 to BType115Data::class.java,
            116 to BType116Data::class.java,
            117 to BType117Data::class.java,
            118 to BType118Data::class.java,
            123 to BType123Data::class.java,
            129 to BType129Data::class.java,
            148 to BType148Data::class.java,
            162 to BType162Data::class.java,
            166 to BType166Data::class.java,
            213 to BType213Data::class.java,
            221 to BType221Data::class.java,
            230 to BType230Data::class.java
        )

        /** The meta class of each widget type that has one. */
        private val META_TYPES: Map<Int?, Class<*>> = mapOf(115 to BType115Meta::class.java)
    }
}
