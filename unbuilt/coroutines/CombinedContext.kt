/*
 * Represents a coroutine context as a left-leaning chain: each node holds one element plus
 * everything to its left, and the innermost left is expected to be a single element. Lookups, size
 * and containment walk the chain with loops rather than recursion. fold recurses left first, so
 * elements are visited from the innermost outward. minusKey rebuilds only the nodes from the
 * removed element outward, collapsing to a bare element or to the left side when one part remains.
 */
package coroutines

import java.io.Serializable

class CombinedContext(
    element: CoroutineContext.Element,
    left: CoroutineContext
) : CoroutineContext, Serializable {
    val left: CoroutineContext
    val element: CoroutineContext.Element

    /**
     * Starts at 2 because the innermost node counts its own element plus a left that is a single
     * element; each extra CombinedContext on the left adds one. For example, node(c, node(b, a))
     * gives 3.
     */
    fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = (cur.left as? CombinedContext) ?: return size
            size++
        }
    }

    /**
     * Checks that each element of the given chain is found in this context under its key and is
     * equal to it; the final cast means the chain must end in an Element.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (get(cur.element.key) != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                next as CoroutineContext.Element
                return get(next.key) == next
            }
        }
    }

    override fun hashCode(): Int {
        // A plain sum does not depend on element order, so it agrees with equals.
        return left.hashCode() + element.hashCode()
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(left.fold(initial, operation), element)
    }

    /**
     * The outermost element is checked first, so it wins over any element with the same key
     * further left.
     */
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override operator fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // A match here drops this node by returning the left side; otherwise removal recurses
        // left, and identity checks keep this node when nothing changed or collapse to the element
        // when the left became empty.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * Returns a string representation of this context in the format `[element0, element1, ...]` by
     * calling [toString][Object.toString] on each element.
     */
    override fun toString(): String {
        return "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
    }

    init {
        this.left = left
        this.element = element
    }

    override fun equals(other: Any?): Boolean {
        // Equal sizes plus a key lookup of every element of this context in other makes the
        // comparison independent of element order.
        return this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)
    }
}
