package com.vivo.push.c;

import com.vivo.push.o_2;

/**
 * Stand-in for the base of vivo push's command pieces (not served; short build name y): a piece is
 * made for one command and handles it in a(command).
 */
public abstract class y {
    protected final o_2 command;

    y(o_2 command) {
        this.command = command;
    }

    protected abstract void a(o_2 command);
}
