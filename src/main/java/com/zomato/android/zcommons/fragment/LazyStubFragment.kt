package com.zomato.android.zcommons.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import com.zomato.android.zcommons.baseClasses.BaseFragment

/**
 * A fragment whose layout ([getLayoutResourceId]) sits in a ViewStub and is inflated once the fragment's view
 * exists; [onViewInflated] then gets the inflated view. Hosts call [onFragmentShown] when they show it.
 */
abstract class LazyStubFragment : BaseFragment() {

    private var inflatedView: View? = null

    abstract fun getLayoutResourceId(): Int

    /** Called once the stub's layout is inflated. */
    open fun onViewInflated(view: View, savedInstanceState: Bundle?) {}

    /** Called when the fragment is shown to the user. */
    open fun onFragmentShown() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = FrameLayout(inflater.context)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val stub = ViewStub(inflater.context)
        stub.layoutResource = getLayoutResourceId()
        root.addView(stub, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stub = (view as? ViewGroup)?.getChildAt(0) as? ViewStub ?: return
        val inflated = stub.inflate()
        inflatedView = inflated
        onViewInflated(inflated, savedInstanceState)
    }

    override fun onDestroyView() {
        inflatedView = null
        super.onDestroyView()
    }
}
