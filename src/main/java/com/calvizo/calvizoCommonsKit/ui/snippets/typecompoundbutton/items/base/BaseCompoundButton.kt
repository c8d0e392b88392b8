package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.interaction.CompoundButtonInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType

/**
 * A selectable card that shows one [CompoundButtonDataType]. Its selection lives in
 * [baseData]'s isChecked, so a rebound card keeps it; selecting a card tells [interaction].
 */
abstract class BaseCompoundButton @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0,
    val baseData: CompoundButtonDataType? = null,
    val interaction: CompoundButtonInteraction? = null
) : FrameLayout(ctx, set, defStyle) {

    /** The binding of the card's own layout. */
    abstract fun getBinding(): ViewBinding

    /** Shows the data's selection state; subclasses call it once their own views are set up. */
    open fun bindBaseView() {
        isSelected = baseData?.isChecked == true
    }

    /**
     * Flips the selection. A card that becomes selected is reported to [interaction]; a null
     * state counts as unselected, so the first toggle selects.
     */
    open fun toggle() {
        val data = baseData ?: return
        val checked = data.isChecked != true
        data.isChecked = checked
        isSelected = checked
        if (checked) interaction?.onTypeCompoundButtonSelected(data)
    }
}
