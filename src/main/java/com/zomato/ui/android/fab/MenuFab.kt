package com.zomato.ui.android.fab

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.io.Serializable

/**
 * The menu's floating button. A tap opens a list of the menu's categories (with their item
 * counts and sub-categories) over a dimmed page; picking one tells the [MenuFabListener] and
 * closes the list. The button can carry a tooltip ([ToolTipConfigData]).
 */
open class MenuFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Hears the category picked from the list and the list opening and closing. */
    interface MenuFabListener {
        fun onFabItemSelected(data: FabListData?, position: Int)

        fun onFabStateChanged(isExpanded: Boolean) {}
    }

    /** A category of the list: its name, item count, and sub-categories. */
    data class FabListData @JvmOverloads constructor(
        val name: String?,
        val count: String?,
        val highlightId: String?,
        val isFavourite: Boolean? = false,
        val subList: List<FabListData>? = null,
        val categoryId: String? = null,
        val belongsTo: String? = null,
        val parentMenuId: String? = null
    ) : Serializable {
        /** The entry's title: its [name]. */
        val title: String?
            get() = name

        /** The entry's subtitle: its item [count]. */
        val subTitle: String?
            get() = count

        /** The id of the menu section the entry scrolls to (its [highlightId]). */
        val menuId: String?
            get() = highlightId
    }

    /** Shows the button's tooltip. */
    interface TooltipController {
        fun showTooltip(config: ToolTipConfigData?)
    }

    /** Shows the button's tooltip (the tooltip container's own call). */
    interface ToolTipController {
        fun showToolTip(config: ToolTipConfigData?)
    }

    /** Handles a tap on the tooltip. */
    interface ToolTipHandler {
        fun handleToolTipClick(config: ToolTipConfigData?)
    }

    /** Hears the colour the button's area takes while its tooltip shows. */
    interface ColorListener {
        fun onBackgroundColorChanged(color: Int)
    }

    private val density = resources.displayMetrics.density
    private var listener: MenuFabListener? = null
    private var items: List<FabListData> = emptyList()
    private var selectedId: String? = null
    private var position: Int = 0

    /** The open category list, or null while it is closed. */
    var menuPopup: MenuPopup? = null
        private set

    /** The button itself. */
    var currentHolder: FabViewHolder? = FabViewHolder()
        private set

    init {
        currentHolder?.let { addView(it.root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravityFor(position))) }
    }

    private fun gravityFor(position: Int): Int =
        Gravity.BOTTOM or (if (position == 1) Gravity.START else Gravity.END)

    fun setupView(listener: MenuFabListener?) {
        this.listener = listener
    }

    /** 0 puts the button at the end of the screen, 1 at the start. */
    fun setPosition(position: Int) {
        this.position = position
        currentHolder?.root?.let { root ->
            (root.layoutParams as? LayoutParams)?.let {
                it.gravity = gravityFor(position)
                root.layoutParams = it
            }
        }
    }

    fun setData(list: List<FabListData>?) {
        items = list.orEmpty()
    }

    /** Marks the category with [menuId] as the one on screen. */
    fun selectMenu(menuId: String?) {
        selectedId = menuId
    }

    fun setMenuFabButtonData(data: MenuFabButtonData?) {
        val holder = currentHolder ?: return
        holder.buttonData = data
        data?.title?.text?.let { holder.fabLabel.text = it }
        ViewUtils2.getColorFromData(context, data?.bgColor)?.let { holder.setButtonColor(it) }
    }

    private fun openList() {
        if (menuPopup != null || items.isEmpty()) return
        val popup = MenuPopup()
        menuPopup = popup
        addView(popup.popupContainer, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        currentHolder?.updateState(true)
        listener?.onFabStateChanged(true)
    }

    /** The open list of categories over a dimmed page; a tap outside closes it. */
    inner class MenuPopup {
        val popupContainer: FrameLayout = FrameLayout(context).apply {
            setBackgroundColor(Color.argb(0x99, 0, 0, 0))
            setOnClickListener { dismiss(null) }
        }

        /** The open category list's view. */
        val menuView: View

        init {
            val list = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                val padding = (16 * density).toInt()
                setPadding(padding, padding, padding, padding)
                background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    cornerRadius = 12 * density
                }
            }
            // The list config's header (title and subtitle) goes above the rows.
            currentHolder?.listHeader?.let { header ->
                (header.parent as? ViewGroup)?.removeView(header)
                list.addView(header)
            }
            var index = 0
            fun addRow(data: FabListData, indent: Int) {
                val rowPosition = index++
                list.addView(LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    setPadding(indent, (8 * density).toInt(), 0, (8 * density).toInt())
                    addView(TextView(context).apply {
                        text = data.name
                        if (data.menuId != null && data.menuId == selectedId) setTypeface(typeface, android.graphics.Typeface.BOLD)
                    }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    addView(TextView(context).apply { text = data.count })
                    setOnClickListener {
                        dismiss(null)
                        listener?.onFabItemSelected(data, rowPosition)
                    }
                })
                data.subList?.forEach { addRow(it, indent + (16 * density).toInt()) }
            }
            items.forEach { addRow(it, 0) }
            val scroll = ScrollView(context).apply { addView(list) }
            menuView = scroll
            val margin = (24 * density).toInt()
            popupContainer.addView(scroll, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
                setMargins(margin, margin, margin, margin * 3)
            })
        }

        /** Closes the list; [data] is the category picked, if any. */
        fun dismiss(data: FabListData?) {
            removeView(popupContainer)
            menuPopup = null
            currentHolder?.updateState(false)
            listener?.onFabStateChanged(false)
        }
    }

    /** The button, its label, and its tooltip. */
    inner class FabViewHolder : TooltipController, ToolTipController, ToolTipHandler {
        val root: LinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.END
        }
        val tooltipContainer: LinearLayout? = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
        }
        val tooltipView: View? = tooltipContainer
        val tooltipTitle: ZTextView? = ZTextView(context)
        val tooltipSubtitle: ZTextView? = ZTextView(context)
        val tooltipButton: ZButton? = ZButton(context)
        val fabButton: LinearLayout = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            val padding = (12 * density).toInt()
            setPadding(padding * 2, padding, padding * 2, padding)
        }
        val fabLabel: TextView = TextView(context).apply {
            text = "MENU"
            setTextColor(Color.WHITE)
        }

        /** The header over the open list: the list config's title and subtitle; hidden without them. */
        val titleView: ZTextView? = ZTextView(context)
        val subtitleView: ZTextView? = ZTextView(context)
        val listHeader: LinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            addView(titleView)
            addView(subtitleView)
        }

        /** A dimmed layer behind the open list; tapping it closes the list. */
        val overlayView: View = View(context)

        var isExpanded: Boolean = false
        var buttonData: MenuFabButtonData? = null
        var backgroundColor: Int = Color.TRANSPARENT
        var colorListener: ColorListener? = null

        val collapseClickListener = View.OnClickListener { menuPopup?.dismiss(null) }
        private val expandClickListener = View.OnClickListener { openList() }

        init {
            tooltipContainer?.addView(tooltipTitle)
            tooltipContainer?.addView(tooltipSubtitle)
            tooltipContainer?.addView(tooltipButton)
            fabButton.addView(fabLabel)
            setButtonColor(Color.BLACK)
            fabButton.setOnClickListener(expandClickListener)
            root.addView(tooltipContainer)
            root.addView(fabButton)
        }

        fun setButtonColor(color: Int) {
            fabButton.background = GradientDrawable().apply {
                setColor(color)
                cornerRadius = 24 * density
            }
        }

        /** Switches the button between opening and closing the list. */
        fun updateState(expanded: Boolean) {
            isExpanded = expanded
            fabButton.setOnClickListener(if (expanded) collapseClickListener else expandClickListener)
            if (expanded) tooltipContainer?.visibility = View.GONE
        }

        /** Fades the list in ([show]) or out, then runs [onEnd]. */
        fun animateList(show: Boolean, onEnd: Runnable?) {
            val container = menuPopup?.popupContainer
            if (container == null) {
                onEnd?.run()
                return
            }
            container.alpha = if (show) 0f else 1f
            container.animate().alpha(if (show) 1f else 0f).setDuration(200).withEndAction { onEnd?.run() }.start()
        }

        override fun showTooltip(config: ToolTipConfigData?) {
            if (config == null) {
                tooltipContainer?.visibility = View.GONE
                return
            }
            tooltipTitle?.text = config.titleData?.text
            tooltipSubtitle?.text = config.subtitle1Data?.text
            tooltipButton?.text = config.buttonData?.text
            tooltipContainer?.visibility = View.VISIBLE
        }

        override fun showToolTip(config: ToolTipConfigData?) = showTooltip(config)

        /** A tap on the tooltip hides it and opens the list. */
        override fun handleToolTipClick(config: ToolTipConfigData?) {
            tooltipContainer?.visibility = View.GONE
            openList()
        }
    }
}
