/*
 * Stand-in for androidx.databinding (the data binding runtime, which no registry here serves).
 * It plays the mapper that the build plugin would generate: a layout is bound by the class named
 * after it (fragment_about -> <package>.databinding.FragmentAboutBindingImpl, else
 * FragmentAboutBinding) in the packages that hold binding classes.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

public final class DataBindingUtil {
    private static final String[] BINDING_PACKAGES = {
            "com.android.elab.or", "com.telnono.arch", "com.telnono.androidx", "com.tencent.qcloud.tim.uikit"};
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(bindingComponent, root, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds only the first child of the content frame; the library binds every child the
        // layout added, as an array when there are several.
        return bind(sDefaultComponent, content.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        String name = root.getResources().getResourceEntryName(layoutId);
        StringBuilder className = new StringBuilder();
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        for (String pkg : BINDING_PACKAGES) {
            for (String suffix : new String[]{"BindingImpl", "Binding"}) {
                Class<?> cls;
                try {
                    cls = Class.forName(pkg + ".databinding." + className + suffix, true,
                            DataBindingUtil.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                try {
                    Constructor<?> constructor = cls.getConstructor(DataBindingComponent.class, View.class);
                    return (T) constructor.newInstance(bindingComponent, root);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot bind layout " + name + " with " + cls.getName(), e);
                }
            }
        }
        // A layout with no binding class throws here, whereas the library's generated mapper gives
        // null for it.
        throw new IllegalArgumentException("No binding class for layout " + name);
    }
}
