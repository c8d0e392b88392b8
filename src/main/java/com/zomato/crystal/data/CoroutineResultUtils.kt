package com.zomato.crystal.data

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.application.zomato.R
import com.zomato.commons.events.EventKey
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.network.utils.NetworkUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import okhttp3.Request

/**
 * Shared helpers of the tracking screens and their callers: the coroutine scopes of view models, the activity
 * behind a context, image loading, the common request headers, map styling and a few values kept for the app
 * session. The object itself is the event key under which the cart delegate of the tracking page listens.
 */
object CoroutineResultUtils : EventKey {

    override fun getKey(): String? = CoroutineResultUtils::class.java.canonicalName

    @JvmStatic
    val instance: CoroutineResultUtils
        get() = this

    /** Key of the event posted when the rider rating sheet is done, so the tracking page refreshes. */
    @JvmField
    val RIDER_RATING_EVENT: EventKeyProvider = object : EventKey {
        override fun getKey(): String = "RIDER_RATING"
    }

    /** Headers the app start call asked every request to carry; empty until it answers. */
    @JvmStatic
    var headers: HashMap<String, String> = HashMap()

    /** Whether attribution matches only guaranteed links, as the app start call said. */
    @JvmStatic
    var branchMatchOnlyGuaranteed: Boolean? = null

    @JvmStatic
    fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun scopeFor(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun coroutineScopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun getCoroutineScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** A fresh job whose children fail independently. */
    @JvmStatic
    fun createJob(): Job = SupervisorJob()

    /** The activity [context] belongs to, unwrapping context wrappers; null when there is none. */
    @JvmStatic
    fun getActivity(context: Context?): FragmentActivity? {
        var current = context
        while (current != null) {
            if (current is FragmentActivity) return current
            current = (current as? ContextWrapper)?.baseContext ?: return null
        }
        return null
    }

    @JvmStatic
    fun getImageLoader(context: Context?): RequestManager = glideWith(context)

    @JvmStatic
    fun glideWith(context: Context?): RequestManager {
        val activity = getActivity(context)
        return when {
            activity != null && !activity.isDestroyed -> Glide.with(activity)
            context != null -> Glide.with(context.applicationContext)
            else -> throw IllegalArgumentException("No context to load images with")
        }
    }

    /** Adds the headers every request of the app carries, for requests of the [tag] client. */
    @JvmStatic
    fun setupRequest(builder: Request.Builder, tag: String?) {
        NetworkUtils.getHeaders().forEach { (name, value) -> builder.header(name, value) }
        headers.forEach { (name, value) -> builder.header(name, value) }
    }

    @JvmStatic
    fun applyClientHeaders(builder: Request.Builder, tag: String?) = setupRequest(builder, tag)

    @JvmStatic
    fun addRequestHeaders(builder: Request.Builder, tag: String?) = setupRequest(builder, tag)

    /** Styles [map] with the app's map style; [isDarkMode] is kept for a dark style, which the app has none of. */
    @JvmStatic
    fun setMapStyle(context: Context, map: GoogleMap?, isDarkMode: Boolean) {
        try {
            map?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.one_support_map_home))
        } catch (e: Exception) {
            // A style that cannot be read leaves the default map look.
        }
    }

    /** The file a file:// (or plain path) [uri] points to. */
    @JvmStatic
    fun uriToFile(uri: Uri): File = File(uri.path ?: uri.toString())

    @JvmStatic
    fun toFile(uri: Uri): File = uriToFile(uri)
}
