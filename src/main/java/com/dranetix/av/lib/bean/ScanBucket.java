package com.dranetix.av.lib.bean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Groups entries, with names collecting distinct names.
 */
public class ScanBucket {
	public List<AppEntry> children = new ArrayList<>();
	public Set<String> names = new HashSet<>();
}
