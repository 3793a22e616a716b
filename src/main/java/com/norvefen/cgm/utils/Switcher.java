/*
 * Shows one fragment at a time in a container. Each fragment is chosen by a tag built from its
 * class name, "@" and a menu item id, and the shown tag is tracked in currentTag and the chosen id
 * in checkId. load keeps earlier fragments added but hidden, then shows or adds the target;
 * replace swaps the container content for it. Both go through getOrCreateFragment, which reuses a
 * fragment already registered under the tag or instantiates the class. onSaveInstanceState writes
 * currentTag and checkId to a Bundle and the constructors read them back, so a rebuilt host keeps
 * switching from the fragment it showed before.
 */
package com.norvefen.cgm.utils;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class Switcher {
    /**
     * Id of the last requested menu item; setCheckId, load and replace change it, and
     * removeCurrentFragment resets it to 0.
     */
    public int checkId = 0;
    /**
     * Tag of the fragment last committed by load or replace; it is null until the first switch
     * unless it was restored from a saved state.
     */
    public String currentTag;
    public FragmentManager fragmentManager;

    /**
     * A non-null savedInstanceState wins over the checkId argument: both the tag and the id come
     * from the "fromTag" and "check" keys that onSaveInstanceState writes.
     */
    public Switcher(FragmentManager fragmentManager, Bundle savedInstanceState, int checkId) {
        this.fragmentManager = fragmentManager;
        if (savedInstanceState != null) {
            //如果被销毁时，恢复时取出槽位信息
            currentTag = savedInstanceState.getString("fromTag");
            this.checkId = savedInstanceState.getInt("check");
        } else {
            this.checkId = checkId;
        }
    }

    /**
     * Same restore rules as the other constructor, using the activity's support fragment manager.
     */
    public Switcher(FragmentActivity activity, Bundle savedInstanceState, int checkId) {
        this.fragmentManager = activity.getSupportFragmentManager();
        if (savedInstanceState != null) {
            //如果被销毁时，恢复时取出槽位信息
            currentTag = savedInstanceState.getString("fromTag");
            this.checkId = savedInstanceState.getInt("check");
        } else {
            this.checkId = checkId;
        }
    }

    /**
     * Returns the fragment registered under tag, or a new instance of cls given args; when
     * instantiation throws, the exception is only logged and null is returned.
     */
    public final Fragment getOrCreateFragment(String tag, Class<? extends Fragment> cls, Bundle args) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        try {
            if (fragment == null) {
                // newInstance needs an accessible no-argument constructor; without one it throws
                // and the method returns null.
                fragment = cls.newInstance();
                if (fragment != null) {
                    fragment.setArguments(args);
                }
            } else {
                // For a reused fragment, non-empty args replace its arguments by writing
                // Fragment's private mArguments field through reflection; null or empty args leave
                // the old arguments in place.
                try {
                    if (args != null && !args.isEmpty()) {
                        Field f = Fragment.class.getDeclaredField("mArguments");
                        f.setAccessible(true);
                        f.set(fragment, args);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("Switcher", "getToFragment ", e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Switcher", "getToFragment ", e);
        }
        return fragment;
    }

    public int getCheckId() {
        return checkId;
    }

    /**
     * 获取当前显示的Fragment
     *
     * @return fragment
     */
    public @Nullable
    Fragment getCurrentFragment() {
        return fragmentManager.findFragmentByTag(currentTag);
    }

    /**
     * Builds the same class@id tag as load and replace, so it finds only fragments shown through
     * them; the local currentTag shadows the field and leaves it unchanged.
     */
    public Fragment getFragment(int navigationMenuItemId, Class<? extends Fragment> cls) {
        String currentTag = cls.getName() + "@" + navigationMenuItemId;
        return fragmentManager.findFragmentByTag(currentTag);
    }

    public Fragment getFragmentByTag(Class frgClazz, int pageId) {
        return fragmentManager.findFragmentByTag(frgClazz.getName() + "@" + pageId);
    }

    public void load(@IdRes int containerId, int navigationMenuItemId,
                     Class<? extends Fragment> cls, Bundle args) {
        try {
            String tag = cls.getName() + "@" + navigationMenuItemId;
            // checkId and selectedFragment are updated before any early return below, so they
            // change even when no transaction is committed.
            this.checkId = navigationMenuItemId;
            Fragment toFragment = getOrCreateFragment(tag, cls, args);
            selectedFragment = toFragment;
            Fragment fromFragment = fragmentManager.findFragmentByTag(currentTag);
            Logger.i("Switcher", "from " + (fromFragment == null ? "null" : fromFragment.getClass().getSimpleName()));
            Logger.i("Switcher", "to " + (toFragment == null ? "null" : toFragment.getClass().getSimpleName()));
            if (toFragment == null) {
                return;
            }
            // Loading the fragment already shown commits nothing and leaves currentTag unchanged.
            if (toFragment != fromFragment) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction == null) {
                    Logger.i("Switcher", "empty FragmentTransaction");
                    return;
                }
                if (fromFragment == null) {
                    // The fragment is added only if it is neither added nor found under its tag;
                    // otherwise the existing instance is just shown.
                    if (!toFragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
                        transaction.add(containerId, toFragment, tag);
                    } else {
                        transaction.show(toFragment);
                    }
                } else {
                    // A previous fragment that has no fragment manager stops the switch here,
                    // before currentTag is updated.
                    if (fromFragment.getFragmentManager() == null) {
                        Logger.i("Switcher", "empty from.getFragmentManager ");
                        return;
                    } else if (!toFragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
                        transaction.hide(fromFragment).add(containerId, toFragment, tag);
                    } else {
                        transaction.hide(fromFragment).show(toFragment);

                    }
                }
                // currentTag is set before the commit. commitAllowingStateLoss lets the commit go
                // through even after the host state is saved, at the cost that this change may not
                // be restored.
                this.currentTag = tag;
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.e("Switcher", "load ", e);
        }
    }

    /**
     * Pairs with the constructors, so the keys "fromTag" and "check" must match the ones read
     * there.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("fromTag", currentTag);
        outState.putInt("check", checkId);
    }

    /**
     * checkId is reset to 0, but currentTag is kept.
     */
    public void removeCurrentFragment() {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            checkId = 0;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Removes the fragment found by its class@id tag; currentTag and checkId are not touched, even
     * if this was the shown fragment.
     */
    public void removeFragment(int navigationMenuItemId, Class<? extends Fragment> cls) {
        Fragment fragment = getFragment(navigationMenuItemId, cls);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Fragment resolved by the most recent load or replace call, or null if resolving it failed.
     */
    public Fragment selectedFragment;

    /**
     * Unlike load, replaces every fragment in the container, so the old one is removed rather than
     * hidden; repeating the current tag commits nothing.
     */
    public void replace(@IdRes int containerId, int navigationMenuItemId,
                        Class<? extends Fragment> cls, Bundle args) {
        try {
            String tag = cls.getName() + "@" + navigationMenuItemId;
            this.checkId = navigationMenuItemId;
            selectedFragment = getOrCreateFragment(tag, cls, args);
            Fragment fromFragment = fragmentManager.findFragmentByTag(currentTag);
            if (selectedFragment != fromFragment) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(containerId, selectedFragment, tag);
                this.currentTag = tag;
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.e("Switcher", "replace ", e);
        }
    }

    public void setCheckId(int mCheckId) {
        checkId = mCheckId;
    }
}
