package com.library.zomato.ordering.dine.welcome.view

import android.os.Bundle
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseActivity

/** Hosts the dine welcome page; the intent's "init_model" (the deeplink's params) goes on to it. */
class DineWelcomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        if (savedInstanceState == null) {
            val fragment = DineWelcomeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("init_model", intent.extras?.getSerializable("init_model") ?: DineWelcomeInitModel(emptyMap()))
                }
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, "DineWelcomeFragment")
                .commit()
        }
    }
}
