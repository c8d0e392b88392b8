package com.zomato.ui.android.activities.personaldetails

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts a [BasePersonalDetailsFragment]: [createFragment] picks the flow's fragment, which gets
 * this activity's extras as its arguments.
 */
abstract class BasePersonalDetailsActivity : AppCompatActivity() {

    @JvmField
    var fragment: BasePersonalDetailsFragment? = null

    abstract fun createFragment()

    /** Called with the entered name and phone number once the user submits. */
    abstract fun onDetailsEntered(first: String?, second: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = com.application.zomato.R.id.fragment_container }
        setContentView(container)
        if (savedInstanceState == null) {
            createFragment()
            fragment?.let {
                it.arguments = intent?.extras
                supportFragmentManager.beginTransaction().add(container.id, it, "personal_details").commit()
            }
        } else {
            fragment = supportFragmentManager.findFragmentByTag("personal_details") as? BasePersonalDetailsFragment
        }
    }
}
