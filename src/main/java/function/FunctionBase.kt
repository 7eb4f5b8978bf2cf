package function

/**
 * The name app/func's function interfaces give their super-interface: Kotlin's own function marker
 * (gaps/ALIASES.md A27).
 */
typealias FunctionBase<R> = Function<R>
