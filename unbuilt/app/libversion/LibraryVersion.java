/*
 * Immutable value that pairs a library name with its version string, both required to be non-null.
 * equals and hashCode use both fields, so equal pairs collapse to one entry in a set.
 */
package app.libversion;

import com.google.android.gms.internal.measurement.j6_2;

public final class LibraryVersion {
    /**
     * The name of this library.
     */
    public final String libraryName;

    /**
     * The version of the library named {@link #libraryName}.
     */
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // The name is checked first, so when both are null the message reports the name.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            return libraryName.equals(other.libraryName) && version.equals(other.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields with the prime 1000003. Equal objects get the same hash because equals
        // compares the same two fields.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        // Starts the text as LibraryVersion{libraryName=<name>, version= and hands the builder,
        // the version and the closing brace to j6_2.j.
        return j6_2.j(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }
}
