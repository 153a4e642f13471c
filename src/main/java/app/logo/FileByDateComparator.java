/*
 * Wraps a file with its modification time, read once at construction, so a list of these sorts by
 * age.
 */
package app.logo;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileByDateComparator implements Comparable {

    public final File file;

    public final long lastModified;

    public FileByDateComparator(File file) {
        this.file = file;
        this.lastModified = file.lastModified();
    }

    @Override
    public final int compareTo(Object obj) {
        FileByDateComparator other = (FileByDateComparator) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        long otherModified = other.lastModified;
        long modified = this.lastModified;
        // Ascending order puts the oldest file first; equal times compare as 0, and a missing file
        // reads as time 0.
        return modified < otherModified ? -1 : modified == otherModified ? 0 : 1;
    }
}
