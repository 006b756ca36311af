/*
 * ViewPager2 adapter that pages through a prebuilt list of fragments; the page count is the list's
 * size.
 */
package app.ui.click;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailPagerAdapter extends FragmentStateAdapter {
    public final List fragments;
    public DetailPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList fragments) {
        super(fragmentManager, lifecycle);
        // The list is held by reference, so later changes to it show up in the count and pages.
        this.fragments = fragments;
    }
    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
    public final void n(RecyclerView.ViewHolder holder) {
        FragmentViewHolder holder_detail = (FragmentViewHolder) holder;
        return;
    }
    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored fragment itself rather than a new one. The position must lie within
        // the list, or get throws IndexOutOfBoundsException.
        return (Fragment) this.fragments.get(position);
    }
}
