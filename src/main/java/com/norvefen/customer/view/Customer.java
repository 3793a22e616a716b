/*
 * Customer-service screen that hosts one OnlineFragment under a toolbar whose back arrow goes
 * through the click listener. start packs the page address, an optional picture path and the
 * environment into the launching intent. onCreate inflates the layout and sets up the toolbar. It
 * then reuses a fragment found by the package-name tag, or builds one through addFragment, which
 * turns the intent extras into fragment arguments.
 */
package com.norvefen.customer.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.norvefen.customer.R;
import com.norvefen.customer.constant.ConstantsLibrary;
import com.norvefen.customer.databinding.ActivityCustomerBinding;

/**
 * 客服Activity
 */
public class Customer extends AppCompatActivity {

	/** ViewBinding */
	public ActivityCustomerBinding binding;

	public OnlineFragment fragment;

	public static void start(Context context, String url, String picture, String environment) {
		Intent intent = new Intent(context, Customer.class);
		intent.putExtra("url", url);
		// Null or empty paths are left out, so hasExtra("picture") later means a path was given.
		if (!TextUtils.isEmpty(picture)) {
			intent.putExtra("picture", picture);
		}
		intent.putExtra("env", environment);
		context.startActivity(intent);
	}

	public final void addFragment() {
		// The environment-based address is only a fallback: any "url" extra replaces it, even when
		// that extra holds null.
		String url = ConstantsLibrary.getSaleAfterCustomerUrl(getIntent().getStringExtra("env"));
		String picture = null;
		Intent intent = getIntent();
		if (intent != null) {
			if (getIntent().hasExtra("url")) {
				url = getIntent().getStringExtra("url");
			}
			if (getIntent().hasExtra("picture")) {
				picture = getIntent().getStringExtra("picture");
			}
		}
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (!TextUtils.isEmpty(picture)) {
            bundle.putString("picture", picture);
        }
        fragment = new OnlineFragment();
		fragment.setArguments(bundle);

        // The package name is the fragment tag; onCreate looks the fragment up by the same tag.
        fragmentTransaction.add(R.id.content, fragment, getPackageName());
        fragmentTransaction.commit();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityCustomerBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
        setToolbar();
        // After the activity is recreated, the fragment manager restores the earlier fragment, so
        // adding one only when none is found keeps a single instance.
        fragment = (OnlineFragment) getSupportFragmentManager().findFragmentByTag(getPackageName());
        if (fragment == null) {
            addFragment();
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		binding = null;
	}

	public void setToolbar() {
		Toolbar mToolbar =  binding.toolbar.toolbar;
		if (mToolbar != null) {
			mToolbar.setTitle("");
			mToolbar.setNavigationIcon(R.drawable.ic_arrow_left_black);
			TextView title = mToolbar.findViewById(R.id.text_title);
			title.setText("客服");
			setSupportActionBar(mToolbar);
			// The listener holds this activity and calls its onBackPressed, which reaches
			// OnlineFragment's back callback.
			mToolbar.setNavigationOnClickListener(new Customer$NavigationClickListener(this));
		}
	}

}
