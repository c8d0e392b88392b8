package com.library.zomato.ordering.menucart.views

/**
 * A host activity that closes the cart pages itself; the cart fragments keep it when their
 * activity is one.
 */
interface CloseCartFragmentActions
