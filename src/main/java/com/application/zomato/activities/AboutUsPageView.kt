package com.application.zomato.activities

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * The body of the about page: the app's name and version; a tap on it shows or hides the build
 * details (version code) under the version.
 */
class AboutUsPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val versionView = ZTextView(context)
    private val buildView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(versionView)
        addView(buildView)
        val info = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }
        val label = context.applicationInfo.loadLabel(context.packageManager)
        versionView.setTextData(ZTextData.create(type = 24, text = "$label ${info?.versionName.orEmpty()}"))
        @Suppress("DEPRECATION")
        buildView.setTextData(ZTextData.create(type = 13, text = "(${info?.versionCode ?: 0})"))
        buildView.visibility = GONE
    }

    /** Shows or hides the build details. */
    fun handleClick() {
        buildView.visibility = if (buildView.visibility == VISIBLE) GONE else VISIBLE
    }
}
