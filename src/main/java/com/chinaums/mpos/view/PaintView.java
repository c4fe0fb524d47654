/*
 * A signature pad that draws the stroke in progress as a Path over an off-screen bitmap and copies
 * the path into that bitmap when the finger lifts. The bitmap and its canvas come from
 * onSizeChanged; until it has run, clear and the copy on lift do nothing. When long-press clearing
 * is on, touch-down schedules a delayed message that clears the board in handleMessage unless a
 * large move or the lift removes it first; press and blankSign carry that state between touch
 * handling and the message.
 */
package com.chinaums.mpos.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chinaums.mpos.CrashHandler;
import com.chinaums.mpos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 签名面板。启用长按功能时，按住屏幕3秒完全擦除
 */
public class PaintView extends View implements Handler.Callback {
    /** 长按时间 */
    private static final int LONG_PRESS_TIME = 3000;

    /** 活动板画笔 */
    private Paint paint;

    /** 缓存bitmap */
    private Bitmap cachebBitmap;
    
    /** 缓存画布 */
    private Canvas cacheCanvas;

    /** 背景色 */
    private static int background_color;

    /** 路径对象 */
    private Path path;

    /** x轴当前值 */
    private float cur_x;

    /** y轴当前值 */
    private float cur_y;

    /** 记录按下时的x坐标 */
    private float downX;

    /** 记录按下时的y坐标 */
    private float downY;

    /** 长按消息处理者 */
    private WeakCallbackHandler handler = new WeakCallbackHandler(this);

    /** 屏幕点击是否启用长按功能 */
    private boolean pressClearEnabled = false;

    /** 是否是空白签名(用来记录是否已完成签名) */
    private boolean blankSign = true;

    /** 是否已经绘制图像，用来判断是否要隐藏签名提示 */
    public boolean isPainted = false;
    
    /** 记录屏幕点击时，判为是长按的最大距离 */
    private float pressMaxMoveDistance;
    
    /** 签名框提示控件 */
    private TextView tvHint;
    
    /** 保存创建过的画布bitmap的List */
    private List<Bitmap> bmList = new ArrayList<Bitmap>();
    
    /**
     * Returns the live cache bitmap itself, so later strokes keep drawing into it.
     */
    public Bitmap getBitmap() {
        return cachebBitmap;
    }
    
    public void clearCacheBitmap() {
    	if(cachebBitmap!=null && !cachebBitmap.isRecycled()){
    		cachebBitmap.recycle();
    		cachebBitmap = null;
    	}
    	
    }
    
    /**
     * 获取保存画布的bitmap列表
     * @return List<bitmap>
     */
    public List<Bitmap> getBitmapList() {
        // Holds every bitmap made in onSizeChanged, including ones already replaced, so a caller
        // can recycle them.
        return bmList;
    }

    public PaintView(Context context, TextView tvHint) {
        super(context);
        this.tvHint = tvHint;
        init();
        // The field is static, so the last constructed view sets the erase color for every
        // instance.
        background_color = context.getResources().getColor(R.color.umsmpospi_white);
        // 20 dp in pixels; at density 2.0 this is 40.
        pressMaxMoveDistance = ViewUtils.getPixByDip(20, context);
    }

    /**
     * @description 初始化画笔和路径
     */
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(12);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        path = new Path();
    }

    /**
     * @description 用背景色填充整个画布以擦除
     */
    public void clear() {
    	if (cacheCanvas !=null) {
    		// Erases with the resource color, while new bitmaps in onSizeChanged start white.
    		cacheCanvas.drawColor(background_color);
    		invalidate();
    	}
    }
    
	@Override
	protected void onDraw(Canvas canvas) {
		if (cachebBitmap != null) {    
			canvas.drawBitmap(cachebBitmap, 0, 0, null);      
        }         
        // Drawing the path after the bitmap keeps the unfinished stroke on top.
        canvas.drawPath(path, paint); 
	}
	
	
	@Override   
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {          
        try {  
        	// Each size change makes a new bitmap and copies the old content in at the origin, so
        	// shrinking crops it. If creation fails, for example with a width or height of 0,
        	// CrashHandler.handle gets the exception and the previous bitmap and canvas stay in
        	// use.
        	Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); 
        	bmList.add(b);
            Canvas canvas = new Canvas();   
            canvas.setBitmap(b);  
            canvas.drawColor(Color.WHITE);  
            if (cachebBitmap != null) {    
                canvas.drawBitmap(cachebBitmap, 0, 0, null);      
            }           
		  
            cachebBitmap = b;   
            cacheCanvas = canvas;    
		 
        } catch (Exception e) {     
            CrashHandler.handle(e);
        }   
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	path.moveTo(x, y);
                cur_x = x;
                cur_y = y;
                downX = x;
                downY = y;
                press = true;
                if(pressClearEnabled){
                	handler.sendEmptyMessageDelayed(0, LONG_PRESS_TIME);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the new point the end, so each move
                // adds one curve segment ending at the finger.
                path.quadTo(cur_x, cur_y, x, y);
                cur_x = x;
                cur_y = y;
                // 如果移动距离超过长按允许的最大距离
                if (Math.abs(x - downX) > pressMaxMoveDistance || Math.abs(y - downY) > pressMaxMoveDistance) {
                    press = false;
                    // 取消长按擦除
                    handler.removeMessages(0);
                }
                isPainted = true;
                tvHint.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_UP:
            	if (cacheCanvas !=null) {
            		cacheCanvas.drawPath(path, paint);
            	}
            	path.reset();
                // 抬起时删除未执行的长按擦除消息
                handler.removeMessages(0);
                // Set on every lift, including a tap with no move, which also leaves isPainted
                // false and the hint visible.
                blankSign = false;
                break;
        }
        invalidate();
        // Returning true keeps this view receiving the move and up events of the same gesture.
        return true;
    }

    /** 是否按下屏幕 */
    private boolean press;

    @Override
    public boolean handleMessage(Message msg) {
        // press is cleared by a large move but not on lift, where the pending message is removed
        // instead.
        if (press) {
            clear();
            blankSign = true;
        }
        return true;
    }

    /**
     * 是否完成签名
     * 
     * @return true为空白签名，false为已绘制图案
     */
    public boolean isBlankSign() {
        return blankSign;
    }

}
