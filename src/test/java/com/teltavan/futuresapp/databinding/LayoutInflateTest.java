/*
 * Inflates every fqt_ layout through its generated view-binding class, found by reflection. It
 * collects each inflate failure, so one run lists all broken layouts at once.
 */
package com.teltavan.futuresapp.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.teltavan.futuresapp.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every app layout inflates through its view-binding class, which throws when a view it names is
 * missing or of another class.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        int layouts = 0;
        for (Field field : R.layout.class.getFields()) {
            // Only fqt_ layouts are counted. The expected count of 89 fails the test whenever a
            // layout is added, removed or renamed without this test being updated.
            if (!field.getName().startsWith("fqt_")) {
                continue;
            }
            layouts++;
            StringBuilder name = new StringBuilder();
            // The binding name is the layout name in camel case: "fqt_trade_login" becomes
            // "FqtTradeLoginBinding". Two underscores in a row give an empty part, and charAt then
            // throws.
            for (String part : field.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                Object binding = Class.forName(getClass().getPackage().getName() + "." + name + "Binding")
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertTrue(field.getName(), ((ViewBinding) binding).getRoot() != null);
            } catch (InvocationTargetException e) {
                failures.add(field.getName() + ": " + e.getCause());
            }
        }
        assertEquals(89, layouts);
        assertEquals(new ArrayList<String>(), failures);
    }
}
