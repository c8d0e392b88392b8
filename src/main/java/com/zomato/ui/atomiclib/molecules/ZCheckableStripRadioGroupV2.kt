package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/** A radio group whose children are checkable strips, one of which may be checked. */
open class ZCheckableStripRadioGroupV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs)
