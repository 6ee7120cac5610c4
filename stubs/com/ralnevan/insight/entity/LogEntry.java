package com.ralnevan.insight.entity;

/**
 * Stand-in for the "insight" crash SDK's log entry (not served): the entry a collector fills,
 * holding its header.
 */
public class LogEntry {
    private Header header;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }
}
