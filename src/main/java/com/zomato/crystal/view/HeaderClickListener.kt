package com.zomato.crystal.view

import android.view.View
import com.zomato.crystal.data.HeaderData

/**
 * Click listener of the tracking page's header views. [kind] names the view it is set on (0: the
 * header subtitle); each of them hands [data] to the page's header tap.
 */
class HeaderClickListener(
    val fragment: CrystalFragmentV2,
    val data: HeaderData,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.handleHeaderClick(data)
    }
}
