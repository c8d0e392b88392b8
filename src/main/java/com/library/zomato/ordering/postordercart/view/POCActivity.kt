/*
 * Hosts a single POCFragment in a full-screen container. onCreate reads the POCInitModel from the
 * launching intent, then adds the fragment, which gets that model as its "init_model" argument.
 * Activity results are passed down to the fragments.
 */
package com.library.zomato.ordering.postordercart.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.postordercart.data.POCInitModel
import com.zomato.ui.android.baseClasses.BaseActivity

class POCActivity : BaseActivity() {

    private var initModel: POCInitModel? = null
    /**
     * Built lazily so that it captures initModel only after onCreate has read it from the intent;
     * touching it earlier would put null into the arguments.
     */
    private val fragment by lazy {
        POCFragment().apply {
            arguments = Bundle().apply {
                putSerializable("init_model", initModel)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each fragment still added to this activity gets the result, so requests started from the
        // fragment reach it.
        supportFragmentManager.fragments.forEach {
            if (it.isAdded) it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content lay out behind the system bars, with stable insets.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // as? gives null when the extra is missing or of another type, and the fragment is then
        // created with a null model.
        initModel = intent.extras?.getSerializable("init_model") as? POCInitModel
        setContentView(R.layout.activity_fragment_container)
        // On recreation the fragment manager restores the earlier fragment, so adding only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fragment_container, fragment, "PostOrderCartFragment")
            fragmentTransaction.commit()
        }
    }

    companion object
}
