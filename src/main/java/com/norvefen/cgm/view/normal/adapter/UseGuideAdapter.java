/*
 * Backs a ViewPager2 with one page per Fragment class in items. Each page is created by calling
 * that class's no-argument constructor through reflection.
 */
package com.norvefen.cgm.view.normal.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class UseGuideAdapter<T extends Class<? extends Fragment>> extends FragmentStateAdapter {

    public List<T> items;

    public UseGuideAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any exception thrown while instantiating is caught, and the method then falls through to
        // return null.
        try {
            return items.get(position).newInstance();
        } catch (Exception ignore) {
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
