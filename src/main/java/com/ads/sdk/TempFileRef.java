package com.ads.sdk;

import java.io.File;

/** A cloud file's download: the file's record and the temporary file it is fetched into. */
public final class TempFileRef {
    public CloudFileResource resource;
    public File tempFile;
}
