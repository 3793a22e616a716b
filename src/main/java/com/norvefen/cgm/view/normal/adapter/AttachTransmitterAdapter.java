/*
 * Feeds a ViewPager2 with one page per Fragment class in the list given to setData. Each page is
 * created fresh through its class's no-argument constructor when the pager asks for it. The list
 * reference is kept as given, and the page count is zero until a list is supplied.
 */
package com.norvefen.cgm.view.normal.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class AttachTransmitterAdapter<T extends Class<? extends Fragment>>
        extends FragmentStateAdapter {
    public List<T> fragmentClasses;

    public AttachTransmitterAdapter(@NonNull FragmentManager fragmentManager,
                                    @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return fragmentClasses == null ? 0 : fragmentClasses.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        try {
            fragment = fragmentClasses.get(position).newInstance();
        } catch (Exception e) {
        }
        return fragment;
    }

    public void setData(List<T> fragmentClasses) {
        this.fragmentClasses = fragmentClasses;
        notifyDataSetChanged();
    }
}
