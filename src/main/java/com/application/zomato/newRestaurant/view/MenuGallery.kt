/*
 * Pages through a fixed list of image urls full screen. onCreate reads the urls and the start
 * position from the launching intent. It hands the urls to a private RecyclerView adapter that
 * ViewPager2 pages through, then jumps to the start page. Each page is a plain ImageView that
 * ZImageLoader fills when the page is bound.
 */
package com.application.zomato.newRestaurant.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.zimageloader.ZImageLoader

/**
 * The restaurant's menu pages, one image a page, swiped through full screen: the image urls come
 * in the "photos" extra and the first page shown is "position".
 */
class MenuGallery : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty list, so the pager shows no pages rather than failing.
        val photos = intent?.getStringArrayExtra("photos").orEmpty().toList()
        val pager = ViewPager2(this)
        pager.adapter = PageAdapter(photos)
        setContentView(pager)
        val position = intent?.getIntExtra("position", 0) ?: 0
        // An out-of-range position, e.g. 5 with 3 photos, is ignored and the pager stays on page
        // 0; false skips the smooth scroll.
        if (position in photos.indices) pager.setCurrentItem(position, false)
    }

    private class PageAdapter(private val photos: List<String>) : RecyclerView.Adapter<PageAdapter.PageHolder>() {

        class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val imageView = ImageView(parent.context)
            /**
             * ViewPager2 requires its page views to fill it, hence MATCH_PARENT both ways.
             */
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            return PageHolder(imageView)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            ZImageLoader.loadImage(photos[position], holder.imageView)
        }

        override fun getItemCount(): Int = photos.size
    }
}
