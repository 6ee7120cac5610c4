package com.ads.sdk;

import java.io.File;

/**
 * A data file that the cloud library fetches (a rule set, a virus database): its name, its URL, the
 * hash the download must have, and how its download stands (FileDownloadTask's states).
 */
public final class CloudFileResource {
    public String name;
    public String url;
    public String fileHash;
    public int status;
    public String filePath;

    /** Where the verified download is kept: by name in the cloud files folder (CloudFiles.getFile). */
    public File targetFile() {
        return new File(CacheFiles.getFilesDirectory(AppContext.getAppContext()), name);
    }
}
