package com.application.zomato.pro.membership.domain

/** Where the load of the membership page is: loading, loaded with its data, or failed. */
sealed class MembershipState {
    object Loading : MembershipState()
    class Loaded(val data: MembershipData?) : MembershipState()
    class Failed(val message: String?) : MembershipState()
}
