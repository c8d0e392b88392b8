package com.calvizo.calvizoCommonsKit.base.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * An activity whose layout comes from a view binding: onCreate inflates it, sets it as the content
 * view and then calls [setup], where the screen adds its fragment and wires its views.
 */
abstract class BaseViewBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    abstract val bindingInflater: (LayoutInflater) -> VB

    private var viewBinding: VB? = null

    /** Only valid from onCreate on. */
    val binding: VB
        get() = requireNotNull(viewBinding) { "binding is read before onCreate" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = bindingInflater.invoke(layoutInflater)
        viewBinding = inflated
        setContentView(inflated.root)
        setup()
    }

    abstract fun setup()
}
