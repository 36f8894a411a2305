/*
 * Reduces a supplied file name to a single plain path element and joins it onto a parent directory
 * only when the result stays directly inside it. sanitiseBasename returns null for anything that
 * is not one ordinary name, and resolveSafely passes that null through or checks the joined file's
 * canonical parent against the canonical parent directory.
 */
package com.company.product.direct.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class DownloadFilenameUtils {

    private DownloadFilenameUtils() {

    }

    public static String sanitiseBasename(String sourceFilename) {
        if (sourceFilename == null || sourceFilename.isEmpty()) {
            return null;
        }

        // Both separators and NUL are rejected before parsing, on every platform, so "a/b" and
        // "a\\b" fail even where one is not a separator.
        if (
                sourceFilename.indexOf('\0') >= 0
                        || sourceFilename.indexOf('/') >= 0
                        || sourceFilename.indexOf('\\') >= 0
        ) {
            return null;
        }

        // Paths.get throws InvalidPathException for names the default file system refuses; that is
        // mapped to null.
        try {
            Path path = Paths.get(sourceFilename);

            if (path.isAbsolute() || path.getNameCount() != 1) {
                return null;
            }

            String basename = path.getFileName().toString();

            // "." and ".." are single elements, so the count check above does not catch them.
            if (basename.isEmpty() || basename.equals("..") || basename.equals(".")) {
                return null;
            }

            return basename;
        } catch (InvalidPathException e) {
            return null;
        }
    }

    /**
     * Parent must not be null; IOException from canonicalising either file propagates. Returns the
     * joined, non-canonical file.
     */
    public static File resolveSafely(File parent, String basename) throws IOException {
        if (basename == null) {
            return null;
        }

        File canonicalParent = parent.getCanonicalFile();
        File target = new File(parent, basename);
        // Canonicalising follows symbolic links, so if /data/x links to /etc/x its canonical
        // parent is /etc, which differs from /data and yields null.
        File targetParent = target.getCanonicalFile().getParentFile();

        if (targetParent != null && targetParent.equals(canonicalParent)) {
            return target;
        }

        return null;
    }

}
