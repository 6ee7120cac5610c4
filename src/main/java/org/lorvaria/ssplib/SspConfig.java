package org.lorvaria.ssplib;

/**
 * Switches of the SSP ad library: debug turns on its diagnostic logging.
 */
public class SspConfig {
    public static boolean debug;
}
