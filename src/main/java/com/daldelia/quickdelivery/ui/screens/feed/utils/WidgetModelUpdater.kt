package com.daldelia.quickdelivery.ui.screens.feed.utils

import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * An updated widget of the feed ([model]): it takes the place of the feed's widget with the same
 * widget id (its tracking widget_meta id), and the feed is published again with it. A null model, a
 * widget without id, or one the feed does not hold changes nothing.
 */
class WidgetModelUpdater(private val model: WidgetModel<*>?) {

    @Suppress("UNCHECKED_CAST")
    fun applyTo(feedData: MutableLiveData<FeedResponse?>) {
        val updated = model as? WidgetModel<BaseWidgetData> ?: return
        val id = updated.tracking?.widgetMeta?.id ?: return
        val feed = feedData.value ?: return
        val objects = feed.objects ?: return
        val index = objects.indexOfFirst { it.tracking?.widgetMeta?.id == id }
        if (index < 0) return
        val newObjects = objects.toMutableList().apply { set(index, updated) }
        feedData.value = feed.copy(objects = newObjects)
    }
}
