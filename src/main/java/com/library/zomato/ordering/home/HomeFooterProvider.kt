/*
 * Builds the footer for a home list adapter: a full-width ZFooterSnippetType1 view that acts as
 * both the view and its binder, bound to FooterSnippetType2Data that carries the footer logo
 * drawable. The footer is enabled only when the concrete subclass also implements
 * NotificationPrefsHost; subclasses may override that check but cannot replace the view or the
 * data.
 */
package com.library.zomato.ordering.home

import android.content.Context
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.notification.NotificationPrefsHost
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewBinderPair
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.footer.ZFooterSnippetType1

open class HomeFooterProvider : UniversalAdapter.FooterCallback {
    final override fun createFooterView(context: Context): ViewBinderPair<UniversalFooterViewRenderer.FooterData> {
        val footer: ZFooterSnippetType1 = ZFooterSnippetType1(context)
        // -1 and -2 are the Android MATCH_PARENT width and WRAP_CONTENT height constants.
        footer.setLayoutParams(ViewGroup.LayoutParams(-1, -2))
        return ViewBinderPair(footer, footer)
    }

    override fun isFooterEnabled(): Boolean {
        return this is NotificationPrefsHost
    }

    final override fun getFooterData(): UniversalFooterViewRenderer.FooterData {
        return FooterSnippetType2Data(logoResId = R.drawable.zomato_footer_logo)
    }
}
