// Stand-in for ENViews' ENDownloadView (not served by Maven Central): a loading indicator with the library's states
// (0 none, 1 loading); k() starts it, j() resets it. It draws nothing of its own.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    private int currentState;

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentState() {
        return currentState;
    }

    public void k() {
        currentState = 1;
    }

    public void j() {
        currentState = 0;
    }
}
