package app.ui

import app.functions.OneArgFunction

// Content type lookup for list items: touches the item at the index and reports no type.
class ItemIndexProbe(val list: List<*>, val kind: Int) : OneArgFunction {
    override operator fun invoke(index: Any?): Any? {
        // The lookup throws for an index outside the list; the element itself is unused.
        list[(index as Number).toInt()]
        // Null means every item shares the default content type.
        return null
    }
}
