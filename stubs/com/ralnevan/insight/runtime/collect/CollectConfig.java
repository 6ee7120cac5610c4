package com.ralnevan.insight.runtime.collect;

/**
 * Stand-in for the "insight" crash SDK's collect settings (not served), which its collectors take
 * at construction; none of its members is called in the tree.
 */
public class CollectConfig {
}
