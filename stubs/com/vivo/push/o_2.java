package com.vivo.push;

/**
 * Stand-in for vivo push's command base (not served; the tree names it by its short build name,
 * o_2): one command of the push client.
 */
public class o_2 {
}
