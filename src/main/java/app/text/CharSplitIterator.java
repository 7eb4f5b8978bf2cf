/*
 * Concrete splitter whose strategy target is cast to the CharMatcher that AbstractSplitIterator
 * uses for separators.
 */
package app.text;

import ads.wiring.SplitConfig;

import app.media.MediaHandler;

public final class CharSplitIterator extends AbstractSplitIterator {
    public final MediaHandler strategy;
    public CharSplitIterator(MediaHandler strategy, SplitConfig config, CharSequence input) {
        super(config, input);
        this.strategy = strategy;
    }
}
