package com.zomato.crystal.data

/**
 * The placeholder layouts a crystal page can show while its content loads. [SHIMMER_HOME] is the
 * shimmer of the home order list.
 */
enum class LayoutResources {
    SHIMMER_HOME
}
