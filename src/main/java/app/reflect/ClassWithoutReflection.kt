/*
 * Wraps a Java class when Kotlin reflection is absent. Equality and hashing use only the wrapped
 * class, and moduleName is taken but not stored.
 */
package app.reflect

class ClassWithoutReflection(private val jClass: Class<*>, moduleName: String) : ClassContainer {
    override fun getJClass() = jClass

    override fun equals(other: Any?): Boolean =
        other is ClassWithoutReflection && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        "$jClass (Kotlin reflection is not available)"
}
