/*
 * Declares one parse step that may reject its input by throwing ParseException.
 */
package com.sdk.plus.http;

import java.text.ParseException;

public interface ResultParser {
    void parse(Object result) throws ParseException;
}
