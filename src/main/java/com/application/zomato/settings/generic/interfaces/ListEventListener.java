package com.application.zomato.settings.generic.interfaces;

/**
 * What a list screen hands to its adapter for row events. The adapter casts it to the narrower
 * listener each row type needs (ListItemClickListener, EditTextListener, ChecklistListener).
 */
public interface ListEventListener {
}
