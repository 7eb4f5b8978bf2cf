/*
 * Backs a ViewPager2 with a fixed list of fragments: the page count is the list size, and
 * createFragment returns the instance already at that position instead of building a new one.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    listFragment: List<Fragment>
) :
    FragmentStateAdapter(manager, lifecycle) {

    val fragments: List<Fragment> = listFragment

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
