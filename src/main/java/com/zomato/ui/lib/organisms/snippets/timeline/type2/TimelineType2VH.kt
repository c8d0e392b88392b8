package com.zomato.ui.lib.organisms.snippets.timeline.type2

/** The timeline (type 2) view, under the package the snippet click listeners use. */
typealias TimelineType2VH = com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.TimelineType2VH
