package com.calvizo.calvizoCommonsKit.base.gms

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The map area of the order tracking screen: it holds the map and, over it, a recenter button.
 * A tap on the recenter button goes to [mapListener] and hides the button until the map is moved
 * away again; actions the map's own views ask for go to [actionListener].
 */
class CrystalMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Hears actions asked for from inside the map (a map button or marker tap). */
    interface ActionListener {
        fun onAction(actionItemData: ActionItemData)
    }

    /** Hears the map's own controls. */
    interface MapListener {
        fun onRecenterClicked()
    }

    /** The views the map area draws over the map. */
    class Binding(val recenterButton: ImageView)

    var actionListener: ActionListener? = null
    var mapListener: MapListener? = null

    val binding: Binding = Binding(ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_mylocation)
        visibility = View.GONE
    })

    init {
        addView(binding.recenterButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        binding.recenterButton.setOnClickListener {
            mapListener?.onRecenterClicked()
            it.visibility = View.GONE
        }
    }

    /** Passes [actionItemData] on to [actionListener]. */
    fun onAction(actionItemData: ActionItemData) {
        actionListener?.onAction(actionItemData)
    }

    /** Shows the recenter button, once the map has been moved away from the rider. */
    fun showRecenterButton() {
        binding.recenterButton.visibility = View.VISIBLE
    }
}
