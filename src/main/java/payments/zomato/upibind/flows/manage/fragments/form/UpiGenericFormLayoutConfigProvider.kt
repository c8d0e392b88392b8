package payments.zomato.upibind.flows.manage.fragments.form

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Gives the UPI form's grid the item at a position, from the form's adapter. */
class UpiGenericFormLayoutConfigProvider(
    private val fragment: UpiGenericFormFragment
) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? = fragment.adapter?.getItemOrNull(position)
}
