/*
 * Custom view that draws a floating ball in one of several images, plus an optional red dot. A
 * click image facing left or right takes priority. Otherwise the active image is drawn while
 * dragging and the idle one at rest. setDragState, setClickState and setMsgReadState each store
 * their flags and call invalidate to trigger a redraw. ifRead is static, so a setMsgReadState call
 * changes the value that every instance returns from getIfRead.
 */
package com.my1.sdk.view.floatbutton;

import app.sdk.core.util.res.ResourceUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.my1.sdk.GameSDK;

/**
 * 描述：悬浮球操作类
 */

public class FloatBall extends View {

    public Context mContext;
    public Bitmap fbActiveBitmap, fbSlientBitmap, fbClickBitmap_left, fbClickBitmap_right;
    public Paint fbPaint;
    public int width, height;
    public Rect mSrcRect;
    public Rect mDestRect, mClickRect, mClickRect2;

    public boolean isDrag = false;
    public boolean ifDrawRedPoint = true;
    public boolean isLeft;
    public boolean isClick;
    public static boolean ifRead;

    public FloatBall(Context context, boolean isLeft) {
        super(context);
        mContext = context;
        this.isLeft = isLeft;
        init();
    }

    private void init() {
        fbPaint = new Paint();
        fbActiveBitmap = BitmapFactory.decodeResource(getResources(), ResourceUtil.getDrawableId(mContext, "my_floatball_view_active"));
        width =  fbActiveBitmap.getWidth();
        height = fbActiveBitmap.getHeight();
        mSrcRect = new Rect(0, 0, width, height);
        // Both the drag and idle states draw through these rects, sized from the active image, so
        // the idle image is scaled to that size.
        mDestRect = new Rect(0, 0, width, height);

        fbSlientBitmap = BitmapFactory.decodeResource(getResources(), ResourceUtil.getDrawableId(mContext, "my_floatball_view_slient"));
        fbClickBitmap_left = BitmapFactory.decodeResource(getResources(), ResourceUtil.getDrawableId(mContext, "my_floatball_click_left"));
        fbClickBitmap_right = BitmapFactory.decodeResource(getResources(), ResourceUtil.getDrawableId(mContext, "my_floatball_click_right"));

        // These locals shadow the width and height fields, so mClickRect takes the right click
        // image's size while the fields keep the active image's size; the left click image is
        // drawn into this same rect.
        int width = fbClickBitmap_right.getWidth();
        int height = fbClickBitmap_right.getHeight();
        mClickRect = new Rect(0, 0, width, height);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Click wins over drag: setClickState leaves isDrag as it is, but while isClick is true
        // the drag flag is not consulted.
        if (isClick) {
            if(isLeft){
                canvas.drawBitmap(fbClickBitmap_left, null, mClickRect, fbPaint);
            }else{
                canvas.drawBitmap(fbClickBitmap_right, null, mClickRect, fbPaint);
            }
        } else if (isDrag) {
            canvas.drawBitmap(fbActiveBitmap, mSrcRect, mDestRect, fbPaint);
        } else {
            canvas.drawBitmap(fbSlientBitmap, mSrcRect, mDestRect, fbPaint);
        }

        // 判断是否展示红点
        GameSDK.getInstance();
        // The dot is drawn only when the SDK-wide flag is set and this ball's ifDrawRedPoint is
        // still true.
        if (GameSDK.redPointFlag && ifDrawRedPoint) {
            Paint mPaint = new Paint();
            mPaint.setColor(Color.RED);//设置红颜色画笔
            // The dot's centre is (100, 10) when facing left and (20, 15) otherwise, radius 10 in
            // both cases, in view pixels.
            if (isLeft) {
                //绘制一个红色的圆点
                canvas.drawCircle(100, 10, 10, mPaint);
            } else {
                //绘制一个红色的圆点
                canvas.drawCircle(20, 15, 10, mPaint);
            }
        }

    }

    /**
     * Returns the static flag shared by all instances, as last set by setMsgReadState.
     */
    public boolean getIfRead(){
        return ifRead;
    }

    // 设置悬浮球的拖动状态
    public void setDragState(boolean isDrag) {
        this.isDrag = isDrag;
        // Clearing isClick lets the drag or idle image show on the next draw.
        this.isClick = false;
        invalidate();
    }

    public void setClickState(boolean isClick, boolean isLeft) {
        this.isClick = isClick;
        // Also updates the facing, which picks the left or right click image and the red dot's
        // position.
        this.isLeft = isLeft;
        invalidate();
    }

    public void setMsgReadState(boolean ifRead, boolean isLeft) {
        // Written to the static field, so it affects every FloatBall, while the facing below
        // applies only to this one.
        FloatBall.ifRead = ifRead;
        this.isLeft = isLeft;
        invalidate();
    }

}
