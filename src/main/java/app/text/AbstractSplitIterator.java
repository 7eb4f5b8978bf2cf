/*
 * Lazily splits a CharSequence into String pieces at characters a CharMatcher accepts. hasNext()
 * computes and stores the next piece, and next() hands it out and marks the iterator not ready. A
 * state field records whether a piece is waiting, the input is used up, or a computation failed.
 * Skipping empty pieces and a piece limit shape the output.
 */
package app.text;

import ad.admob.StringBuilds;

import ads.wiring.SplitConfig;

import app.ads2.Preconditions;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractSplitIterator implements Iterator {
    /**
     * Piece computed by hasNext() and waiting for next(); cleared once it is returned.
     */
    public Object next;
    // 1 = ready, 2 = not ready, 3 = done, 4 = failed
    public int state = 2;
    /**
     * Start of the next piece within input; -1 means no pieces remain.
     */
    public int offset = 0;
    public final boolean omitEmpty;
    /**
     * Pieces still allowed; once it reaches 1, the rest of the input becomes the last piece.
     * Starting at Integer.MAX_VALUE leaves splitting unbounded.
     */
    public int limit;
    public final CharSequence input;

    public AbstractSplitIterator(SplitConfig config, CharSequence toSplit) {
        CharMatcher trimmer = (CharMatcher)config.matcher;
        this.omitEmpty = config.omitEmpty;
        this.limit = Integer.MAX_VALUE;
        this.input = toSplit;
    }

    @Override
    public final boolean hasNext() {
        int state = this.state;
        if (state == 4) {
            throw new IllegalStateException();
        }
        int stateIndex = state - 1;
        String element = null;
        if (state == 0) {
            throw null;
        }
        boolean result = true;
        // State 1 (ready) returns true without recomputing. State 3 (done) falls through to false.
        // Only state 2 computes a new piece.
        if (stateIndex != 0) {
            if (stateIndex != 2) {
                // Marked failed while computing, so if a bounds error escapes below, later
                // hasNext() calls throw IllegalStateException.
                this.state = 4;
                int nextStart = this.offset;
                while (true) {
                    int end = this.offset;
                    if (end != -1) {
                        // The matcher comes from the subclass's strategy target, so every concrete
                        // subclass must be a CharSplitIterator or this cast fails.
                        CharSplitIterator splitter = (CharSplitIterator) this;
                        CharMatcher matcher = (CharMatcher) splitter.strategy.target;
                        CharSequence input = splitter.input;
                        int length = input.length();
                        if (end >= 0 && end <= length) {
                            // Find the next separator at or after the current offset.
                            while (true) {
                                if (end >= length) {
                                    end = -1;
                                    break;
                                }
                                if (matcher.matches(input.charAt(end))) {
                                    break;
                                }
                                end++;
                            }
                            int nextOffset;
                            // With no separator left, the piece runs to the end of input and
                            // offset becomes -1, so the following call reports done. Otherwise the
                            // next piece starts just past the separator.
                            if (end == -1) {
                                end = this.input.length();
                                this.offset = -1;
                                nextOffset = -1;
                            } else {
                                nextOffset = end + 1;
                                this.offset = nextOffset;
                            }
                            // If the offset did not move past the piece start, step one character
                            // forward, mark exhaustion if that passes the end, and search again.
                            if (nextOffset == nextStart) {
                                nextOffset++;
                                this.offset = nextOffset;
                                if (nextOffset > this.input.length()) {
                                    this.offset = -1;
                                }
                                continue;
                            }
                            if (nextStart < end) {
                                this.input.charAt(nextStart);
                            }
                            if (nextStart < end) {
                                this.input.charAt(end - 1);
                            }
                            // Example: "a,,b" split on ',' yields "a", "", "b". With omitEmpty the
                            // empty piece between the commas is skipped, giving "a", "b".
                            if (omitEmpty && nextStart == end) {
                                nextStart = this.offset;
                                continue;
                            }
                            int limit = this.limit;
                            // Example: limit 2 on "a,b,c" gives "a" and drops limit to 1. It then
                            // gives "b,c" as the final piece and sets offset to -1.
                            if (limit == 1) {
                                end = this.input.length();
                                this.offset = -1;
                                if (end > nextStart) {
                                    this.input.charAt(end - 1);
                                }
                            } else {
                                this.limit = limit - 1;
                            }
                            element = this.input.subSequence(nextStart, end).toString();
                            break;
                        }
                        String errorMsg;
                        // An offset outside 0..length is reported as IndexOutOfBoundsException,
                        // with state left at 4.
                        if (end >= 0) {
                            if (length < 0) {
                                throw new IllegalArgumentException(StringBuilds.buildString(26, "negative size: ", length));
                            }
                            errorMsg = Preconditions.format("%s (%s) must not be greater than size (%s)", "index", end, length);
                        } else {
                            errorMsg = Preconditions.format("%s (%s) must not be negative", "index", end);
                        }
                        throw new IndexOutOfBoundsException(errorMsg);
                    }
                    this.state = 3;
                    break;
                }
                next = element;
                // A found piece leaves state 1, so the next hasNext() returns true at once.
                if (this.state != 3) {
                    this.state = 1;
                    return result;
                }
            }
            result = false;
        }
        return result;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            // Back to not ready, so the following hasNext() computes a fresh piece.
            state = 2;
            Object result = next;
            next = null;
            return result;
        }
    }


    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
