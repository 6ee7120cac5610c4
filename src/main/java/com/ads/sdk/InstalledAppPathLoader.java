package com.ads.sdk;

import android.content.Context;

import com.ads.sdk.StorageVolumeUtils.VolumeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The installed apps' own folders on a volume, one of the four path sources of a junk scan: a
 * top-level folder named after a package (found in the volume's root listing) and the package's
 * Android/data folder, each a record that names its package.
 */
public class InstalledAppPathLoader {

    public static List<PathRecord> loadPaths(Context context, VolumeInfo volume, List<String> packageNames, String[] names) {
        List<PathRecord> records = new ArrayList<PathRecord>();
        if (volume == null || volume.path == null || packageNames == null) {
            return records;
        }
        Set<String> rootNames = names == null ? new HashSet<String>() : new HashSet<String>(Arrays.asList(names));
        for (String packageName : packageNames) {
            if (packageName == null || packageName.isEmpty()) {
                continue;
            }
            if (rootNames.contains(packageName)) {
                records.add(record(volume, packageName, packageName));
            }
            String dataDir = "Android/data/" + packageName;
            if (new File(volume.path, dataDir).isDirectory()) {
                records.add(record(volume, dataDir, packageName));
            }
        }
        return records;
    }

    private static PathRecord record(VolumeInfo volume, String relativePath, String packageName) {
        PathRecord record = new PathRecord();
        record.dir = relativePath;
        record.relativePath = relativePath;
        record.path = PathUtils.addTrailingSlash(PathUtils.addTrailingSlash(volume.path) + relativePath);
        record.pkgs = packageName;
        record.pkgSet = new TreeSet<String>();
        record.pkgSet.add(packageName);
        return record;
    }
}
