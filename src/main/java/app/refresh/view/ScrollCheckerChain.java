/*
 * Decides whether a content view can still scroll up for load-more or down for refresh. A checker
 * with a next link hands the question to it, so the last checker in the chain answers through
 * SmartUtil.
 */
package app.refresh.view;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ScrollCheckerChain {

    /**
     * Passed unchanged to both SmartUtil checks; it may be null.
     */
    public PointF touchPoint;
    /**
     * Read only by the load-more check; the refresh check ignores it.
     */
    public boolean enabled = true;
    public ScrollCheckerChain nextChecker;

    public boolean canScrollUp(View content) {
        // A set nextChecker replaces this checker's own test completely; its touchPoint and
        // enabled are used instead.
        if (nextChecker != null) {
            return nextChecker.canScrollUp(content);
        }
        return SmartUtil.canLoadMore(content, touchPoint, enabled);
    }

    public boolean canScrollDown(View content) {
        if (nextChecker != null) {
            return nextChecker.canScrollDown(content);
        }
        return SmartUtil.canRefresh(content, touchPoint);
    }

}
