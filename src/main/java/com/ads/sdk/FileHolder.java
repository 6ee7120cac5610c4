package com.ads.sdk;

import java.io.File;

/**
 * Mutable box for one File. The field is null until assigned.
 */
public class FileHolder {
    public File file;
}
