/*
 * Turns any View into a SmartRefreshLayout RefreshComponent. When the wrapped view is itself a
 * RefreshComponent, each callback is forwarded to it. When a footer wraps a header, or a header
 * wraps a footer, states are converted to the wrapped kind and MatchLayout views are flipped
 * vertically. Without a component to forward to, the wrapper answers from the wrapped view's
 * SmartRefreshLayout.LayoutParams or from defaults. Every forwarding method skips a component that
 * is this wrapper, so a call never comes back to the same method.
 */
package app.refresh.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 仿SmartRefreshLayout RefreshComponent 组件
 */
public abstract class RefreshWrapperLayout extends RelativeLayout implements RefreshComponent {


    /**
     * Null when the wrapped view is not a RefreshComponent or when the inflation constructor was
     * used; callbacks then do nothing.
     */
    public RefreshComponent wrappedComponent;
    /**
     * Null with the inflation constructor, in which case getView returns this wrapper.
     */
    public View wrappedView;
    /**
     * Stores the style computed by getSpinnerStyle; once non-null it is returned without looking
     * at the wrapped view or component again.
     */
    public SpinnerStyle spinnerStyleCache;

    /**
     * Used for inflation; it leaves wrappedView and wrappedComponent null, so the wrapper acts
     * only as itself.
     */
    public RefreshWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The wrapper is built on the wrapped view's context with no attributes; wrappedComponent is
     * set only when the view implements RefreshComponent.
     */
    public RefreshWrapperLayout(View wrapped) {
        super(wrapped.getContext(), null, 0);
        RefreshComponent component = null;
        if (wrapped instanceof RefreshComponent) {
            component = (RefreshComponent) wrapped;
        }
        wrappedView = wrapped;
        wrappedComponent = component;
        // When this wrapper is a footer around a header, or a header around a footer, and the
        // wrapped style is SpinnerStyle.MatchLayout, the wrapped view is mirrored vertically with scaleY -1.
        if (this instanceof RefreshFooter && component instanceof RefreshHeader && component.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            component.getView().setScaleY(-1);
        } else if (this instanceof RefreshHeader && wrappedComponent instanceof RefreshFooter && wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            wrappedComponent.getView().setScaleY(-1);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (wrappedComponent != null && wrappedComponent != this) {
            // Around a header, footer states are replaced by toHeader() before forwarding;
            // around a footer, header states by toFooter().
            if (this instanceof RefreshFooter && wrappedComponent instanceof RefreshHeader) {
                // Only states marked as footer states are converted, and header states pass
                // through unchanged; the else branch below does the reverse.
                if (oldState.isFooter) {
                    oldState = oldState.toHeader();
                }
                if (newState.isFooter) {
                    newState = newState.toHeader();
                }
            } else if (this instanceof RefreshHeader && wrappedComponent instanceof RefreshFooter) {
                if (oldState.isHeader) {
                    oldState = oldState.toFooter();
                }
                if (newState.isHeader) {
                    newState = newState.toFooter();
                }
            }
            // The wrapped component gets the converted states and also sees the same
            // RefreshLayout.
            wrappedComponent.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendedHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onStartAnimator(refreshLayout, height, extendedHeight);
        }
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int pullUpHeight, int refreshHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleased(refreshLayout, pullUpHeight, refreshHeight);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (wrappedComponent != null && wrappedComponent != (this)) {
            return wrappedComponent.onFinish(refreshLayout, success);
        }
        // With nothing to forward to, 0 is returned.
        return 0;
    }

    @SuppressLint("RestrictedApi")
    public boolean setNoMoreData(boolean noMoreData) {
        // True only when the wrapped component is a footer and its own setNoMoreData returns true;
        // otherwise nothing is changed.
        return wrappedComponent instanceof RefreshFooter && ((RefreshFooter) wrappedComponent).setNoMoreData(noMoreData);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int extendedHeight, int refreshHeight) {

        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel, extendedHeight, refreshHeight);
        } else if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                int backgroundColor = ((SmartRefreshLayout.LayoutParams) lp).backgroundColor;
                ((SmartRefreshLayout.RefreshKernelImpl) kernel).requestDrawBackgroundFor(this, backgroundColor);
            }
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // A wrapper also equals any RefreshComponent whose getView() returns the same view object
        // as this wrapper's.
        return super.equals(obj) || (obj instanceof RefreshComponent && (getView() == ((RefreshComponent) obj).getView()));
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int extendedHeight, int refreshHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(isDragging, percent, offset, extendedHeight, refreshHeight);
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onHorizontalDrag(percentX, offsetX, offsetMax);
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        if (spinnerStyleCache != null) {
            return spinnerStyleCache;
        }
        if (wrappedComponent != null && wrappedComponent != this) {
            // The component's style is returned directly and is not cached, so a later change in
            // the component is seen.
            return wrappedComponent.getSpinnerStyle();
        }
        if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                // The layout params style is cached even when it is null; a null here falls
                // through to the height rules below.
                spinnerStyleCache = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                if (spinnerStyleCache != null) {
                    return spinnerStyleCache;
                }
            }
            if (lp != null) {
                // A view whose height is MATCH_PARENT or 0 takes the first style in SpinnerStyle.values
                // whose scale flag is set.
                if (lp.height == LayoutParams.MATCH_PARENT || lp.height == 0) {
                    for (SpinnerStyle style : SpinnerStyle.values) {
                        if (style.scale) {
                            return spinnerStyleCache = style;
                        }
                    }
                }
            }
        }
        // Translate is the fallback and is cached, so later calls return it at once.
        return spinnerStyleCache = SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        // Returns the wrapped view when there is one, otherwise the wrapper itself; equals
        // compares on this result.
        return wrappedView == null ? this : wrappedView;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // False when there is no component to ask.
        return wrappedComponent != null && wrappedComponent != this && wrappedComponent.isSupportHorizontalDrag();
    }


}
