package com.zomato.crystal.view

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zomato.crystal.data.PipCloseEventData
import java.lang.ref.WeakReference

/**
 * Hosts the order tracking page ([CrystalFragmentV2]). The intent's extras (for example "tabId",
 * the order to track) become the page's arguments.
 */
class CrystalActivityV2 : AppCompatActivity(), CrystalActivityHost {

    /** The states of the page's picture-in-picture window, as the page tracks them. */
    enum class PIPState {
        /** The small window is showing. */
        VISIBLE,

        /** The small window was closed by opening the full page again. */
        CLOSED,

        /** The small window was dismissed. */
        CANCELLED,

        /** The user allows picture-in-picture for the app. */
        ALLOWED,

        /** The user does not allow picture-in-picture for the app. */
        RESTRICTED,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the page by itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CrystalFragmentV2().apply { arguments = intent.extras }, "CrystalFragmentV2")
                .commit()
        }
    }

    override fun isActivityReady(): Boolean = !isFinishing && !isDestroyed

    /** The page's actions open their screens from this activity. */
    override fun getActivityReference(): WeakReference<Activity>? = WeakReference(this)

    /** Closes the page while it shows in picture-in-picture, when [data] names its order or no order. */
    fun handlePipClose(data: PipCloseEventData?) {
        val tabId = intent?.extras?.getString("tabId")
        if (isInPictureInPictureMode && (data?.tabId == null || data.tabId == tabId)) finish()
    }
}
