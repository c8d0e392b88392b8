package com.library.zomato.ordering.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calvizo.calvizoCommonsKit.utils.extensions.FragmentStackMethod

/** The colour the theme gives attribute [attr], or 0 when the theme does not set it. */
fun getColorFromAttr(attr: Int, context: Context?): Int = ThemeUtils.getColorFromAttr(attr, context)

fun getThemeColor(attr: Int, context: Context?): Int = ThemeUtils.getThemeColor(attr, context)

/** Gives the view a filled oval background of [color]. */
fun View.setOvalBackgroundColor(color: Int) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
}

/**
 * Shows [fragment] in the container [containerViewId], added over or replacing what is there; with
 * [addToStack] the back button returns to the previous state.
 */
fun FragmentManager.commitFragment(
    fragment: Fragment,
    containerViewId: Int,
    fragmentStackMethod: FragmentStackMethod = FragmentStackMethod.REPLACE,
    addToStack: Boolean = false
) {
    val transaction = beginTransaction()
    when (fragmentStackMethod) {
        FragmentStackMethod.ADD -> transaction.add(containerViewId, fragment)
        FragmentStackMethod.REPLACE -> transaction.replace(containerViewId, fragment)
    }
    if (addToStack) transaction.addToBackStack(fragment.javaClass.name)
    transaction.commit()
}
