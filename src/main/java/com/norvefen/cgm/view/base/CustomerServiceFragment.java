/*
 * Toolbar fragment base that keeps a customer-service menu icon in step with an unread flag held
 * in an activity-scoped HomeViewModel. The view model is fetched and observed once the view
 * exists, and its unread LiveData switches the icon between the unread and read drawables. Unread
 * state is refreshed one second after resume, but only when PreferenceSource.getNeedShowBC() is
 * false. It is refreshed again each time the fragment becomes visible. Selecting the menu item
 * whose id equals getCustomerServiceMenuId marks the icon read and starts online support.
 */
package com.norvefen.cgm.view.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.vm.HomeViewModel;

public abstract class CustomerServiceFragment<T extends ViewBinding> extends ToolbarFragment<T> {

    public final String tag = this.getClass().getSimpleName();

    public HomeViewModel homeViewModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel(){
        // Scoped to the activity, so sibling fragments share this HomeViewModel and its unread
        // state. Observing with the view lifecycle owner stops updates once the view is destroyed.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        homeViewModel.getUnread().observe(getViewLifecycleOwner(), unread -> {
            if(unread){
                showCustomerUnread();
            }else {
                showCustomerRead();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!PreferenceSource.getNeedShowBC()){
            // Posted through getHandler, so onDestroyView cancels the fetch if the view goes away
            // within the second.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    homeViewModel.getUnreadMessage(getContext());
                }
            },1000);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            homeViewModel.getUnreadMessage(getContext());
        }
    }

    /**
     * Subclasses return the id of their customer-service menu item; the default 0 is compared
     * against every selected item's id.
     */
    public int getCustomerServiceMenuId(){
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if(itemId == getCustomerServiceMenuId()){
            showCustomerRead();
            onCustomerSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onCustomerSelected(){
        homeViewModel.startOnlineSupport(getContext());
    }

    /**
     * Looks up R.id.item_customer_service directly rather than getCustomerServiceMenuId, and does
     * nothing while getMenu returns null.
     */
    public void showCustomerUnread(){
        Menu menu = getMenu();
        if(menu == null) return;
        MenuItem item = menu.findItem(R.id.item_customer_service);
        if(item != null){
            item.setIcon(getContext().getDrawable(R.drawable.ic_customer_service_unread));
        }
    }

    public void showCustomerRead(){
        Menu menu = getMenu();
        if(menu == null) return;
        MenuItem item = menu.findItem(R.id.item_customer_service);
        if(item != null){
            item.setIcon(getContext().getDrawable(R.drawable.ic_customer_service_read));
        }
    }

}
