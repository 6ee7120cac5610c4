package com.galmera.locker.sdk;

/**
 * A CardItem with no members of its own.
 */
public class EmptyListener implements CardItem{

}
