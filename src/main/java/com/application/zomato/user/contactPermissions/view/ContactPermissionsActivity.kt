package com.application.zomato.user.contactPermissions.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.user.contactPermissions.data.ContactPermissionsInitModel

/** Hosts the contact permissions page. */
class ContactPermissionsActivity : AppCompatActivity() {

    companion object {
        const val KEY_INIT = "init_model"

        @JvmStatic
        fun newIntent(context: Context, initModel: ContactPermissionsInitModel?): Intent =
            Intent(context, ContactPermissionsActivity::class.java).putExtra(KEY_INIT, initModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = com.application.zomato.R.id.fragment_container }
        setContentView(container)
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val initModel = intent?.getSerializableExtra(KEY_INIT) as? ContactPermissionsInitModel
            supportFragmentManager.beginTransaction()
                .replace(container.id, ContactPermissionsFragment.newInstance(initModel))
                .commit()
        }
    }
}
