package com.peltanix.science.view.link

import kotlin.collections.first

/**
 * Maps a key to every view showing it, so one state change reaches all of them.
 */
object FollowObserver {
    private val follows = HashMap<String, MutableSet<ViewState>>()
    fun notifyFollow(id:String,state:Int){
        if (follows.containsKey(id)){
            // Every view registered under the id gets the state, in set order.
            follows[id]?.forEach { it.setState(state) }
        }
    }

    fun registerFollow(id: String, view: ViewState?) {
        if (view==null){
            return
        }
        if (follows.containsKey(id)) {
            follows[id].apply {
                if (this == null) {
                    val set = mutableSetOf<ViewState>()
                    set.add(view)
                    follows[id] = set
                } else {
                    this.add(view)
                }
            }
        } else {
            // A set, so registering the same view twice keeps one entry.
            follows[id] = mutableSetOf<ViewState>().apply {
                this.add(view)
            }
        }
    }

    fun removeFollow(view: ViewState) {
        // Removes the view only from the first key that holds it. Breaking right after
        // follows.remove avoids iterating a modified map.
        for (key in follows.keys) {
            val value = follows[key]
            if (value?.contains(view) == true) {
                value.remove(view)
                if (value.isEmpty()) {
                    follows.remove(key)
                }
                break
            }
        }
    }

    fun getFollowView(id: String): ViewState? {
        return if (follows.containsKey(id)) {
            val view = follows[id]
            if (view.isNullOrEmpty().not()) {
                // mutableSetOf keeps insertion order, so this is the earliest registered view
                // still present.
                view!!.first()
            } else {
                null
            }
        } else {
            null
        }
    }
}
