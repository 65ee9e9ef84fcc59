package layout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Description: 软键盘弹出时调整内容区域高度，使输入框随软键盘的拉起而向上移动<br>
 */
public class SoftInputResizer {

    /**
     * last visible display frame height
     */
    public int visibleHeight;

    /**
     * original height to resize
     */
    public int originalHeight;

    /**
     * True until the first global layout, so originalHeight is captured only once.
     */
    public boolean firstLayout = true;

    public View contentView;

    public FrameLayout.LayoutParams contentParams;

    public SoftInputResizer(Activity activity) {

        // get root view
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        // add a global layout listener
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The first layout runs before any keyboard shows, so its height is the
                        // one to restore.
                        if (firstLayout) {
                            // get origin height to resize
                            originalHeight = contentView.getHeight();
                            firstLayout = false;
                        }
                        possiblyResizeChildOfContent();
                    }
                });

        // get origin layout params of root view
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int newRootHeight = rect.bottom - rect.top;
        // requestLayout triggers another global layout; skipping unchanged heights stops an
        // endless resize loop.
        if (newRootHeight != visibleHeight) {
            // full height of the root view
            int fullRootHeight = contentView.getRootView().getHeight();
            // estimate the size of keybord
            int keyboardHeight = fullRootHeight - newRootHeight;
            // judge whether the soft keyboard is showing
            if (keyboardHeight > (fullRootHeight / 4)) {
                contentParams.height = fullRootHeight - keyboardHeight;
            } else {
                // restore the original height
                contentParams.height = originalHeight;
            }
            contentView.requestLayout();
            // Recorded after resizing so the next pass with the same frame does nothing.
            visibleHeight = newRootHeight;
        }
    }
}
