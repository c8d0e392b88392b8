package com.application.zomato.tabbed.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R

/**
 * The home screen: the tabs that the server sends, with the bottom navigation between them.
 */
class HomeActivity : AppCompatActivity() {

    enum class SwipeDirection { LEFT, RIGHT, TOP, BOTTOM }

    enum class PIPDismissStatus { MANUAL, AUTO }

    enum class PIPCollapseStatus { MANUAL, AUTO }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }
}
