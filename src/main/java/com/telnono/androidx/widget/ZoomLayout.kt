/*
 * A FrameLayout that, when the isZoom attribute or setCanTouch turns it on, takes every touch away
 * from its children and changes its own pivot and scale. handleZoom counts fingers in point_num
 * across the DOWN, POINTER_DOWN, POINTER_UP and UP events. On ACTION_MOVE it branches on that
 * count: one finger moves the pivot through setSelfPivot, and two fingers change scaleX and scaleY
 * by how much their spacing changed. downX, downY and oldDist hold the previous sample, so each
 * move applies only its own step. If a finger lifts while the scale is below 1 and one finger
 * remains, the view resets to scale 1.
 */
package com.telnono.androidx.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout

import com.telnono.androidx.R

class ZoomLayout : FrameLayout {
    /**
     * Last sampled touch position in view coordinates; each one-finger move measures its step from
     * here and then overwrites it, and ACTION_UP sets it to zero.
     */
    private var downX = 0.0
    private var downY = 0.0
    private var moveX = 0.0
    private var moveY = 0.0
    private var moveRawX = 0.0
    private var moveRawY = 0.0
    //触摸点数
    private var point_num = 0
    /** 双点旧间距  */
    private var oldDist = 0.0

    /** 双点新间距  */
    private var moveDist = 0.0
    /*缩放倍数*/
    private var scale = 1.0f

    var x_cen = 0.0
    var y_cen = 0.0

    /**
     * While false, handleZoom consumes nothing and touches reach the children; it is read from
     * isZoom with a default of false, or set through setCanTouch.
     */
    private var canTouch = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttr(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttr(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttr(context, attrs)
    }

    /**
     * Reads the isZoom boolean from the ZoomLayout styleable and recycles the TypedArray. The
     * one-argument constructor never calls this, so canTouch stays false there.
     */
    private fun initAttr(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZoomLayout)
        canTouch = typedArray.getBoolean(R.styleable.ZoomLayout_isZoom, false)
        typedArray.recycle()
    }

    fun setCanTouch(canTouch: Boolean) {
        this.canTouch = canTouch
    }

    fun getCanTouch(): Boolean {
        return canTouch
    }

    /**
     * Returning canTouch sends every gesture to this layout's onTouchEvent once zooming is on, so
     * child views stop receiving touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canTouch
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return handleZoom(event)
    }

    /**
     * While enabled it returns true for every event so the layout keeps getting the rest of the
     * gesture; masking the action removes the pointer-index bits so POINTER_DOWN and POINTER_UP
     * match for any finger.
     */
    private fun handleZoom(event: MotionEvent): Boolean {
        if (!canTouch) {
            return false
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                Log.i(TAG, "==================ACTION_DOWN")
                point_num = 1
                downX = event.x.toDouble()
                downY = event.y.toDouble()
            }
            MotionEvent.ACTION_UP -> {
                Log.i(TAG, "==================ACTION_UP")
                downX = 0.0
                downY = 0.0
                point_num = 0//清空无用点
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                Log.i(TAG, "==================ACTION_POINTER_DOWN ")
                // The finger spacing at the moment the second finger lands is the baseline for
                // the first pinch move.
                oldDist = spacing(event)
                ++point_num
            }
            MotionEvent.ACTION_POINTER_UP -> {
                Log.i(TAG, "==================ACTION_POINTER_UP: $point_num")
                --point_num
                //重置view
                if (point_num == 1 && scale < 1) {
                    restoreView()
                }
            }
            // Three or more fingers match neither branch, so moves are ignored until the count is
            // back to one or two.
            MotionEvent.ACTION_MOVE ->
                if (point_num == 1) {
                    Log.i(TAG,"==================ACTION_MOVE  1")
                    // The delta is previous minus current, so dragging 30 px to the right gives
                    // deltaX -30 and moves the pivot 30 px to the left.
                    val deltaX = downX - event.x
                    val deltaY = downY - event.y
                    // Each move shifts the pivot only by its own step.
                    downX = event.x.toDouble()
                    downY = event.y.toDouble()
                    moveX = event.x.toDouble()
                    moveY = event.y.toDouble()
                    moveRawX = event.rawX.toDouble()//获取相对于屏幕左上角的坐标
                    moveRawY = event.rawY.toDouble()
                    setSelfPivot(deltaX.toFloat(), deltaY.toFloat())
                } else if (point_num == 2) {
                    Log.i(TAG,"==================ACTION_MOVE  2")
                    moveDist = spacing(event)
                    val gapDist = moveDist - oldDist
                    // Each move adds only its own change of spacing.
                    oldDist = moveDist
                    // Adds the spacing change relative to the width to the current scaleX. For
                    // example, width 1000 and fingers 100 px farther apart than at the last move
                    // add 0.1.
                    scale = (scaleX + gapDist / width).toFloat()
                    // A scale strictly between SCALE_MIN and SCALE_MAX is applied, and one below
                    // SCALE_MIN snaps to it. At or above SCALE_MAX, or exactly at SCALE_MIN, the
                    // view keeps its current scale while scale still holds the computed value.
                    if (scale > SCALE_MIN && scale < SCALE_MAX) {
                        setScale(scale)
                    } else if (scale < SCALE_MIN) {
                        //恢复最小值
                        setScale(SCALE_MIN)
                    }
                }
        }

        return true
    }

    /**
     *  重置view
     */
    fun restoreView(){
        scaleX  = 1F
        scaleY = 1F
        scale = 1F
    }

    /**
     * 图片缩放
     * @param scale Float
     */
    private fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }

    /**
     * Shifts the pivot by the drag delta, then clamps it into 0..width and 0..height. With width
     * 1000, pivot (500, 10) and delta (20, -30) give (520, -20); that takes the second branch and
     * becomes (520, 0).
     */
    private fun setSelfPivot(deltaX: Float, deltaY: Float) {
        var newPivotX = pivotX + deltaX//点位移大小 ：根据点偏移量切换 放大中心
        var newPivotY = pivotY + deltaY
        Log.e(TAG,"newPivotX:$newPivotX  newPivotY:$newPivotY  getWidth:$width  getHeight:$height")
        if (newPivotX < 0 && newPivotY < 0) {
            newPivotX = 0F
            newPivotY = 0F
        } else if (newPivotX > 0 && newPivotY < 0) {
            //Y越过上边界
            if (newPivotX > width) {
                newPivotX = width.toFloat()
            }
            newPivotY = 0f
        } else if (newPivotX < 0 && newPivotY > 0) {
            //X越过左边界
            if (newPivotY > height) {
                newPivotY = height.toFloat()
            }
            newPivotX = 0f
        } else {
            //限制在控件范围内
            if (newPivotX > width) {
                newPivotX = width.toFloat()
            }
            if (newPivotY > height) {
                newPivotY = height.toFloat()
            }
        }
        setPivot(newPivotX, newPivotY)
    }

    /**
     * 设置缩放中心点位置
     *
     * @param x
     * @param y
     */
    fun setPivot(x: Float, y: Float) {
        with(this) {
            this.pivotX = x
            this.pivotY = y
        }

    }


    /**
     * Euclidean distance between the first two pointers; any pointer count other than two gives 0.
     */
    private fun spacing(event: MotionEvent): Double {
        var x = 0f
        var y = 0f
        if (event.pointerCount == 2) {
            run {
                x = event.getX(0) - event.getX(1)
                y = event.getY(0) - event.getY(1)
            }
        }
        return Math.sqrt((x * x + y * y).toDouble())
    }


    private fun spacingCen(event: MotionEvent) {
        if (event.pointerCount == 2) {
            x_cen = ((event.getX(0)) + event.getX(1)) / 2.toDouble()
            y_cen = ((event.getY(0)) + event.getY(1)) / 2.toDouble()
        }
    }

    companion object {
        private const val TAG = "ZoomLayout"
        /**
         * 放大倍率
         */
        const val SCALE_MAX = 3.0f
        /**
         * 缩小倍率
         */
        private const val SCALE_MIN = 0.8f
    }
}
