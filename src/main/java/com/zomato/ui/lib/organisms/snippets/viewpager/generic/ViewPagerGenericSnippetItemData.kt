package com.zomato.ui.lib.organisms.snippets.viewpager.generic

import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData

/** A page of a generic pager snippet. */
abstract class ViewPagerGenericSnippetItemData : BaseViewPagerItemData()
