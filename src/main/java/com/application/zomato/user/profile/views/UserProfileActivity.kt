package com.application.zomato.user.profile.views

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.user.profile.beenhere.BeenHereFragment

/** Hosts the profile of the user under "USERID" (opened from links, reviews and the restaurant page). */
class UserProfileActivity : AppCompatActivity() {

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply {
            id = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)
                ?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        }
        containerId = container.id
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, ProfileFragment.newInstance(intent?.extras))
                .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    private companion object {
        const val KEY_CONTAINER_ID = "profile_container_id"
    }

    /** The restaurants user [userId] has been to, over the profile (back returns to it). */
    fun showBeenHere(userId: Int) {
        supportFragmentManager.beginTransaction()
            .replace(containerId, BeenHereFragment.newInstance(userId))
            .addToBackStack(null)
            .commit()
    }
}
