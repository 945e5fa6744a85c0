/*
 * Draws its drawable as a circle with a white, shadowed ring around it. onMeasure stores the
 * drawing size, the measured width minus both borders, in height. onDraw scales the current bitmap
 * to the canvas, wraps it in a clamped shader and paints two concentric circles from that size.
 * Changing the border width asks for a new measure so the stored size follows.
 */
package com.jalnelia.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CircularImageView extends ImageView {
 
    private Paint borderPaint;
    private Paint fillPaint;
    private int borderWidth = 4;
    private int height;
    private int innerHeight;
 
    private Bitmap bitmap;
    private BitmapShader shader;
   
    public CircularImageView(Context context) {
        super(context);
        initPaints();
    }
 
    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
 
    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initPaints();
    }
 
    /**
     * Uses the exact width when the parent forces one. Otherwise it uses the drawable's own width,
     * within the parent's limit.
     */
    private int measureWidth(int widthMeasureSpec) {
      int result = 0;
      int specSize = MeasureSpec.getSize(widthMeasureSpec);
      int specMode = MeasureSpec.getMode(widthMeasureSpec);
      if (specMode == MeasureSpec.EXACTLY) {
        result = specSize;
      } else {
        result = resolveSize(getDrawable() != null ? getDrawable().getIntrinsicWidth() : 0, widthMeasureSpec);
      }
      return result;
    }
   
    /**
     * An exact spec is used as is; otherwise the innerHeight left by the previous onMeasure is
     * used. In both cases 2 pixels are added.
     */
    private int measureHeight(int heightMeasureSpec, int widthMeasureSpec) {
      int result = 0;
      int specSize = MeasureSpec.getSize(heightMeasureSpec);
      int specMode = MeasureSpec.getMode(heightMeasureSpec);
      if (specMode == MeasureSpec.EXACTLY) {
        result = specSize;
      } else {
        result = innerHeight;
      }
      result += 2;
      return result;
    }
 
    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
       
        borderPaint = new Paint();
        setBorderColor(Color.WHITE);
        borderPaint.setAntiAlias(true);
        // Under hardware acceleration a shadow layer on shapes is drawn only in software, so from
        // API 11 on the view uses a software layer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
        }
        borderPaint.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
    }
   
    /**
     * Assumes the drawable is a BitmapDrawable; with no drawable, bitmap keeps its previous value.
     */
    private void loadBitmap() {
        BitmapDrawable bitmapDrawable = (BitmapDrawable)getDrawable();
        if(bitmapDrawable!=null)
        bitmap = bitmapDrawable.getBitmap();
    }
   
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        loadBitmap();
        if (bitmap != null) {
            // The scaled bitmap and the shader are rebuilt on every draw, so the picture always
            // matches the current canvas size.
            Bitmap b = Bitmap.createScaledBitmap(bitmap, canvas.getWidth(), canvas.getHeight(), false);
            shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            fillPaint.setShader(shader);
           
            // Worked example: a width of 100 and borderWidth 4 give height 92 and circleCenter 46,
            // so both circles are centred at (50,50). The ring has radius 46 and the picture
            // radius 42, which leaves a 4-pixel border.
            int circleCenter = height / 2;
            canvas.drawCircle(borderWidth + circleCenter, borderWidth + circleCenter, borderWidth + circleCenter - 4.0f, borderPaint);
           
            canvas.drawCircle(borderWidth + circleCenter, borderWidth + circleCenter, circleCenter - 4.0f, fillPaint);
           
        }
    }
 
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec, widthMeasureSpec);
        // The local height hides the field. The field gets the width-based size that onDraw uses
        // for the circle, while innerHeight comes from the measured height.
        this.height = width - (borderWidth * 2);
        this.innerHeight = height - (borderWidth * 2);
        setMeasuredDimension(width, height);
    }
 
    public void setBorderColor(int borderColor) {
        if (borderPaint != null)
            borderPaint.setColor(borderColor);
       
        // redraw
        this.invalidate();
    }
 
    /**
     * The height field depends on the border, so the view is measured again.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        // remeasure and redraw
        this.requestLayout();
        this.invalidate();
    }
   
}
