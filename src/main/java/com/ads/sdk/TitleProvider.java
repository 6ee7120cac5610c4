package com.ads.sdk;

/**
 * 可以给出标题的提供者。
 */
public interface TitleProvider {
    /**
     * 获取标题。
     *
     * @return 标题
     */
    CharSequence getLabel();
}
