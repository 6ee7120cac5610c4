package com.galmera.locker.sdk;

/** The lock-screen card state that offers a junk clean. */
public class RubbishStatusBean implements CardItem {
}
