/*
 * A registry mapping string keys to sets of ViewState objects, so a state posted under a key
 * reaches every view registered there. registerFollow adds a view to its key's set, creating the
 * set when absent; notifyFollow calls setState on each member; removeFollow drops the view from
 * all sets and deletes sets left empty; getFollowView returns one member or null.
 */
package com.peltanix.science.view.link

object FollowGroupObserver {

    private val follows = HashMap<String, MutableSet<ViewState>>()

    fun notifyFollow(id: String, state: Int) {
        if (follows.containsKey(id)) {
            follows[id]?.forEach { it.setState(state) }
        }
    }

    fun registerFollow(id: String, view: ViewState?) {
        // A null view is ignored.
        view ?: return
        if (follows.containsKey(id)) {
            follows[id]?.let {
                (it as MutableSet).add(view)
            } ?: kotlin.run {
                follows[id] = hashSetOf(view)
            }
        } else {
            follows[id] = hashSetOf(view)
        }
    }

    fun removeFollow(view: ViewState) {
        // A view may be registered under more than one key, so every set is searched.
        val iterator = follows.entries.iterator()
        while (iterator.hasNext()) {
            val mutableEntry = iterator.next()
            val value: MutableSet<ViewState> = mutableEntry.value
            if (value.contains(view)) {
                value.remove(view)
                // 通过迭代器删除空集合，遍历 map 时可安全修改
                if (value.isEmpty()) iterator.remove()
            }
        }

    }

    fun getFollowView(id: String): ViewState? {
        // Sets are HashSets, so when several views share a key, which one is returned is
        // unspecified.
        return if (follows.containsKey(id)) follows[id]?.let { if (it.isNotEmpty()) it.first() else null } else null
    }
}
