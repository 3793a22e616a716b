/*
 * Inflates every generated view-binding class found beside two sample bindings, one per package.
 * For each sample, the directory holding its class file is listed, and each class ending in
 * Binding gets its static inflate called by reflection. Errors from inflate are collected rather
 * than thrown, so one run reports every broken binding. The final assertion fails with the whole
 * list.
 */
package com.norvefen.cgm.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norvefen.customer.databinding.ActivityCustomerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Every generated binding class inflates its layout and binds it: a missing id or a view of
 * another type than the binding's field fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Class<?> sample : new Class<?>[]{ActivityStartUpBinding.class, ActivityCustomerBinding.class}) {
            String pkg = sample.getPackage().getName();
            // Turning the resource URI into a File works only when the classes sit in a directory,
            // not inside a jar.
            File dir = new File(sample.getResource(sample.getSimpleName() + ".class").toURI()).getParentFile();
            TreeSet<String> names = new TreeSet<>();
            // Dropping the 6 characters of ".class" gives the class name, and the TreeSet keeps
            // the names sorted so failures are listed in name order.
            for (String f : dir.list()) if (f.endsWith("Binding.class")) names.add(f.substring(0, f.length() - 6));
            for (String name : names) {
                count++;
                Class<?> binding = Class.forName(pkg + "." + name);
                try {
                    try {
                        // The three-argument inflate is tried first, and merge layouts only
                        // generate the two-argument form, which the NoSuchMethodException falls
                        // back to.
                        binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, new FrameLayout(activity), false);
                    } catch (NoSuchMethodException e) {
                        // a <merge> layout: inflated into its parent
                        binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                                .invoke(null, inflater, new FrameLayout(activity));
                    }
                } catch (InvocationTargetException e) {
                    // Reflection wraps the binding's error, so the chain is followed to its root,
                    // which names the missing id or wrong view type.
                    Throwable cause = e.getCause();
                    while (cause.getCause() != null) cause = cause.getCause();
                    failed.add(name + ": " + cause);
                }
            }
        }
        System.out.println("bindings " + count);
        // The message lists each failure on its own line.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
