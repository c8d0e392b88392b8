/*
 * Shows each menu line from the intent as one plain text row in a RecyclerView built in code.
 */
package com.application.zomato.activities.dailytextmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.baseClasses.BaseActivity

/**
 * A restaurant's text (or daily) menu: the lines of "MENU_LIST_EXTRA", one row each, for the
 * restaurant of "RESTAURANT_ID_EXTRA".
 */
class DailyAndTextMenuActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list and so an empty page.
        val lines = intent?.getStringArrayListExtra("MENU_LIST_EXTRA").orEmpty()
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LineAdapter(lines)
        setContentView(list)
    }

    private class LineAdapter(private val lines: List<String>) : RecyclerView.Adapter<LineAdapter.LineHolder>() {

        class LineHolder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder =
            LineHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

        override fun onBindViewHolder(holder: LineHolder, position: Int) {
            holder.text.text = lines[position]
        }

        /**
         * The row count follows the list given at construction, which never changes afterwards.
         */
        override fun getItemCount(): Int = lines.size
    }
}
