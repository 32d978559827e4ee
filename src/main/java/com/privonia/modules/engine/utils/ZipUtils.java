/*
 * Extracts a zip stream into a folder, refusing any entry whose resolved path would lie outside
 * that folder. It creates directories as needed.
 */
package com.privonia.modules.engine.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a package (zip / wgt) into a folder; entries may not leave it.
 */
public class ZipUtils {

    public static void unzip(InputStream in, File dir) throws IOException {
        dir.mkdirs();
        // The trailing separator stops a sibling such as "app2" from passing the prefix test for
        // "app".
        String root = dir.getCanonicalPath() + File.separator;
        // Closing the zip stream also closes the given input stream.
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry e;
            byte[] buf = new byte[8192];
            while ((e = zip.getNextEntry()) != null) {
                File out = new File(dir, e.getName());
                // Canonical paths resolve ".." and symlinks, so an entry like "../x" lands outside
                // root. That entry throws and ends the whole unzip, and entries written before it
                // remain.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad entry " + e.getName());
                }
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made here because archives may list files without separate
                // directory entries.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // read returns -1 at the end of the current entry, not the whole archive, so
                    // each file gets only its own bytes.
                    while ((n = zip.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
