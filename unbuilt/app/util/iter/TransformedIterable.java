/*
 * Pairs a regex match sequence, used as its IterableSource, with a transform stored as a Callback;
 * each iterator() call returns a new v1 built from this object.
 */
package app.util.iter;

import androidx.datastore.preferences.protobuf.v1;

import java.util.Iterator;

import functions.Callback;

import text.matcher.RegexMatchSequence;

import transforms.Transform;

public final class TransformedIterable implements IterableSource {
    public final IterableSource source;
    public final Callback transform;

    public TransformedIterable(RegexMatchSequence regexMatchSequence, Transform transform) {
        this.source = regexMatchSequence;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        return new v1(this);
    }
}
