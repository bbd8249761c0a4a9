// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), a Gradle feature that Kotlin dropped in 1.8:
// looks a synthetic view up in the fragment's view, null while there is none, as the plugin's code did.
package kotlinx.android.synthetic.main;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class SyntheticViews {
    private SyntheticViews() {
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
