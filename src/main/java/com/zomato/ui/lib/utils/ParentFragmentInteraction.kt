package com.zomato.ui.lib.utils

/** Marks a parent fragment that a child page may hand its interactions to. */
interface ParentFragmentInteraction
