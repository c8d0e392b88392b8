/*
 * Collects unrelated static helpers: building JSON from getter values with Gson reflection, Hilt
 * entry-point lookup from any context, a per-view holder cached in a view tag, toolbar title
 * lookup, binder storage in a Bundle across SDK levels, and small value helpers. putBinderCompat
 * caches the reflected putIBinder Method in the shared putIBinderMethod field after its first
 * successful lookup. Instances have no properties of their own; they serve the key, value and
 * map-constructor interfaces, the last returning a fresh LinkedHashMap each time.
 */
package com.library.zomato.ordering.utils

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.google.android.gms.internal.measurement.na
import com.google.android.gms.internal.measurement.oa
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.internal.ObjectConstructor
import com.library.zomato.ordering.feed.model.action.PaymentInstrumentUtils
import com.zomato.commons.events.KeyedEvent
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.LinkedHashMap
import java.util.Locale

class MiscUtils : KeyedEvent, o0, ObjectConstructor<Any> {

    companion object {
        /**
         * Stays null until putBinderCompat looks it up below SDK 18. A failed lookup leaves it
         * null, so the next call tries again.
         */
        @JvmField
        var putIBinderMethod: Method? = null

        @JvmField
        val INSTANCE = MiscUtils()

        @JvmField
        val SHARED = MiscUtils()

        @JvmField
        var defaultFactory = OrderItemSerializer()

        /** The decoded key-value pairs of a query string; see MiscUtils2.parseQuery. */
        @JvmStatic
        fun parseQuery(query: String?): HashMap<String, String> = MiscUtils2.parseQuery(query)

        @JvmField
        var defaultSerializer = OrderGroupSerializer()

        /**
         * Closes the source if there is one. An IOException from close is swallowed, while any
         * other exception still propagates.
         */
        @JvmStatic
        fun closeQuietly(closeable: com.google.android.exoplayer2.upstream.DataSource?) {
            try {
                closeable?.close()
            } catch (ignored: IOException) {
                // Ignore.
            }
        }

        /**
         * Finds the Application behind the context and returns the Hilt entry point of the given
         * interface from it. When the application context is not itself an Application, each
         * wrapper's base context is checked in turn. Reaching a context that is not a
         * ContextWrapper ends the search with IllegalStateException.
         */
        @JvmStatic
        fun <T> createForApplication(
            context: Context,
            componentHolderInterface: Class<T>
        ): T {
            val applicationContext = context.applicationContext
            val application: Application
            if (applicationContext is Application) {
                application = applicationContext as Application
            } else {
                var baseContext = applicationContext
                while (baseContext is ContextWrapper) {
                    baseContext = baseContext.baseContext
                    if (baseContext is Application) {
                        return dagger.hilt.EntryPoints.get(baseContext, componentHolderInterface)
                    }
                }

                throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
            }

            return dagger.hilt.EntryPoints.get(application, componentHolderInterface)
        }

        /**
         * Builds a JsonObject from the object's public zero-argument getters, serializing each
         * value through the given context. Classes with a class loader use getMethods, which
         * includes inherited public methods; classes without one use only their declared methods.
         * Null results are skipped, and an exception from one method is caught inside the loop and
         * passed to h1.a0.
         */
        @JvmStatic
        fun buildPropertyMap(`object`: Any, tree: com.google.gson.JsonSerializationContext): com.google.gson.JsonObject {
            val map = com.google.gson.JsonObject()
            val clazz = `object`.javaClass
            val allMethods =
                if (clazz.classLoader != null) clazz.methods else clazz.declaredMethods
            for (m in allMethods) {
                try {
                    if (!Modifier.isPublic(m.modifiers)) {
                        continue
                    }

                    // A method named neither get… nor is… gets an empty name and is dropped by the
                    // next check. So is a remainder that does not start upper case: getter gives
                    // ter, and issue gives sue.
                    var name: String = m.name
                    name = if (name.startsWith("get")) {
                        if ((name
                                    == "getClass") || (name == "getDeclaringClass")
                        //class and declaringclass have get prefix, but we would like to ignore them
                        ) "" else name.substring(
                            3
                        )
                    } else if (name.startsWith("is")) {
                        name.substring(2)
                    } else {
                        ""
                    }
                    if (name.length <= 0 || !name[0].isUpperCase()) {
                        continue
                    }

                    val parameterTypes: Array<Class<*>> = m.parameterTypes
                    if (parameterTypes.isNotEmpty()) {
                        continue
                    }

                    // Lowers the first letter unless the second is upper case: getFooBar gives
                    // fooBar, getX gives x, and isURL keeps URL.
                    name = if (name.length == 1) {
                        name.lowercase(Locale.ENGLISH)
                    } else if (!name[1].isUpperCase()) {
                        name.substring(0, 1)
                            .lowercase(Locale.ENGLISH) + name.substring(1)
                    } else {
                        name
                    }

                    val value: Any = m.invoke(`object`) ?: continue
                    val element = tree.serialize(value)
                    map.add(name, element)
                } catch (e: Exception) {
                    com.google.android.play.core.assetpacks.h1.a0(e)
                }
            }

            return map
        }

        /**
         * Creates the holder on the first call and stores it in the view tag, so later calls on
         * the same view return that same object. A tag of another type under this id makes the
         * cast throw ClassCastException.
         */
        @JvmStatic
        fun getPoolingContainerListener(view: View): androidx.customview.poolingcontainer.b {
            var listenerHolder: androidx.customview.poolingcontainer.b? =
                view.getTag(R.id.pooling_container_listener_holder_tag) as androidx.customview.poolingcontainer.b?
            if (listenerHolder == null) {
                listenerHolder = androidx.customview.poolingcontainer.b()
                view.setTag(R.id.pooling_container_listener_holder_tag, listenerHolder)
            }
            return listenerHolder
        }

        /**
         * Checks only the toolbar's direct children. Returns the first TextView whose text equals
         * title under TextUtils.equals, or null when none does.
         */
        @JvmStatic
        fun findTitleTextView(toolbar: Toolbar, title: CharSequence?): TextView? {
            for (i in 0 until toolbar.childCount) {
                val childView = toolbar.getChildAt(i)
                if (childView is TextView) {
                    val childTextView = childView
                    if (TextUtils.equals(childTextView.text, title)) {
                        return childTextView
                    }
                }
            }
            return null
        }

        /**
         * From SDK 18 the public putBinder is used; below that, the hidden putIBinder is found by
         * reflection once and reused. A missing method is logged and the binder is not stored.
         * Failures while invoking it are logged, not rethrown.
         */
        @JvmStatic
        fun putBinderCompat(bundle: Bundle, key: String?, binder: com.google.android.exoplayer2.BundleListRetriever) {
            if (com.google.android.exoplayer2.util.Util.SDK_INT >= 18) {
                bundle.putBinder(key, binder)
            } else {
                if (putIBinderMethod == null) {
                    try {
                        putIBinderMethod =
                            Bundle::class.java.getMethod(
                                "putIBinder",
                                String::class.java,
                                IBinder::class.java
                            )
                        putIBinderMethod!!.isAccessible = true
                    } catch (e: NoSuchMethodException) {
                        PaymentInstrumentUtils.logErrorWithStackTrace("Failed to retrieve putIBinder method", e)
                        return
                    }
                }
                try {
                    putIBinderMethod!!.invoke(bundle, key, binder)
                } catch (e: InvocationTargetException) {
                    PaymentInstrumentUtils.logErrorWithStackTrace(
                        "Failed to invoke putIBinder via reflection",
                        e
                    )
                } catch (e: IllegalAccessException) {
                    PaymentInstrumentUtils.logErrorWithStackTrace(
                        "Failed to invoke putIBinder via reflection",
                        e
                    )
                } catch (e: IllegalArgumentException) {
                    PaymentInstrumentUtils.logErrorWithStackTrace(
                        "Failed to invoke putIBinder via reflection",
                        e
                    )
                }
            }
        }

        /**
         * Maps 0 to 1, 1 to 2 and 2 to 3, and every other id (for example -1 or 5) to 1. For
         * stateId 2, the loop stops at state 3 because 3 - 1 == 2.
         */
        @JvmStatic
        fun toEnumValue(stateId: Int): Int {
            for (state in 1..3) {
                if (state - 1 == stateId) return state
            }
            return 1
        }

        /**
         * True for the same reference, including both null; otherwise true only when a is non-null
         * and equals b.
         */
        @JvmStatic
        fun safeEquals(a: Any?, b: Any?): Boolean {
            return (a === b) || (a != null && a == b)
        }
    }

    /**
     * The canonical class name, shared by INSTANCE and SHARED.
     */
    override fun getKey(): String {
        return MiscUtils::class.java.canonicalName
    }

    override fun zza(): Any {
        // reading the field runs q0's static initialiser
        q0.a_5
        return (na.b.a.zza() as oa).c()
    }


    /**
     * Returns a new empty LinkedHashMap on each call, so no two results share storage, and
     * iteration follows insertion order.
     */
    override fun construct(): Any {
        return LinkedHashMap<Any, Any>()
    }
}
