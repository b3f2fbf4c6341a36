package app.pool

/**
 * A simple pool of reusable objects with a fixed maximum size.
 */
class ObjectPool {
  private val pool: Array<Any?>

  private var size = 0

  constructor(maxSize: Int) {
    require(maxSize > 0) { "The max pool size must be > 0" }
    pool = arrayOfNulls(maxSize)
  }

  /** Creates a pool over an existing [pool] array whose first [size] slots are in use. */
  constructor(size: Int, pool: Array<Any?>) {
    // Size must be within 0..pool.size. Slots from size onward are treated as free.
    this.size = size
    this.pool = pool
  }

  /** Gets an instance from the pool if one is available, otherwise null is returned. */
  public fun acquire(): Any? =
    if (size > 0) {
      // Last in, first out: the most recently released instance comes back first.
      val result = pool[--size]
      // Clears the slot so the pool stops referencing a handed-out object.
      pool[size] = null
      result
    } else {
      null
    }

  /**
   * Releases the [instance] back into the pool. If the pool is full, the instance is ignored.
   * Releasing an instance that is already in the pool throws.
   */
  public fun release(instance: Any) {
    for (i in 0 until size) {
      // This is an identity check, so equal but distinct objects can both be pooled.
      check(pool[i] !== instance) { "Already in the pool!" }
    }
    if (size < pool.size) {
      pool[size++] = instance
    }
  }
}
