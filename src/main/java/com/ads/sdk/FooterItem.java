package com.ads.sdk;

/** The trailing "more" cell of the video card strip. */
public class FooterItem {
}
