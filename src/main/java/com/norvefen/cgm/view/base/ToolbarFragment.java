/*
 * Fragment base that finds a toolbar in its view-binding root, makes it the support action bar and
 * shows the title in a separate text_title view inside it. initView calls the base version and
 * then setToolbar. Subclasses supply getTitleId and getMenuId, where 0 means no title or no menu.
 * Every setTitle overload writes to titleView, so they need setToolbar to have found text_title
 * first.
 */
package com.norvefen.cgm.view.base;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.norvefen.cgm.R;

public abstract class ToolbarFragment<T extends ViewBinding> extends BaseFragment<T> {
    public Toolbar toolbar;
    /**
     * Set in onCreateOptionsMenu, and null until the menu has been created.
     */
    public Menu optionsMenu;
    public TextView titleView;

    public Menu getMenu() {
        return optionsMenu;
    }

    public int getTitleId() {
        return 0;
    }

    public int getMenuId() {
        return 0;
    }

    public int getStatusBarHeight() {
        // Looks up the platform status_bar_height dimension by name. An id of 0 means it was not
        // found, and 0 is returned.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public TextView getTitle() {
        return titleView;
    }

    public String getTitleText() {
        // A title id of 0 gives null, which setToolbar then shows as empty text.
        if (0 == getTitleId()) {
            return null;
        }
        return getString(getTitleId());
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void initView(T binding) {
        super.initView(binding);
        setToolbar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu is off by default, so onCreateOptionsMenu below runs only if a subclass
        // calls setHasOptionsMenu(true).
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Stored before inflating, so getMenu returns the menu even when getMenuId is 0.
        optionsMenu = menu;
        if (getMenuId() != 0) {
            inflater.inflate(getMenuId(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void setTitle(final String title) {
        titleView.setText(title);
    }

    public void setToolbar() {
        if (toolbar == null) {
            // Searched only when not already set, so a toolbar assigned before initView is kept.
            toolbar = getViewBinding().getRoot().findViewById(R.id.toolbar);
        }
        if (toolbar != null) {
            // The toolbar's own title is cleared so that only text_title shows the title.
            toolbar.setTitle("");
            titleView = toolbar.findViewById(R.id.text_title);
            if(titleView != null) {
                titleView.setText(getTitleText());
            }

            FragmentActivity activity = getActivity();
            // Outside an AppCompatActivity the title is still set, but the toolbar does not become
            // the action bar.
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).setSupportActionBar(toolbar);
            }
        }
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(int resId, Typeface typeface) {
        // Passes 0 as the drawable id, so no image is added.
        setTitle(getString(resId), 0, typeface);
    }

    public void setTitle(final String title, int resId, final Typeface typeface) {
        titleView.setText(title);
        if (resId != 0) {
            // Here resId is a drawable placed to the right of the title, and 0 means none.
            // setCompoundDrawables uses the bounds as given, so they are set by hand to the
            // minimum size.
            Drawable image = ContextCompat.getDrawable(getActivity(), resId);
            if (image != null) {
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                titleView.setCompoundDrawables(null, null, image, null);
            }
        }

        if (typeface != null) {
            titleView.setTypeface(typeface);
        }
    }

    @Override
    public abstract T createViewBinding(LayoutInflater inflater, ViewGroup container);

}
