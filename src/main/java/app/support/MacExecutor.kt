package app.support

/**
 * The table_pass_word row to PassWord. PassWordRepositoryImpl maps inline, so no member is called.
 * variant is not stored and changes nothing.
 */
class MacExecutor(
    // Accepted for every mapper kind; it does not change the instance
    variant: Int
)
