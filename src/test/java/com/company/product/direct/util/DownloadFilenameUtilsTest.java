/*
 * Tests the download-name helpers. sanitiseBasename must keep a bare name and return null for
 * empty input, a NUL character, either slash, an absolute path or a dot-only name. resolveSafely
 * must return the file inside the folder for a plain name and null for a null name or a symlink
 * that points outside.
 */
package com.company.product.direct.util;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class DownloadFilenameUtilsTest {

    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards.
     */
    @TempDir
    Path temp;

    @Test
    void sanitiseKeepsBareName() {
        assertEquals("report.pdf", DownloadFilenameUtils.sanitiseBasename("report.pdf"));
    }

    @Test
    void sanitiseRefusesEmptyPathsAndDots() {
        for (String name : new String[]{null, "", "a\0b", "a/b", "a\\b", "/etc/passwd", ".", ".."}) {
            assertNull(DownloadFilenameUtils.sanitiseBasename(name), "name " + name);
        }
    }

    @Test
    void resolvesInsideFolderOnly() throws IOException {
        Path folder = Files.createDirectory(temp.resolve("downloads"));
        Path outside = Files.createFile(temp.resolve("secret.txt"));
        // Creating the link throws where the file system or account does not support symlinks, and
        // the test then fails.
        Files.createSymbolicLink(folder.resolve("link.txt"), outside);

        // File.equals compares paths, so the result must carry exactly the path built by new
        // File(folder, name).
        assertEquals(new File(folder.toFile(), "report.pdf"), DownloadFilenameUtils.resolveSafely(folder.toFile(), "report.pdf"));
        assertNull(DownloadFilenameUtils.resolveSafely(folder.toFile(), null));
        // The link's own name is plain, so the refusal has to come from the place it points to.
        assertNull(DownloadFilenameUtils.resolveSafely(folder.toFile(), "link.txt"));
    }

}
