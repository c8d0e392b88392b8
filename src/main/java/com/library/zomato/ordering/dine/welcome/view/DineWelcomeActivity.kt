package com.library.zomato.ordering.dine.welcome.view

import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.ClassProvider
import com.zomato.ui.android.baseClasses.BaseActivity

/**
 * Hosts the dine welcome page; the intent's "init_model" (the deeplink's params) goes on to it. Sheets shown on
 * this activity (the table sanitization sheet) find the page through [get].
 */
class DineWelcomeActivity : BaseActivity(), ClassProvider {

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

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(clazz: Class<T>): T? =
        supportFragmentManager.findFragmentByTag("DineWelcomeFragment")?.takeIf { clazz.isInstance(it) } as T?
}
