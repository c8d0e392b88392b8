package com.zomato.ui.atomiclib.utils.rv.data


/** Marks list data whose row is told when it becomes completely visible on scroll. */
interface CompletelyVisibleScrollListener
