// Stand-in for androidx.viewbinding (Android Gradle Plugin's view binding runtime), which no
// registry reachable here serves: the two members the app's binding classes call.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class bound to the views of one layout. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
