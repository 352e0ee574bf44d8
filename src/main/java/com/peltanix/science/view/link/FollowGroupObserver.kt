package com.peltanix.science.view.link

object FollowGroupObserver {

    /**
     * Maps a key such as "collection-5" to every view that shows that item.
     */
    private val follows = HashMap<String, MutableSet<ViewState>>()

    fun notifyFollow(id: String, state: Int) {
        if (follows.containsKey(id)) {
            follows[id]?.forEach { it.setState(state) }
        }
    }

    fun registerFollow(id: String, view: ViewState?) {
        view ?: return
        if (follows.containsKey(id)) {
            follows[id]?.let {
                (it as MutableSet).add(view)
            } ?: kotlin.run {
                // Covers a key that is present but mapped to null.
                follows[id] = hashSetOf(view)
            }
        } else {
            follows[id] = hashSetOf(view)
        }
    }

    fun removeFollow(view: ViewState) {
        // Each view is expected under a single key, so the search ends at the first set that
        // contains it.
        for (mutableEntry in follows) {
            val key: String = mutableEntry.key
            val value: MutableSet<ViewState> = mutableEntry.value
            if (value.contains(view)) {
                value.remove(view)
                // 删除后立即跳出循环，不会继续遍历已修改的 map
                if (value.isEmpty()) follows.remove(key)
                break
            }
        }

    }

    fun getFollowView(id: String): ViewState? {
        // Returns an arbitrary member, because HashSet keeps no order; it is null when the key is
        // absent or its set is empty.
        return if (follows.containsKey(id)) follows[id]?.let { if (it.isNotEmpty()) it.first() else null } else null
    }
}
