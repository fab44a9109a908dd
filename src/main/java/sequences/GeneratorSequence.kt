package sequences

/** A sequence defined by a function giving the initial value and a function mapping the previous value to the next. */
class GeneratorSequence<T : Any>(val start: () -> T?,
                                val nextFunction: (T) -> T?) : Sequence<T> {
   /**
    * Each call makes a fresh iterator that calls start again, so the sequence can be iterated more
    * than once.
    */
   override fun iterator(): Iterator<T> = GeneratorIterator()

   /* iterator of sequence that calls `nextFunction` for current element to get next. */
   private inner class GeneratorIterator : Iterator<T> {
      var state = -2
      var current: T? = null

      /**
       * Calculate next value and push it into `current` variable. State flag determines order and end of
       * iteration:
       * - -2 initial value not calculated, need to invoke `start` to get it,
       * - -1 set by `next()`, the next value still has to be computed,
       * - 0 means iteration is finished, next element does not exist,
       * - 1 means next element is in the `current` variable.
       *
       * A `null` result from either function ends the iteration.
       */
      fun step() {
         // State -1 is only set after state 1, so current is non-null when nextFunction is called.
         current =
             if (state == -2) start() else nextFunction(current!!)
         state = if (current == null) 0 else 1
      }

      override fun hasNext(): Boolean {
         // Repeated hasNext calls compute nothing more once state is 0 or 1.
         if (state < 0) step()
         return state == 1
      }

      override fun next(): T {
         if (state < 0) step()
         if (state == 0) throw NoSuchElementException()
         state = -1
         return current!!
      }
   }
}
