/*
 * Finds every generated view-binding class by walking the compiled output. Each one is inflated
 * through its static inflate method into a fresh FrameLayout, with an inflater themed by AppTheme.
 * Failures are collected rather than stopping at the first, so one assertion lists every
 * mismatched layout. A second test checks that a string id compiled into the face module's R class
 * still resolves to the same text as the app's app_name.
 */
package com.eldero.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every binding class in the build inflates its layout through its own inflate(LayoutInflater,
 * ViewGroup, boolean): a layout that lacks a bound view, or holds it as another type, fails.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static List<String> bindingClasses() throws Exception {
        // The path is relative, so the test must run with the module directory as its working
        // directory.
        Path classes = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(classes)) {
            // Backslashes are turned into slashes so the filter also works on Windows. Nested
            // classes (names with $) are dropped. For example, com/x/databinding/FooBinding.class
            // becomes com.x.databinding.FooBinding, ready for Class.forName.
            return files.map(p -> classes.relativize(p).toString().replace('\\', '/'))
                    .filter(p -> p.contains("/databinding/") && p.endsWith("Binding.class") && !p.contains("$"))
                    .map(p -> p.substring(0, p.length() - ".class".length()).replace('/', '.'))
                    .sorted()
                    .collect(Collectors.toList());
        }
    }

    @Test
    public void everyBindingClassInflatesItsLayout() throws Exception {
        List<String> names = bindingClasses();
        // Requiring more than 100 classes makes a wrong directory or an empty build fail, instead
        // of passing with nothing checked.
        assertTrue("no binding classes found in target/classes", names.size() > 100);
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName(name);
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // A new parent for each binding keeps one layout's root from landing in another's
            // parent.
            ViewGroup parent = new FrameLayout(inflater.getContext());
            try {
                // The receiver is null because inflate is static. Passing true asks the binding to
                // attach its root to parent.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent, true);
                // Since attachToParent was true, a root left without this parent counts as a
                // failure.
                if (binding.getRoot().getParent() != parent) {
                    failures.add(name + ": root not attached to its parent");
                }
            } catch (InvocationTargetException e) {
                // getCause unwraps the exception thrown inside inflate, so the report shows the
                // real error, not the reflection wrapper.
                failures.add(name + ": " + e.getCause());
            }
        }
        assertEquals("binding classes whose layout does not match:\n" + String.join("\n", failures),
                0, failures.size());
    }

    /** com.pingan.ai.face.R names app_name by its number; the resources keep it at that number. */
    @Test
    public void literalStringIdOfTheFaceModuleNamesTheAppName() {
        Application app = RuntimeEnvironment.getApplication();
        // The two R classes are compared by the text they resolve to, so the id compiled into the
        // face module's R must still point at the app_name resource.
        assertEquals(app.getString(R.string.app_name), app.getString(com.pingan.ai.face.R.string.app_name));
    }
}
