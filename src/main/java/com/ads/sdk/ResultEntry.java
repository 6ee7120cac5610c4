package com.ads.sdk;

import com.miletix.filesgo.ui.result.ResultCard;

/**
 * Pairs a result card with an integer type.
 */
public class ResultEntry {
    public ResultCard card;
    public int type;
}
