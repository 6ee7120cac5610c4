package com.sdk.plus.http;

import java.text.ParseException;

public interface ResultParser {
    void parse(Object obj) throws ParseException;
}
