package com.miletix.filesgo.ui.main.fragment;

/** Posted on the EventBus when a junk clean has finished. */
public class CleanResultEvent {
}
