package com.zomato.ui.atomiclib.molecules

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of a list row with a text field (id text_input_field) inside [containerView]. */
open class ZTextInputFieldHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
