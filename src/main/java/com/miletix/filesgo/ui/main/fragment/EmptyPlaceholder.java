package com.miletix.filesgo.ui.main.fragment;

/**
 * Holds no fields or methods, so any reference to it carries no state.
 */
public class EmptyPlaceholder
{}
