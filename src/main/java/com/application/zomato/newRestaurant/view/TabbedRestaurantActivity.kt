package com.application.zomato.newRestaurant.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.activities.ClickHandler
import com.application.zomato.brandreferral.view.DispatchingClickListener
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaDataHolder
import com.application.zomato.newRestaurant.repository.RestaurantRepository
import com.application.zomato.newRestaurant.viewmodel.ItemResInfoBarViewModel
import com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.android.locationkit.CustomMapFragment
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.lib.data.bottomsheet.behaviour.ViewPagerBottomSheetBehavior
import com.zomato.zdatakit.restaurantModals.BottomSheetType
import eightbitlab.com.blurview.BlurView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A restaurant's page with its sections ([RestaurantFragment]), a shimmer until the page has
 * loaded, the rating block blurred until tapped, and a bottom sheet over a dimmed [overlayView] for
 * secondary content ([showBottomSheet], such as the restaurant's map). Swiping the sheet away or
 * tapping the overlay closes the sheet; a refresh of the restaurant loads the page again.
 */
class TabbedRestaurantActivity : AppCompatActivity() {

    /** The sheet's background: rounded top corners while partly open, square once expanded. */
    enum class BottomSheetDrawableType { ROUNDED, BASIC }

    companion object {
        const val KEY_RES_ID = "res_id"
        const val KEY_RES_NAME = "res_name"
        private const val PAGE_TAG = "restaurant_page"

        @JvmStatic
        fun setBottomSheetDrawable(activity: TabbedRestaurantActivity, type: BottomSheetDrawableType) {
            val sheet = activity.bottomSheet ?: return
            val radius = if (type == BottomSheetDrawableType.ROUNDED) {
                activity.resources.getDimension(R.dimen.sushi_spacing_base)
            } else {
                0f
            }
            sheet.background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
        }
    }

    var viewModel: RestaurantViewModel? = null
        private set

    var resInfoBarViewModel: ItemResInfoBarViewModel? = null
        private set

    var bottomSheetBehavior: ViewPagerBottomSheetBehavior<View>? = null
        private set

    /** The secondary sheet. */
    var bottomSheet: FrameLayout? = null
        private set

    /** Dims the page while the sheet is open; a tap closes the sheet. */
    var overlayView: View? = null
        private set

    /** What the sheet shows now; its fragment goes once the sheet is hidden. */
    var bottomSheetType: BottomSheetType? = null

    /** True from a (re)load until the page's content is in place. */
    val shimmerShowing = AtomicBoolean(true)

    lateinit var resRatingBlurContainerRoot: FrameLayout
        private set

    lateinit var resRatingBlurView: BlurView
        private set

    /** Refreshes asked for while the page was away; each entry is one refresh owed. */
    var pendingEvents: MutableList<Int>? = ArrayList()

    /** Page events counted for tracking. */
    var trackingEvents: MutableList<Int>? = ArrayList()

    private val pageContainerId = R.id.fragment_container
    private val sheetContentId = R.id.container
    private var sheetTitle: ZTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resId = intent?.getIntExtra(KEY_RES_ID, 0) ?: 0
        val pageViewModel = RestaurantViewModel(RestaurantRepository(resId))
        viewModel = pageViewModel
        resInfoBarViewModel = ItemResInfoBarViewModel().apply {
            restaurantData = RestaurantMetaDataHolder(resId, intent?.getStringExtra(KEY_RES_NAME))
        }
        setContentView(buildViews())
        pageViewModel.repository.refreshEvents.observe(this) { loadPage() }
        if (savedInstanceState == null) loadPage()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes asked for while the page was away are made now, once.
        if (pendingEvents?.isNotEmpty() == true) {
            pendingEvents?.clear()
            viewModel?.repository?.refresh()
        }
    }

    private fun buildViews(): View {
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val root = CoordinatorLayout(this)
        root.addView(FrameLayout(this).apply { id = pageContainerId }, CoordinatorLayout.LayoutParams(match, match))
        val shimmer = LinearLayout(this).apply {
            id = R.id.shimmerContainer
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(ShimmerView(context), LinearLayout.LayoutParams(match, match))
        }
        root.addView(shimmer, CoordinatorLayout.LayoutParams(match, match))
        resRatingBlurContainerRoot = FrameLayout(this).apply {
            visibility = View.GONE
            setOnClickListener(ClickHandler(this@TabbedRestaurantActivity, 15))
        }
        resRatingBlurView = BlurView(this)
        resRatingBlurContainerRoot.addView(resRatingBlurView, FrameLayout.LayoutParams(match, match))
        root.addView(resRatingBlurContainerRoot, CoordinatorLayout.LayoutParams(match, wrap))
        overlayView = View(this).apply {
            setBackgroundColor(Color.argb(153, 0, 0, 0))
            visibility = View.GONE
            setOnClickListener(DispatchingClickListener(this@TabbedRestaurantActivity, 14))
        }
        root.addView(overlayView, CoordinatorLayout.LayoutParams(match, match))
        val sheet = FrameLayout(this)
        val title = ZTextView(this).apply {
            val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            setPadding(padding, padding, padding, padding)
        }
        sheetTitle = title
        sheet.addView(title, FrameLayout.LayoutParams(match, wrap, Gravity.TOP))
        sheet.addView(FrameLayout(this).apply { id = sheetContentId }, FrameLayout.LayoutParams(match, match))
        val behavior = ViewPagerBottomSheetBehavior<View>().apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(RestaurantSheetCallback(this@TabbedRestaurantActivity))
        }
        bottomSheetBehavior = behavior
        bottomSheet = sheet
        root.addView(sheet, CoordinatorLayout.LayoutParams(match, match).apply { this.behavior = behavior })
        setBottomSheetDrawable(this, BottomSheetDrawableType.ROUNDED)
        return root
    }

    /** Shows the shimmer and puts a new restaurant page in place; the shimmer goes once it is added. */
    private fun loadPage() {
        shimmerShowing.set(true)
        findViewById<View>(R.id.shimmerContainer)?.visibility = View.VISIBLE
        val page = RestaurantFragment().apply {
            arguments = Bundle().apply { putInt(RestaurantFragment.KEY_RES_ID, viewModel?.resId ?: 0) }
        }
        supportFragmentManager.beginTransaction()
            .replace(pageContainerId, page, PAGE_TAG)
            .runOnCommit(androidx.activity.g(this, 11))
            .commitAllowingStateLoss()
    }

    /** The tag of the sheet fragment of [type]. */
    fun getBottomSheetTag(type: BottomSheetType): String = "restaurant_sheet_" + type.name.lowercase()

    /** Opens the sheet with the content of [type] under [title]. */
    fun showBottomSheet(type: BottomSheetType, title: String?) {
        bottomSheetType = type
        sheetTitle?.text = title
        val content: Fragment = when (type) {
            BottomSheetType.MAP -> CustomMapFragment()
        }
        supportFragmentManager.beginTransaction()
            .replace(sheetContentId, content, getBottomSheetTag(type))
            .commitAllowingStateLoss()
        overlayView?.alpha = 1f
        overlayView?.visibility = View.VISIBLE
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** A tap on the blurred rating block reveals the rating. */
    fun handleClick() {
        resRatingBlurContainerRoot.visibility = View.GONE
    }
}
