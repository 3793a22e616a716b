/*
 * Feeds a ViewPager2 with fragments built by reflection from a list of Fragment classes, one page
 * per class. The same argument Bundle object is attached to every page. setArgument must be called
 * before a page is created, because createFragment reads the field at that moment.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ImageGuideAdapter<T extends Class<? extends Fragment>> extends FragmentStateAdapter {

    public List<T> classes;
    public Bundle arguments;

    public ImageGuideAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        try {
            // newInstance calls the class's no-argument constructor. If instantiation throws, the
            // exception is swallowed and null is returned.
            Fragment fragment = classes.get(position).newInstance();
            if (arguments != null) fragment.setArguments(arguments);
            return fragment;
        } catch (Exception e) {}
        return null;
    }

    public void setArgument(Bundle arguments) {
        this.arguments = arguments;
    }

    /**
     * Replacing the class list and notifying makes the pager rebuild its pages from the new
     * classes.
     */
    public void setData(List<T> classes) {
        this.classes = classes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return classes == null ? 0 : classes.size();
    }
}
