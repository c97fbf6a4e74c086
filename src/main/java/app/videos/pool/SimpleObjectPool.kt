/*
 * Holds up to a fixed number of objects as an array-backed stack, with size counting the filled
 * slots from index 0. release rejects an instance that is already stored and returns false when
 * the pool is full. acquire pops the newest entry, nulls its slot and returns null when the pool
 * is empty.
 */
package app.videos.pool

open class SimpleObjectPool private constructor(private val items: Array<Any?>) : Pool {
    private var size = 0;

    constructor(): this(arrayOfNulls<Any>(256))

    constructor(maxSize: Int): this(
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        } else {
            arrayOfNulls<Any>(maxSize)
        }
    )

    /**
     * Pushes like release but skips the duplicate check, and a full pool drops the instance
     * without any result.
     */
    open fun recycle(instance: Any?) {
        if (size < items.size) {
            items[size] = instance

            size++
        }
    }

    override fun release(instance: Any): Boolean {
        var inPool = false
        for (item in items) {
            if (item === instance) {
                inPool = true
                break
            }
        }

        if (inPool) throw IllegalStateException("Already in the pool!")

        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }

        return false
    }

    override fun acquire(): Any? {
        var rv: Any? = null;

        if (size > 0) {
            val lastIndex = size - 1
            rv = items[lastIndex] as Any
            items[lastIndex] = null;
            size--
        }

        return rv
    }
}
