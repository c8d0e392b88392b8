/*
 * Makes BaseStackLayout available in this package with the three standard view constructors and
 * adds no behavior of its own.
 */
package com.zomato.ui.lib.organisms.stacks

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.organisms.stacks.BaseStackLayout

class StackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseStackLayout(context, attrs, defStyleAttr)
