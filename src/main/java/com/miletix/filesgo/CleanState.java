package com.miletix.filesgo;

/** The package whose data the app-data cleaner is clearing now, or null when none is. */
public class CleanState {
    public static volatile String currentPackage;
}
