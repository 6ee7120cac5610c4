package com.ads.sdk;

import com.googlecode.mp4parser.DataSource;

import java.io.IOException;

/**
 * Mp4File uses BoxParserImpl when no parser is given.
 */
public interface BoxParser {
    /**
     * Parses a box from the given source
     *
     * @param dataSource The source to parse the box from
     * @param parent     the parent of this box
     * @return the parsed box
     * @throws IOException something has gone wrong
     */
    Box parseBox(DataSource dataSource, ContainerBox parent) throws IOException;
}
