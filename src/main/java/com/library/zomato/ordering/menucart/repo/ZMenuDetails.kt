package com.library.zomato.ordering.menucart.repo

import java.io.Serializable

/**
 * Extra details of one menu item, kept by the menu repository keyed by item id; no caller reads
 * its contents.
 */
class ZMenuDetails : Serializable
