package com.library.zomato.ordering.data

import java.io.Serializable

/**
 * The membership a "membership" menu item sells. The menu row only carries it along (no field of
 * it is read on the menu), so it holds nothing yet.
 */
class MembershipData : Serializable
