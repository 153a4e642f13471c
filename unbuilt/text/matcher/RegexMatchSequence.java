/*
 * Lazy sequence over a character sequence. It stores the input, a start and end index and a match
 * finder, and hands them out through iterators built on demand.
 */
package text.matcher;

import java.util.Iterator;

import app.function.MatchFinder;

import app.util.KotlinIntrinsics;

import app.util.iter.LazySequence;

public final class RegexMatchSequence implements LazySequence {

    public final CharSequence input;
    public final MatchFinder matcher;
    public final int startIndex;
    public final int endIndex; 

    /**
     * The indices are stored as given, with no range check here.
     */
    public RegexMatchSequence(CharSequence input, int startIndex, int endIndex, NextMatchFinder matcher) {
        KotlinIntrinsics.checkParameterNotNull(input, "input");

        this.input = input;
        this.startIndex = startIndex;
        this.endIndex = endIndex; 

        this.matcher = matcher;
    }

    @Override
    public Iterator iterator() {
        // Each call builds a new MatchIterator from this sequence.
        return new MatchIterator(this);
    }
}
