/*
 * Wraps a VSearchBar inside a LinearLayout. The init block inflates qd_search_bar and wraps it in
 * a ButtonLayout1Binding. It then reads a click flag and a hint from XML attributes, applies a
 * host-specific background, elevation colours, black icons and a search icon. Most public methods
 * forward straight to the inner VSearchBar. setData stores the item that the XML-enabled click
 * callback later hands to OnSearchBarClickListener, and applies an elevation background and the
 * layout config.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.searchBar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.ButtonLayout1Binding
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * interaction may be passed here or set later with setInteraction; until then a click calls
 * nothing, because of the safe call.
 */
class QdSearchBar @JvmOverloads constructor(
    ctx: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
    private var interaction: OnSearchBarClickListener? = null
) :
    LinearLayout(ctx, attrs, defStyleAttr), DataBindable<QdSearchBarData> {

    private val binding: ButtonLayout1Binding

    /**
     * Registers onClick for the whole bar through the same helper that init uses for the
     * XML-enabled click.
     */
    fun setCompleteSearchBarClickListener(onClick: () -> Unit) {
        EditionKycListObserver.setCompleteClickListener(binding.qdSearchBar, onClick)
    }

    fun setEditTextFocus(isFocused: Boolean) {
        binding.qdSearchBar.setEditTextFocus(isFocused)
    }

    fun setEnableMic(isEnable: Boolean) {
        binding.qdSearchBar.setEnableMic(isEnable)
    }

    fun setHint(hint: String) {
        binding.qdSearchBar.setHint(hint)
    }

    fun setHorizontalPadding(padding: Int) {
        ViewUtils2.setPaddingDefaults(binding.root, l = padding, r = padding)
    }

    fun setIconColor(color: Int) {
        binding.qdSearchBar.setIconColor(color)
    }

    fun setImeOptions(action: Int) {
        binding.qdSearchBar.setImeOptions(action)
    }

    fun setInteraction(interaction: OnSearchBarClickListener) {
        this.interaction = interaction
    }

    fun setMic(onClick: () -> Unit) {
        binding.qdSearchBar.setMic(onClick)
    }

    fun setOnTextChangeListener(listener: VSearchBar.OnTextChangeListener) {
        binding.qdSearchBar.setOnTextChangeListener(listener)
    }

    fun setParentContainerMargin(args: LayoutConfigData) {
        binding.qdSearchBar.setParentContainerMargin(args)
    }

    fun setSelection(index: Int) {
        binding.qdSearchBar.setSelection(index)
    }

    fun setText(text: String) {
        binding.qdSearchBar.setText(text)
    }

    fun getText(): String {
        return binding.qdSearchBar.text
    }

    /** Shows [text] in the search field. */
    fun setSearchText(text: String) {
        setText(text)
    }

    /** Puts the cursor at [position] of the search text, by default after its end. */
    fun setCursorPosition(position: Int = getText().length) {
        // Clamped to 0..text length, so position 10 on a 4-character text selects 4, and -1
        // selects 0.
        setSelection(position.coerceIn(0, getText().length))
    }

    /** The bar's inner binding (its search field is searchBar). */
    val searchBinding: ButtonLayout1Binding
        get() = binding

    fun setupLeftIcon(args: IconData) {
        binding.qdSearchBar.setupLeftIcon(args)
    }

    /**
     * Holds the last non-null item given to setData, or null until then; the click callback passes
     * it as it is.
     */
    var searchBarData: QdSearchBarData? = null

    init {
        val frameLayout =
            LayoutInflater.from(ctx).inflate(R.layout.qd_search_bar, this, false)
        addView(frameLayout)
        // The inflated root must be a ConstraintLayout; it is used for the first two binding
        // arguments.
        val rootLayout = frameLayout as ConstraintLayout
        // constraintLayout holds the VSearchBar child found by id; if it is missing, construction
        // throws with the id's resource name.
        val constraintLayout =
            ViewBindings.findChildViewById(frameLayout, R.id.qd_search_bar) as VSearchBar?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        frameLayout.resources.getResourceName(R.id.qd_search_bar)
                    )
                )
        binding = ButtonLayout1Binding(
            rootLayout,
            rootLayout,
            constraintLayout,
            3
        )

        // Styleable index 0 is the click flag, defaulting to true, and index 1 is the hint. A host
        // config hint is applied after the XML hint, so the config hint wins when both exist.
        context.obtainStyledAttributes(attrs, ChatEventTracker.VSB_STYLEABLE)?.apply {
            val isClickEnable = getBoolean(0, true)

            if (isClickEnable) {
                EditionKycListObserver.setCompleteClickListener(constraintLayout) {
                    interaction?.onSearchBarClicked(searchBarData)
                }
            }

            val hintText = getString(1)
            hintText?.let {
                constraintLayout.setHint(it)
            }

            val hintTextAppConfig = HostAppHelper.config.searchBar?.hint
            hintTextAppConfig?.let {
                constraintLayout.setHint(hintTextAppConfig)
            }

            // Releases the TypedArray; it must come after the last attribute read.
            recycle()
        }

        // Only the Calvizo host gets this background at construction; setData with an elevation
        // applies it for any host.
        if (HostAppHelper.getHostAppType() == HostAppType.CALVIZO) {
            constraintLayout.setSearchBarBackground(
                backgroundColor = AppUtils.getColor(R.color.sushi_white),
                strokeColor = ResourceHelper.getColor(R.color.sushi_grey_200),
                strokeWidth = ResourceHelper.getDimensionPixelSize(R.dimen.dimen_one_point_five),
                cornerRadiusRes = R.dimen.corner_radius,
                layerList = R.dimen.sushi_spacing_micro
            )
        }
        // Runs for every host and sets transparent and grey_600 elevation colours on the
        // vsearch_parent child.
        ViewUtils2.setViewElevation(
            constraintLayout.findViewById<View>(R.id.vsearch_parent),
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )

        constraintLayout.setIconColorRes(R.color.sushi_black)
        constraintLayout.setupLeftIcon(
            IconData(ResourceHelper.getString(R.string.qd_icon_font_search))
        )
        // A default LayoutConfigData goes to the inner bar's container margin. setData's config
        // later applies padding to the root and margins to this view.
        setParentContainerMargin(LayoutConfigData())
    }

    override fun setData(item: QdSearchBarData?) {
        // A null item is ignored, keeping the previous searchBarData and styling.
        if (item == null) return
        searchBarData = item
        // Same background as the Calvizo-only one in init, plus the given elevation; a null
        // elevation leaves the current background in place.
        item.elevation?.let {
            binding.qdSearchBar.setSearchBarBackground(
                backgroundColor = AppUtils.getColor(R.color.sushi_white),
                strokeColor = ResourceHelper.getColor(R.color.sushi_grey_200),
                strokeWidth = ResourceHelper.getDimensionPixelSize(R.dimen.dimen_one_point_five),
                cornerRadiusRes = R.dimen.corner_radius,
                elevation = it,
                layerList = R.dimen.sushi_spacing_micro
            )
        }
        // Padding goes on the binding root and margins on this view; without a config, both keep
        // their current values.
        searchBarData?.layoutConfigData?.let {
            ViewUtils2.applyPaddingFromConfig(binding.root, it)
            ViewUtils2.applyMarginsFromConfig(this, it)
        }
    }

    /**
     * Receives bar taps only when the XML click flag is on; the argument is searchBarData, which
     * may be null.
     */
    interface OnSearchBarClickListener {
        fun onSearchBarClicked(searchBarData: QdSearchBarData?)
    }
}
