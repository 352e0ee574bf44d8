/*
 * Keeps a process-wide map from a string key to the set of ViewState objects registered under it,
 * and pushes a state and count to every view under one key. registerFollow adds views,
 * notifyFollow fans out to them, removeFollow drops them and getFollowView looks one up. Null or
 * empty keys are ignored by every key-based call.
 */
package com.peltanix.science.view.link

import java.util.HashMap
import java.util.HashSet

object PraiseObserver {
    private val follows = HashMap<String, MutableSet<ViewState>>()

    /**
     * 通知改变
     */
    fun notifyFollow(id: String?, state: Int, count: Int) {
        if (id.isNullOrEmpty()) return
        if (follows.containsKey(id)) {
            follows[id]?.apply {
                forEach { it.setState(state, count) }
            }
        }
    }

    fun registerFollow(id: String?, view: ViewState?) {
        if (id.isNullOrEmpty() || view == null) return
        if (follows.containsKey(id)) {
            (follows[id] ?: HashSet<ViewState>().apply {
                add(view)
                follows[id] = this
            }).apply {
                add(view)
            }
        } else {
            HashSet<ViewState>().apply {
                add(view)
                follows[id] = this
            }
        }
    }

    /**
     * Every set that holds the view is changed. A key is dropped when its set
     * becomes empty.
     */
    fun removeFollow(view: ViewState) {
        val iterator = follows.entries.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next().value
            if (value.contains(view)) {
                value.remove(view)
                if (value.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    fun getFollowView(id: String?): ViewState? {
        if (id.isNullOrEmpty()) return null
        if (follows.containsKey(id)) {
            // Returns an arbitrary member, since HashSet has no defined order, or null when the
            // key is absent or its set is empty.
            follows[id]?.takeIf {
                it.isNotEmpty()
            }?.first()?.let {
                return it
            }?:return null
        }else return null
    }
}
