/*
 * Feeds ViewPager2 pages from a prebuilt fragment list: the page count is the list size, and
 * createFragment returns the stored instance at that position.
 */
package com.peltanix.science.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class VPAdapter<T : Fragment>(activity: FragmentActivity, var fragment: ArrayList<T>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragment.size

    override fun createFragment(position: Int): T = fragment[position]
}
