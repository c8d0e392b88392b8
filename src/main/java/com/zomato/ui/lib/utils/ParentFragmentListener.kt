package com.zomato.ui.lib.utils

/** Marks a parent fragment that listens to a child page's state. */
interface ParentFragmentListener
