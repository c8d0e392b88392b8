package com.daldelia.quickdelivery.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * A quick-delivery screen whose layout comes from a view binding. The binding is inflated and set
 * as the content view in onCreate; then the screen's toolbar, its action bar and fragment, and its
 * other views are set up, in that order, through whichever hooks the screen overrides.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    abstract val bindingInflater: (LayoutInflater) -> VB

    private var viewBinding: VB? = null

    /** Only valid from onCreate on. */
    val binding: VB
        get() = requireNotNull(viewBinding) { "binding is read before onCreate" }

    /** Same as [binding]. */
    fun getViewBinding(): VB = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = bindingInflater.invoke(layoutInflater)
        viewBinding = inflated
        setContentView(inflated.root)
        setupToolbar()
        setupActionBarAndFragment()
        setupViews()
    }

    open fun setupToolbar() {}

    open fun setupActionBarAndFragment() {}

    open fun setupViews() {}
}
