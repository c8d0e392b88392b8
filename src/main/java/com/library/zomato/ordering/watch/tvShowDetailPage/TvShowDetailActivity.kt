package com.library.zomato.ordering.watch.tvShowDetailPage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.video.ShareData
import kotlin.math.abs

/**
 * A show's detail page ("watch/binge"): a header image, the show's title and up to three subtitle
 * lines, with a toolbar holding back, the collapsed title and share. String extras of the starting
 * intent are sent as the page's query parameters.
 *
 * While the header scrolls away, the title block fades out; once it is nearly gone the title moves
 * to the toolbar ([hideBottomSheetTitle]) and comes back when scrolled down ([showBottomSheetTitle]).
 */
class TvShowDetailActivity : AppCompatActivity() {

    lateinit var toolbarTitle: ZTextView
    lateinit var bottomSheetTitle: ZTextView
    lateinit var bottomSheetSubtitle1: ZTextView
    lateinit var bottomSheetSubtitle2: ZTextView
    lateinit var bottomSheetSubtitle3: ZTextView
    lateinit var separator: View
    var appBarLayout: AppBarLayout? = null

    /** The app bar's scrolled distance in px, 0 when fully expanded. */
    var scrollOffset: Int = 0

    /** The offset past which the title starts fading; -1 until the app bar has been measured. */
    var maxOffset: Float = -1f

    /** The alpha shared by the title block, 1 while fully shown. */
    var titleAlpha: Float = 1f

    var viewModel: TvShowDetailViewModel? = null

    private var headerImage: ImageView? = null
    private var shareButton: View? = null
    private var isTitleInToolbar = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tv_show_detail)
        toolbarTitle = findViewById(R.id.toolbar_title)
        bottomSheetTitle = findViewById(R.id.bottom_sheet_title)
        bottomSheetSubtitle1 = findViewById(R.id.bottom_sheet_subtitle1)
        bottomSheetSubtitle2 = findViewById(R.id.bottom_sheet_subtitle2)
        bottomSheetSubtitle3 = findViewById(R.id.bottom_sheet_subtitle3)
        separator = findViewById(R.id.separator)
        appBarLayout = findViewById(R.id.app_bar_layout)
        headerImage = findViewById(R.id.header_image)
        shareButton = findViewById(R.id.share_button)
        findViewById<View>(R.id.back_button)?.setOnClickListener { finish() }
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            onAppBarOffsetChanged(offset)
        })

        val params = HashMap<String, String>()
        intent?.extras?.let { extras ->
            for (key in extras.keySet()) {
                (extras.get(key) as? String)?.let { params[key] = it }
            }
        }
        val repository = TvShowDetailRepository(
            RetrofitHelper.createService(TvShowDetailApi::class.java, "Zomato"),
            params
        )
        val model = ViewModelProvider(this, Factory(repository))[TvShowDetailViewModel::class.java]
        viewModel = model
        model.listener = object : TvShowDetailViewModel.PageListener {
            override fun onRetryClicked() = repository.fetchData()
        }
        repository.fetchLiveData.observe(this, Observer { onPageResource(it) })
        if (savedInstanceState == null || repository.fetchLiveData.value == null) {
            repository.fetchData()
        }
    }

    private fun onPageResource(resource: Resource<TvShowDetailPageData>?) {
        if (resource?.status != Resource.Status.SUCCESS) return
        val data = resource.data ?: return
        ViewUtils2.loadImageDefaults(headerImage, data.headerData?.headerImageData)
        val shareData = data.headerData?.headerShareData
        shareButton?.visibility = if (shareData != null) View.VISIBLE else View.GONE
        shareButton?.setOnClickListener { shareData?.let { handleShareClick(this, it) } }

        val title = ZTextData.create(25, data.snippetData?.title)
        ViewUtils2.setZTextData(toolbarTitle, title)
        ViewUtils2.setZTextData(bottomSheetTitle, title)
        val header = data.bottomSheetData?.header
        ViewUtils2.applyZTextDataDefaults(bottomSheetSubtitle1, ZTextData.create(13, header?.subtitle1))
        ViewUtils2.applyZTextDataDefaults(bottomSheetSubtitle2, ZTextData.create(13, header?.subtitle2))
        ViewUtils2.applyZTextDataDefaults(bottomSheetSubtitle3, ZTextData.create(13, header?.subtitle3))
    }

    /**
     * Past 90% of the scroll range the title block fades, and under 0.1 alpha the title moves to
     * the toolbar. For a range of 1000, an offset of 910 gives (1000 - 1183) / 900, so it is hidden.
     */
    private fun onAppBarOffsetChanged(offset: Int) {
        val range = appBarLayout?.totalScrollRange ?: return
        scrollOffset = abs(offset)
        if (maxOffset == -1f) maxOffset = range * 0.9f
        titleAlpha = if (scrollOffset > maxOffset) (range - 1.3f * scrollOffset) / maxOffset else 1f
        if (titleAlpha < 0.1f) hideBottomSheetTitle() else showBottomSheetTitle()
        bottomSheetTitle.alpha = titleAlpha
        bottomSheetSubtitle1.alpha = titleAlpha
        bottomSheetSubtitle2.alpha = titleAlpha
        bottomSheetSubtitle3.alpha = titleAlpha
        separator.alpha = titleAlpha
    }

    /** Shows the title in the toolbar once the title block has scrolled away. */
    fun hideBottomSheetTitle() {
        if (isTitleInToolbar) return
        isTitleInToolbar = true
        toolbarTitle.animate().alpha(1f).setDuration(TITLE_ANIMATION_MS).start()
    }

    /** Takes the title out of the toolbar again when the title block is back in view. */
    fun showBottomSheetTitle() {
        if (!isTitleInToolbar) return
        isTitleInToolbar = false
        toolbarTitle.animate().alpha(0f).setDuration(TITLE_ANIMATION_MS).start()
    }

    private class Factory(private val repository: TvShowDetailRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TvShowDetailViewModel(repository) as T
    }

    companion object {
        private const val TITLE_ANIMATION_MS = 200L

        /**
         * Opens the system share sheet with the show's text and link, one per line; [shareData]'s
         * title heads the chooser.
         */
        @JvmStatic
        fun handleShareClick(activity: TvShowDetailActivity, shareData: ShareData) {
            val text = listOfNotNull(shareData.sharableText, shareData.url)
                .filter { it.isNotEmpty() }
                .joinToString("\n")
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
                shareData.title?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            }
            activity.startActivity(Intent.createChooser(intent, shareData.title))
        }
    }
}
