package com.zomato.ui.android.simpleRvActivity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * A screen that is one list: the subclass's model ([createViewModel], a [GenericRvPresenter])
 * sets up the list, and its overlay (loading, error with retry) is drawn over it.
 */
abstract class GenericRvActivity : BaseAppCompatActivity() {

    var viewModel: ViewModel? = null
        private set

    lateinit var recyclerView: RecyclerView
        private set

    private lateinit var overlay: BaseNitroOverlay<NitroOverlayData>

    abstract fun createViewModel(bundle: Bundle?): ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        recyclerView = RecyclerView(this)
        overlay = BaseNitroOverlay(this)
        root.addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(root)
        val model = createViewModel(savedInstanceState)
        viewModel = model
        (model as? GenericRvPresenter)?.let { presenter ->
            presenter.setupRecyclerView(recyclerView)
            presenter.overlayLD.observe(this) { overlay.setItem(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel?.onResume()
    }

    override fun onDestroy() {
        viewModel?.onDestroy()
        super.onDestroy()
    }
}
