package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import kotlin.jvm.internal.Ref

/** The holder of a video restaurant card: the card the renderer took or built, bound with its row. */
class EditionKycSnippetClickListener(cardRef: Ref.ObjectRef<V2ResCardVideoView?>) :
    BaseViewHolder<ZV2ResCardVideoData11>(requireNotNull(cardRef.element))
