package com.ads.sdk;

import java.util.List;

/**
 * How a cache-clean step finds the node it acts on: by a string resource of the settings app
 * (textId), by a view id (viewId, taken at position index among the matches, of class
 * className), or by any of the plain texts; scrollTimes bounds the scrolls of the step's
 * container while the node is not on screen yet.
 */
public class NodeRule {
    public String textId;
    public String viewId;
    public String className;
    public int index;
    public List<String> texts;
    public int scrollTimes;
}
