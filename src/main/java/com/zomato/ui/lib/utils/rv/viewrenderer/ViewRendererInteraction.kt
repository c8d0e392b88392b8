package com.zomato.ui.lib.utils.rv.viewrenderer

/**
 * Marks the handler a screen gives its view renderers: one object that hears the taps of every
 * kind of row the screen shows, through the interactions of those rows it also implements.
 */
interface ViewRendererInteraction
