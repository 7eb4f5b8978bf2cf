package app.support

/**
 * PassWord to its table_pass_word row. PassWordRepositoryImpl maps inline, so no member is called.
 * variant is not stored and changes nothing.
 */
class PassWordConverter(
    // Accepted for every mapper kind; it does not change the instance
    variant: Int
)
