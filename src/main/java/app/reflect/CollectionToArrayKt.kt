package app.reflect

import java.lang.reflect.Array as JavaArray

@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

/**
 * Copies the elements of [collection] into a new array sized to the number of elements iterated.
 */
fun copyToArrayOfAny(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY

    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            return result.copyOf(i)
        }
    }
}

/**
 * Copies the elements of [collection] into [array] when it is large enough, otherwise into a new array of the same
 * component type. When [array] itself is returned and has room, the slot after the last element is set to `null`.
 */
@Suppress("UNCHECKED_CAST")
fun copyToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) array[0] = null
        return array
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    var result: Array<Any?> =
        if (size <= array.size) array
        else JavaArray.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            if (result === array) {
                array[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}
