package net.jalvovia;

/**
 * Builds the requests of this client. Only its Builder is named in the tree (the first argument of
 * HttpUrlProvider's constructor, which keeps no reference to it); neither declares a member.
 */
public final class RequestFactory {
    public static final class Builder {
    }
}
