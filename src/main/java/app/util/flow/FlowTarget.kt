package app.util.flow

/**
 * Super-interface of app.reflect.ClassContainer (a Kotlin declaration container). No member of it
 * is used in the tree.
 */
interface FlowTarget
