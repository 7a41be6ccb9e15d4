package app.refresh.view;

import android.graphics.PointF;
import android.view.View;

import refreshutil.ScrollUtils;

public class ScrollCheckerChain {

    public PointF touchPoint;
    public boolean enabled = true;
    public ScrollCheckerChain nextChecker;

    /**
     * When nextChecker is set it alone decides, so this checker's touchPoint and enabled are
     * ignored.
     */
    public boolean canScrollUp(View content) {
        if (nextChecker != null) {
            return nextChecker.canScrollUp(content);
        }
        return ScrollUtils.canScrollUp(content, touchPoint, enabled);
    }

    public boolean canScrollDown(View content) {
        if (nextChecker != null) {
            return nextChecker.canScrollDown(content);
        }
        return ScrollUtils.canScrollDown(content, touchPoint);
    }

}
