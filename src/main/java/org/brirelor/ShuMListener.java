/*
 * Abstract adapter that lets callers pass Listener callbacks into ShuMUtils.
 */
package org.brirelor;

import cn.shuzilm.core.Listener;

public abstract class ShuMListener implements Listener {
}
