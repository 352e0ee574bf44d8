/*
 * Default ViewHttpState that inflates the loading, empty and error layouts without a parent, so
 * the layout_* attributes on each layout's root are ignored. Each view starts GONE, leaving the
 * caller to decide when to show it. Each root also gets an empty click listener, which makes it
 * clickable, so taps on it are consumed instead of reaching views behind it.
 */
package com.fenvenix.http.view

import android.view.View
import android.view.ViewGroup

import com.fenvenix.http.R

class SimpleViewHttpState : ViewHttpState {

    override fun loadingView(parentView: ViewGroup): View {
        return View.inflate(parentView.context, R.layout.view_loading, null).apply {
            setOnClickListener {  }
            visibility = View.GONE
        }
    }

    override fun emptyView(parentView: ViewGroup, onEmptyClick: ((View) -> Unit)?): View {
        return View.inflate(parentView.context, R.layout.view_empty, null).apply {
            onEmptyClick?.let {
                // Inside the listeners, this is the inflated root, not the tapped child, so the
                // icon and the text both pass the whole empty view to the callback; with a null
                // callback only the root listener is set.
                findViewById<View>(R.id.iv_view_empty).setOnClickListener {
                    onEmptyClick(this)
                }
                findViewById<View>(R.id.tv_view_empty).setOnClickListener {
                    onEmptyClick(this)
                }
            }
            setOnClickListener {}
            visibility = View.GONE
        }
    }

    override fun errorView(parentView: ViewGroup, onErrorClick: ((View) -> Unit)?): View {
        return View.inflate(parentView.context, R.layout.view_error, null).apply {
            onErrorClick?.let {
                // As in emptyView, the icon and the text both hand the whole error root to
                // onErrorClick.
                findViewById<View>(R.id.iv_view_error).setOnClickListener {
                    onErrorClick(this)
                }
                findViewById<View>(R.id.tv_view_error).setOnClickListener {
                    onErrorClick(this)
                }
            }
            setOnClickListener {}
            visibility = View.GONE
        }
    }
}
