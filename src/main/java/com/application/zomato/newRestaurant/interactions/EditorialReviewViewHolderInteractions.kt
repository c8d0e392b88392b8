/*
 * Merges forty-four callback interfaces from snippets, view holders and renderers into one type. A
 * single object can then be passed wherever any one of them is expected. The interface declares no
 * members of its own. An implementing class must supply every abstract member of all the
 * supertypes, including onActionItemClicked from ActionItemClickListener. A Kotlin interface can
 * only extend interfaces, so every entry in the list is an interface, and the list can be edited
 * freely without touching a class hierarchy.
 */
package com.application.zomato.newRestaurant.interactions

import com.application.zomato.newRestaurant.listeners.RestaurantSnippetListener
import com.application.zomato.newRestaurant.viewholders.ActionCardViewHolder
import com.application.zomato.newRestaurant.viewholders.PostKeyViewHolder
import com.application.zomato.newRestaurant.viewholders.ResEventItemVH
import com.application.zomato.newRestaurant.viewholders.ResItemViewHolder
import com.application.zomato.newRestaurant.viewholders.RestaurantViewHolderInteraction
import com.application.zomato.newRestaurant.viewmodel.ResSnippetViewModel
import com.application.zomato.newRestaurant.viewrenderers.ViewRendererInteraction
import com.library.zomato.ordering.restaurant.viewholder.CoreFeaturesViewHolder
import com.library.zomato.ordering.restaurant.viewholder.InfoCoreFeaturesViewHolder
import com.zomato.ui.atomiclib.utils.rv.RvItemInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagType3ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextType22Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextType33Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextType4Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextType42Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextType5Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextType8Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextType9Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.V2ImageTextType27ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.ImageTextV2Type1Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextType10Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextType23Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextType30Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type43.ZV2ImageTextSnippetType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextType51Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.V2ImageTextType52Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextType70ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextType15Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type28.V3Type28ViewHolder
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ViewHolder
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3ViewHolder
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4ViewHolder
import com.zomato.ui.lib.organisms.snippets.interactions.BaseSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.CommonSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.GenericSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultiLineTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2ViewHolder
import com.zomato.ui.lib.organisms.snippets.textbutton.type5.TextButtonSnippetType5View
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoViewRenderer
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetView
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextViewHolder

/**
 * Adding a supertype forces every implementing class to implement that supertype's abstract
 * members or fail to compile. Removing a supertype stops this type from being accepted where that
 * interface is required. When two supertypes declare a member with the same signature, one
 * override in the implementer serves both. If more than one supertype gives that member a default
 * body, Kotlin makes the implementer override it explicitly. Members that share a name but differ
 * in parameter types remain separate overloads.
 */
interface EditorialReviewViewHolderInteractions :
        RestaurantSnippetListener,
        RvItemInteraction,
        BaseSnippetInteraction,
        ImageTextType5Interaction,
        ImageTextType4Interaction,
        ImageTextType8Interaction,
        ImageTextType42Interaction,
        VideoSnippetView.Interaction,
        ImageTextType33Interaction,
        ZV2ImageTextSnippetType43.Interaction,
        VideoViewRenderer.Interaction,
        TextViewHolder.TextClickListener,
        CommonSnippetInteraction,
        ZImageTextSnippetType13.Interaction,
        ResEventItemVH.EventItemInteraction,
        TextButtonSnippetType5View.Interaction,
        InfoCoreFeaturesViewHolder.Interaction,
        CoreFeaturesViewHolder.Interaction,
        ActionCardViewHolder.ActionCardCallback,
        ActionItemClickListener,
        ImageTextV2Type1Interaction,
        ResSnippetViewModel.Interaction,
        PostKeyViewHolder.RestaurantAdapterInteraction,
        TagType3ViewHolder.TagType3Listener,
        ResItemViewHolder.Interaction,
        ImageTextType22Interaction,
        V2ImageTextType10Listener,
        GenericSnippetInteraction,
        RestaurantViewHolderInteraction,
        V2ImageTextType30Listener,
        V2ImageTextType23Listener,
        InfoRailType3ViewHolder.InfoRailType3Callback,
        ViewRendererInteraction,
        V3Type28ViewHolder.V3Type28Listener,
        V2ImageTextType51Listener,
        V2ImageTextType52Listener,
        V2ImageTextType27ViewHolder.Interaction,
        V2ImageTextType70ViewHolder.Interaction,
        ImageTextType9Interaction,
        MultiLineTextSnippetType5.Interaction,
        InfoRailType10ViewHolder.Interaction,
        InfoRailType4ViewHolder.InfoRailType4Interaction,
        TabularSnippetType2ViewHolder.Interaction,
        V3ImageTextType15Listener
