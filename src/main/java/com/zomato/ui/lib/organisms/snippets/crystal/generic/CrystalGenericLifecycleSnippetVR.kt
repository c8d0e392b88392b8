package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.utils.rv.viewrenderer.BaseSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowData

/** Renders [Data] rows: a generic order tracking snippet bound to the page lifecycle: image, title and subtitle. The row plays no audio itself, so it does not use [seekBarListener] or [lifecycleOwner]; they keep the callers' constructor shape. */
class CrystalGenericLifecycleSnippetVR(
    listener: SnippetRowClickListener? = null,
    @Suppress("UNUSED_PARAMETER") seekBarListener: SeekBar.OnSeekBarChangeListener? = null,
    @Suppress("UNUSED_PARAMETER") lifecycleOwner: LifecycleOwner? = null
) :
    BaseSnippetVR<CrystalGenericLifecycleSnippetVR.Data>(Data::class.java, listener) {

    data class Data(
        @SerializedName("title") @Expose override val title: TextData? = null,
        @SerializedName("subtitle") @Expose override val subtitle: TextData? = null,
        @SerializedName("image") @Expose override val image: ImageData? = null,
        @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null
    ) : SnippetRowData
}
