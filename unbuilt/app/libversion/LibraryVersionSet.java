package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    /** The statically-known library versions, formatted as a space-separated string. */
    public final String libraryVersions;

    public final VersionRegistrar registry;

    /** Constructs a LibraryVersionSet, given a set of {@link LibraryVersion} instances. */
    public LibraryVersionSet(Set<LibraryVersion> libraryVersions, VersionRegistrar registry) {
        this.libraryVersions = formatVersions(libraryVersions);
        this.registry = registry;
    }

    /**
     * Each entry becomes "name/version", with a single space between entries and none at the end.
     * For example, {a/1, b/2} gives "a/1 b/2", in the set's iteration order. An empty set gives an
     * empty result.
     */
    public static String formatVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = libraryVersions.iterator();

        while (it.hasNext()) {
            LibraryVersion libVersion = it.next();
            sb.append(libVersion.libraryName).append('/').append(libVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }

        return sb.toString();
    }

    /** Returns a string describing the set of library versions. */
    public final String describe() {
        VersionRegistrar registry = this.registry;
        Set registered;
        // The registrar's own set is the lock, so no write under that lock can overlap the wrap.
        synchronized ((Set) registry.versions) {
            registered = Collections.unmodifiableSet((Set) registry.versions);
        }
        // With nothing registered at runtime, the static string is returned as is, with no stray
        // separator.
        if (registered.isEmpty()) {
            return libraryVersions;
        }

        // Append the versions registered at runtime to the statically known ones.
        return libraryVersions + " " + formatVersions(registry.getRegisteredVersions());
    }
}
