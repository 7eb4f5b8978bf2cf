package sequences

/**
 * The name this package (and app/io/files) gives Kotlin's Sequence (gaps/ALIASES.md B19).
 */
typealias FileIterable<T> = Sequence<T>
