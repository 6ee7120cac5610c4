package com.valnerix;

import com.ads.sdk.CountProvider;

/**
 * 列表项
 */
public abstract class BaseCleanItem implements CountProvider {

}
