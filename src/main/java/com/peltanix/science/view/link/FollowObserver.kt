/*
 * Keeps a global map from a string id to a set of ViewState views. notifyFollow pushes a state to
 * every view under an id, registerFollow and removeFollow manage membership, and getFollowView
 * returns one view for an id.
 */
package com.peltanix.science.view.link

import kotlin.collections.first

object FollowObserver {
    /**
     * Each value is a LinkedHashSet from mutableSetOf, so registering the same view twice under
     * one id keeps a single entry.
     */
    private val follows = HashMap<String, MutableSet<ViewState>>()
    /**
     * An id with no registered views is ignored.
     */
    fun notifyFollow(id:String,state:Int){
        if (follows.containsKey(id)){
            follows[id]?.forEach { it.setState(state) }
        }
    }

    /**
     * A null view is ignored. The null branch below only covers a key that maps to null.
     */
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
            follows[id] = mutableSetOf<ViewState>().apply {
                this.add(view)
            }
        }
    }

    fun removeFollow(view: ViewState) {
        // Removes the view from every key that holds it; the iterator drops emptied keys safely.
        val iterator = follows.values.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            if (value.contains(view)) {
                value.remove(view)
                if (value.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Returns the earliest inserted view that is still registered under the id, or null when the
     * id is absent or its set is empty.
     */
    fun getFollowView(id: String): ViewState? {
        return if (follows.containsKey(id)) {
            val view = follows[id]
            if (view.isNullOrEmpty().not()) {
                view!!.first()
            } else {
                null
            }
        } else {
            null
        }
    }
}
