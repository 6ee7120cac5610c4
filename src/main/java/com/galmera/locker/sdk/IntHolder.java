package com.galmera.locker.sdk;

public class IntHolder implements CardItem {

    public int value;
    public IntHolder(int val) {
        value = val;
    }

}
