/*
 * Finds every generated view binding by listing the compiled databinding package folder on the
 * test classpath. Each binding is then inflated through its static inflate method, called by
 * reflection, into a fresh FrameLayout themed with AppTheme. A layout that fails to inflate or
 * bind makes invoke throw, which fails the test with that binding's error.
 */
package com.live.glitter.anime.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every view binding in the build inflates its layout: the layouts carry each view it binds. */
@RunWith(RobolectricTestRunner.class)

public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // new File needs a file: URI, so this works only while the classes sit as files in a
        // directory and not inside a jar.
        File dir = new File(getClass().getClassLoader()
                .getResource("com/live/glitter/anime/wallpaper/databinding").toURI());
        List<String> names = new ArrayList<>();
        for (String file : dir.list()) {
            if (file.endsWith("Binding.class")) names.add(file.replace(".class", ""));
        }
        // Requiring more than 30 bindings guards against an empty or wrong folder, which would let
        // the loop pass without checking anything.
        assertTrue(names.size() > 30);
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (String name : names) {
            Class<?> type = Class.forName("com.live.glitter.anime.wallpaper.databinding." + name);
            FrameLayout parent = new FrameLayout(inflater.getContext());
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // attachToParent is true, so the binding's root must end up as a child of the
                // FrameLayout. The name is passed as the assertion message to show which binding
                // failed.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent, true);
                assertEquals(name, parent, binding.getRoot().getParent());
            } catch (NoSuchMethodException merge) {
                // a <merge> layout binds the parent it was inflated into
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent);
                assertEquals(name, parent, binding.getRoot());
            }
        }
    }
}
