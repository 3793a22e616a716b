/*
 * Pairs a zip archive file with its own fixed-size copy of the listed content files.
 */
package com.norvefen.cgm.data.model.local;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ZipFile {
    public File zipFile;
    public List<File> zipContent;

    public ZipFile(File zipFile, List<File> fileList) {
        this.zipFile = zipFile;

        // Collections.copy fills this same-sized list, so later changes to fileList do not affect
        // zipContent, and zipContent cannot grow or shrink.
        zipContent = Arrays.asList(new File[fileList.size()]);
        Collections.copy(zipContent, fileList);
    }
}
