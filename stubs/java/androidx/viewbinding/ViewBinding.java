/*
 * Stand-in for androidx.viewbinding:viewbinding (the data binding runtime, which no registry here
 * serves): the interface that view binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
