package com.dranetix.av.lib.bean;

/**
 * The marker queued after the last item of a scan: the consumer finishes when it takes it.
 */
public class CheckItemEnd extends CheckItem {
}
