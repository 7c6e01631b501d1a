/*
 * Provides a swipe-to-reveal row built from two children: child 0 is the delete view placed past
 * the right edge, and child 1 is the content. ViewDragHelper drags either child. The clamp keeps
 * the content between -range and 0, and onViewPositionChanged moves the other child by the same
 * dx. On release, the row slides open or closed, and computeScroll drives the settling. Each
 * position change recomputes the status and notifies the listener. onSizeChanged supplies the
 * sizes, and every layout puts the row back in the closed position.
 */
package com.sollevia.app.tengkuTV.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 滑动删除view
 */
public class DragRemoveView extends FrameLayout {
    private static final String TAG = DragRemoveView.class.getSimpleName();
    /**
     * Starts at CLOSE and is updated only in dispatchSwipeEvent.
     */
    private Status status = Status.CLOSE;
    private View deleteView;
    private View contentView;
    private ViewDragHelper viewDragHelper;
    /**
     * The delete view's measured width. It is 0 until onSizeChanged has run.
     */
    private int range;
    private int width;
    private int height;
    private OnSwipeChangeListener swipeChangeListener;
    /**
     * Gates both child capture and touch forwarding to the helper.
     */
    private boolean canDrag = true;

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }


    public enum Status {
        OPEN, CLOSE, DRAGING
    }

    public interface OnSwipeChangeListener {
        void onOpen(DragRemoveView swipeLayout);
        void onClose(DragRemoveView swipeLayout);
        void onStartOpen(DragRemoveView swipeLayout);
        void onDraging(DragRemoveView swipeLayout);
        void onStartClose(DragRemoveView swipeLayout);
    }

    public DragRemoveView(Context context) {
        this(context, null);
    }

    public DragRemoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragRemoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Either child can be captured while dragging is enabled.
                return canDrag;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A non-zero range lets ViewDragHelper treat movement past the touch slop on the
                // child as a drag.
                return 1;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return 1;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Content left stays between -range, where the delete view is fully shown, and 0,
                // where it is closed.
                if (child == contentView) {
                    if (left < 0 && left < -range) {
                        return -range;
                    } else if (left > 0) {
                        return 0;
                    }
                }
                // The delete view's left stays between width-range and width. For example, with
                // width 1000 and range 200, it stays between 800 and 1000.
                if (child == deleteView) {
                    if (left >width) {
                        return width;
                    } else if (left <width-range) {
                        return width-range;
                    }
                }
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // The default callback returns 0, so vertical movement is blocked.
                return super.clampViewPositionVertical(child, top, dy);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (changedView == contentView) {
                    // Moving the partner by the same dx keeps the two children edge to edge.
                    deleteView.offsetLeftAndRight(dx);
                }
                if (changedView == deleteView) {
                    contentView.offsetLeftAndRight(dx);
                }
               // Called for settle animation frames as well as finger moves.
               dispatchSwipeEvent();
                invalidate();
            }


            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // Opens when released at rest with more than half revealed, or on any leftward
                // fling. Any other release closes. With range 200, a rest at left -120 opens.
                if (xvel == 0 && contentView.getLeft() < -range * 0.5f) {
                    open();
                } else if (xvel < 0) {
                    open();
                } else {
                    close();
                }
            }
        });
    }


    // 关闭
    public void close() {
        // smoothSlideViewTo returns true while movement remains, and computeScroll then keeps the
        // animation going.
        if (viewDragHelper.smoothSlideViewTo(contentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    // 打开
    private void open() {
        // Reached only from onViewReleased.
        if (viewDragHelper.smoothSlideViewTo(contentView, -range, 0)){
            ViewCompat.postInvalidateOnAnimation(DragRemoveView.this);
        }
    }

    /**
     * 根据contentView的位置计算当前的状态
     */
    private Status updateStatus(){
        // 当前contentView的位置
        int left = contentView.getLeft();
        // Anything at or beyond -range counts as OPEN.
        if (left==0){
            return Status.CLOSE;
        }else if (left<0&&left>-range){
            // Strictly between -range and 0, for example -50 with range 200.
            return Status.DRAGING;
        }else {
            return Status.OPEN;
        }
    }



    private void dispatchSwipeEvent(){
         Status lastStatus = status;// 保存上一个状态
         status = updateStatus();// 获取当前的状态

        if (swipeChangeListener!=null){
            // Fires on every position change, even when the status is unchanged.
            swipeChangeListener.onDraging(this);
        }

        if (lastStatus!=status && swipeChangeListener!=null){
           // 状态发生改变,然后判断去回调
            if (status==Status.CLOSE){
                swipeChangeListener.onClose(this);
            }else if(status==Status.OPEN){
                swipeChangeListener.onOpen(this);
            }else {
                // Entering DRAGING from CLOSE reports onStartOpen, and from OPEN reports
                // onStartClose. A direct jump from OPEN to CLOSE reports only onClose.
                if (lastStatus==Status.CLOSE){
                    swipeChangeListener.onStartOpen(this);
                }else if(lastStatus==Status.OPEN){
                    swipeChangeListener.onStartClose(this);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // Needs at least two children. Only the first two are dragged.
        if (count < 2) {
            throw new IllegalStateException("you need 2 children view");
        }
        if (!(getChildAt(1) instanceof ViewGroup)) {
            throw new IllegalArgumentException("your children 2 must be instance of ViewGroup");

        }
        // The order matters: the first child is treated as the delete view and the second as the
        // content.
        deleteView = getChildAt(0);
        contentView = getChildAt(1);
    }

    /**
     * 传递触摸事件给viewDragHelper,类似与传递点击事件
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
            // A tap counts as a click only when the up point matches the down point exactly.
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (downX==event.getX()&&downY==event.getY()){
                        performClick();
                    }
                    downX = 0;
                    downY = 0;
                    break;
            }
        // While dragging is enabled, every event is consumed, so this method returns true.
        if (canDrag) {
            viewDragHelper.processTouchEvent(event);
        }else {
            return super.onTouchEvent(event);
        }
        return true;
    }
    float downX = 0;
    float downY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling advances the slide, and another frame is posted until it reports done.
        if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The children that FrameLayout has just placed are repositioned, which resets an open row
        // to closed on every layout.
        layoutContent(false);
    }

    /**
     * 摆放孩子
     *
     * @param isOpen
     */
    private void layoutContent(boolean isOpen) {
        //摆放主View
        Rect contentRect = computeContent(isOpen);
        contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
        //摆放副View
        Rect deleteRect = computeDelete(contentRect);
        deleteView.layout(deleteRect.left, deleteRect.top, deleteRect.right, deleteRect.bottom);
    }

    /**
     * The delete view sits just past the content's right edge, range wide and as tall as the
     * content.
     */
    private Rect computeDelete(Rect contentRect) {
        // For example, with width 1000 and range 200, the delete view spans x 1000 to 1200.
        return new Rect(
                contentRect.right,
                0,
                contentRect.right + range,
                height
        );
    }

    private Rect computeContent(boolean isOpen) {
        int left = 0;
        if (isOpen) {
            left = -range;
        }
        // The content fills width by height from the chosen left edge.
        return new Rect(left, 0, width, 0 + height);
    }


    /**
     * 宽高发生改变后回调，用于获取滑动偏移量
     * @param w 当前宽
     * @param h 当前高
     * @param oldw 旧宽
     * @param oldh 旧高
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Sizes come from the children, not from w and h. range, the delete view's width, bounds
        // the swipe.
        height = contentView.getMeasuredHeight();
        width = contentView.getMeasuredWidth();
        range = deleteView.getMeasuredWidth();
        Log.e(TAG, "onSizeChanged: ");
    }

    /**
     * 设置滑动监听
     */
    public void setSwipeChangeListener(OnSwipeChangeListener swipeChangeListener) {
        // May be null. dispatchSwipeEvent checks for null before each callback.
        this.swipeChangeListener = swipeChangeListener;
    }
}
