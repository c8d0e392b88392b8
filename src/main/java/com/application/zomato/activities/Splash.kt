package com.application.zomato.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.tabbed.home.HomeActivity

/**
 * The launcher: leads on to the home screen and closes itself.
 */
class Splash : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openHome()
    }

    private fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java).apply { data = intent?.data })
        finish()
    }
}
