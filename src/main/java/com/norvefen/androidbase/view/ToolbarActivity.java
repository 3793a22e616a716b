/*
 * Abstract activity that inflates the subclass layout and wires a Toolbar from it in as the
 * support action bar, showing the title in a separate TextView instead of the toolbar's own title.
 * Subclasses supply the layout through getLayoutId and steer setup through overridable hooks:
 * getTitleId, showNavigation, getNavigationIcon and translucentStatus. The home item calls
 * onBackPressed. setTitle and setTopTitle write to the TextView rather than the action-bar title.
 */
package com.norvefen.androidbase.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norvefen.androidbase.R;
import com.norvefen.androidbase.tool.Version;
import com.norvefen.androidbase.view.inter.InterToolbarActivity;

public abstract class ToolbarActivity extends AppBaseActivity implements InterToolbarActivity {

    public Toolbar toolbar;
    public TextView titleView;

    public abstract int getLayoutId();

    public int getNavigationIcon() {
        return R.drawable.ic_arrow_back_24dp;
    }

    /**
     * Looks up the platform dimen by name; an identifier of 0 means not found and yields 0, so the
     * toolbar then gets no extra top padding.
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * A title id of 0 means no title: null is returned and the title view stays empty.
     */
    public String getTitleText() {
        return getTitleId() == 0 ? null : getString(getTitleId());
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    public int getTitleId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes into the custom title view; if setToolbar has not found one (no toolbar in the
     * layout), the call is ignored.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Relies on titleView having been found by setToolbar; touches the view only when the
     * visibility actually changes.
     */
    public final void setTitleVisibility(int visibility) {
        if (titleView.getVisibility() != visibility) {
            titleView.setVisibility(visibility);
        }
    }

    /**
     * Everything here depends on the layout containing R.id.toolbar, and that toolbar must contain
     * R.id.text_title, because titleView is used without a null check.
     */
    public void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            if (showNavigation()) {
                toolbar.setNavigationIcon(getNavigationIcon());
            }
            // Blanks the built-in title before setSupportActionBar, so only the custom title view
            // shows text.
            toolbar.setTitle("");
            titleView = toolbar.findViewById(R.id.text_title);
            titleView.setText(getTitleText());
            setSupportActionBar(toolbar);
            // A translucent status bar lets the toolbar draw underneath it; top padding equal to
            // the status-bar height pushes the toolbar's content below it.
            if (Version.hasKitKat() && translucentStatus()) {
                setStatusBarTranslucent();
                toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
            }
        }
    }

    public boolean showNavigation() {
        return true;
    }

    public boolean translucentStatus() {
        return false;
    }

    @Override
    public void setTopTitle(String title) {
        setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }
}
