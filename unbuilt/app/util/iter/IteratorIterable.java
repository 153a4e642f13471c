/*
 * Wraps an iterator; each iterator() call returns that same instance, so elements come only once.
 */
package app.util.iter;

import java.util.Iterator;

public final class IteratorIterable implements IterableSource {
    public final Iterator iterator;

    public IteratorIterable(Iterator it) {
        this.iterator = it;
    }

    @Override
    public final Iterator iterator() {
        return this.iterator;
    }
}
