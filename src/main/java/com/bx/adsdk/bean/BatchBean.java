package com.bx.adsdk.bean;

/**
 * One entry of a batch exposure report; its fields become the keys of the reported map.
 */
public class BatchBean {
    public String placeId;
    public String placeMaterialId;
    public String materialId;
}
