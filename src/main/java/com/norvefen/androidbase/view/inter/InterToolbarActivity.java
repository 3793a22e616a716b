/*
 * Lets fragments reach the hosting activity's toolbar, which may be absent, and set its displayed
 * title.
 */
package com.norvefen.androidbase.view.inter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

public interface InterToolbarActivity {
    @Nullable Toolbar getToolbar();

    void setTopTitle(String title);
}
