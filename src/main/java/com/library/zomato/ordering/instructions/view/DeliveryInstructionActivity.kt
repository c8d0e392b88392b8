/*
 * Hosts the instructions screen in a bottom-sheet layout drawn behind a transparent status bar. On
 * first creation it adds an InstructionsFragment, which gets the activity's intent extras as its
 * arguments.
 */
package com.library.zomato.ordering.instructions.view

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.BaseActivity

class DeliveryInstructionActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_generic_instruction_bottom_sheet)
        // Each window change has its own try block, so a failure is passed to h1.a0 and the rest
        // of onCreate still runs.
        try {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            // Transparent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (e: Exception) {
            h1.a0(e)
        }
        try {

            // Transparent status bar
            window.statusBarColor = ResourceHelper.getColor(R.color.color_transparent)

        } catch (e: Exception) {
            h1.a0(e)
        }
        // After recreation the fragment manager restores the existing fragment, so adding another
        // one here would stack a duplicate.
        if (savedInstanceState != null) return
        val bundle = intent?.extras
        val fragment: Fragment = InstructionsFragment()
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commit()
    }
}
