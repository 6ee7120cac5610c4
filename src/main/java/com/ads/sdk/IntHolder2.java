package com.ads.sdk;

/**
 * Mutable holder for one int. Anyone holding it can change value.
 */
public class IntHolder2 {

    public int value;

    public IntHolder2(int value){
        this.value = value;
    }

}
