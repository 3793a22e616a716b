/*
 * When run, restores the service tab's indicator drawable on the stored binding. Service posts it
 * with a 100 ms delay after the service tab is selected.
 */
package com.norvefen.cgm.view.normal.home.service;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.FragmentServiceBinding;

public class TabIndicatorRunnable implements Runnable {
    public final Service service;
    public final FragmentServiceBinding binding;

    public TabIndicatorRunnable(Service service, FragmentServiceBinding binding) {
        this.service = service;
        this.binding = binding;
    }

    @Override
    public void run() {
        binding.tablayout.setSelectedTabIndicator(R.drawable.bg_service_tab_indicator);
    }
}
