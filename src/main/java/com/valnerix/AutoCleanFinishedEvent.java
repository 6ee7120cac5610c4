package com.valnerix;

/**
 * EventBus event that AutoCleanManager posts on the UI thread once an automatic clean has stored
 * its records.
 */
public class AutoCleanFinishedEvent {
}
