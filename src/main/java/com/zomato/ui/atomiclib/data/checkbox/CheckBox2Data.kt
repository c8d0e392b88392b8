package com.zomato.ui.atomiclib.data.checkbox

/** A checkbox of a form; the same type as [CheckBoxData]. */
typealias CheckBox2Data = CheckBoxData
