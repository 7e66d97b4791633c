/*
 * Draws a circular progress ring whose arc grows from the left-most point of the circle in both
 * directions, with optional content in the middle chosen by imgType. The content can be a check
 * mark, a cross, the progress number or a round-cropped picture. The content's alpha follows
 * progress/progressMax and reaches full opacity only at the maximum. onMeasure derives lineWidth,
 * when it was not given, and ringDiameter from the smaller side of the view. onDraw draws the
 * content first and the ring over it, and recenters the ring with ringOffset on every pass.
 */
package com.misaren.wifi.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.misaren.wifimarket.R;

public class SlopeProgress extends BaseProgress {

    /** 进度圈直径 */
    public float ringDiameter = 100.f;
    /** 进度圈的偏移量 */
    public int ringOffset = 0;
    /** 圈的宽度 */
    public float lineWidth = -1;
    /** 圈的颜色 */
    public int ringColor;
    /** 指定中间显示的图片ResId */
    public int pictureResId = -1;
    /** 中间弹出的图片边距 */
    public int pictureMargin = -1;
    /** 当前显示的图片类型 hook{@link #setImgType(int)} */
    public int imgType;
    /** 中间显示图片文件 hook{@link #setPicture(Bitmap)} */
    public Bitmap picture;
    /** 缓存文字长度，为了提高性能 */
    public int cachedTextLength = 0;
    /** 缓存文字宽度，为了提高性能 */
    public int cachedTextWidth = 0;
    /** 缓存文字高度，为了提高性能 */
    public int cachedTextHeight = 0;
    /** 文字左右两侧的空余 */
    public int textPadding = 0;

    public SlopeProgress(Context context) {
        super(context);
        // This constructor skips initAttributes, so progressMax, lineWidth and the picture fields
        // keep their field defaults, and only the ring color is taken from the colorPrimary
        // resource.
        ringColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public SlopeProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SlopeProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化属性
     * @param context  上下文对象
     * @param attrs    布局设置的属性
     */
    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // This branch is reached when a constructor that takes attributes is given null.
        if(attrs == null){
            progressMax = 100;
            ringColor = 0xff009e96;
        }else{
            TypedArray attr = context.obtainStyledAttributes(attrs, com.misaren.wifimarket.R.styleable.SlopeProgressBar);
            // -1 tells onMeasure to derive the width from the view size.
            lineWidth = attr.getDimension(2, -1);
            progress = attr.getInteger(5, 0);
            progressMax = attr.getInteger(6, 100);
            ringColor = attr.getColor(0, 0xff009e96);
            imgType = attr.getColor(1, 0);
            pictureResId = attr.getResourceId(4, -1);
            // pictureMargin is a plain pixel count. -1 tells the picture mode to use a third of
            // lineWidth instead.
            pictureMargin = attr.getInteger(3, -1);
            // 触发重绘
            post(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            });
        }
    }

    /**
     * 创建进度圈画笔对象
     * @return 配置好的画笔对象
     */
    public final Paint createPaint() {
        // The base paint has only the ring color and round caps, and each caller sets its own
        // style, width and alpha.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(ringColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    /**
     * 获取当前显示的图片类型
     * @return 图片类型
     */
    public int getImgType() {
        return imgType;
    }

    /**
     * 获取圈的宽度
     * @return 圈的宽度
     */
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * 获取图片边距
     * @return 图片边距
     */
    public int getPictureMargin() {
        return pictureMargin;
    }

    /**
     * 获取圈的颜色
     * @return 圈的颜色
     */
    public int getRingColor() {
        return ringColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*
         * 1:画勾
         * 2:画叉
         * 3:显示进度数字
         * 4:显示圆形图片
         * 其他:只画进度圈
         */
        switch (imgType){
            case 1:
                // The check mark is laid out on a 20 by 20 grid over the smaller side. With a side
                // of 200 the unit is 10, giving the points (60,105), (85,130) and (135,74).
                float unit = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 20f;
                float progressScale = (float) progress / progressMax;
                Paint paint = createPaint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(lineWidth * 0.7f);
                // Alpha is fully opaque only at exactly full progress; below that it is p / 1.8 *
                // 255. For example 90% gives 127, so the content stays at most about 55% opaque
                // until it jumps to opaque at 100%.
                paint.setAlpha(progressScale == 1 ? 255 : (int) ((progressScale / 1.8d) * 255));
                // 画勾
                Path path = new Path();
                path.moveTo(6*unit, 10.5f*unit);
                path.lineTo(8.5f*unit, 13*unit);
                path.lineTo(13.5f*unit, 7.4f*unit);
                canvas.drawPath(path, paint);
                break;
            case 2:
                float picUnit = Math.min(getMeasuredWidth(), getMeasuredHeight());
                float imgProgressScale = (float) progress / progressMax;
                // The cross spans 37.3% to 62.7% of the smaller side, for example 74.6 to 125.4 on
                // a 200-pixel side. drawLines reads the array as two separate segments of two
                // points each.
                float min = 0.373f * picUnit;
                float max = 0.627f * picUnit;
                Paint imgPaint = createPaint();
                imgPaint.setStyle(Paint.Style.STROKE);
                imgPaint.setStrokeWidth(lineWidth * 0.7f);
                imgPaint.setAlpha(imgProgressScale == 1 ? 255 : (int) ((imgProgressScale / 1.8d) * 255));
                // 画叉
                canvas.drawLines(new float[]{
                        min, min,
                        max, max,
                        min, max,
                        max, min
                }, imgPaint);
                break;
            case 3:
                float animProgressScale = (float) progress / progressMax;
                Paint animPaint = createPaint();
                animPaint.setAlpha(animProgressScale == 1 ? 255 : (int) ((animProgressScale / 1.8d) * 255));
                animPaint.setStyle(Paint.Style.FILL);
                // The number's text size is half the ring diameter.
                animPaint.setTextSize(ringDiameter / 2);
                animPaint.setTypeface(Typeface.DEFAULT_BOLD);
                animPaint.setTextAlign(Paint.Align.CENTER);
                String text = progress + "";
                int padding = (int) (ringDiameter * 0.2f);

                Bitmap animBitmap = null;
                if (text != null && text.length() != 0) {
                    Rect bounds = new Rect();
                    animPaint.getTextBounds(text, 0, text.length(), bounds);
                    int textWidth = bounds.width();
                    int textHeight = bounds.height();

                    // 文字长度或尺寸变化超过20%时才更新缓存
                    if (cachedTextLength != text.length()
                            || Math.abs((float) cachedTextWidth - textWidth) / Math.max((float) cachedTextWidth, textWidth) > 0.2
                            || Math.abs((float) cachedTextHeight - textHeight) / Math.max((float) cachedTextHeight, textHeight) > 0.2) {
                        cachedTextLength = text.length();
                        cachedTextWidth = textWidth;
                        cachedTextHeight = textHeight;
                        textPadding = padding;
                    }

                    // The text bitmap is sized from the cached values plus padding. With centred
                    // alignment, x is half the bitmap width and the baseline sits at the text
                    // height plus half the padding.
                    animBitmap = Bitmap.createBitmap(cachedTextWidth + textPadding, cachedTextHeight + textPadding, Bitmap.Config.ARGB_8888);
                    Canvas textCanvas = new Canvas(animBitmap);
                    textCanvas.drawText(text, (cachedTextWidth + textPadding) / 2, (cachedTextHeight * 2 + textPadding) / 2, animPaint);
                }

                if (animBitmap != null) {
                    // This overwrites the shared field, so a later switch to picture mode uses a
                    // third of lineWidth instead of taking the -1 path.
                    pictureMargin = (int) (lineWidth / 3.f);
                    float animWidth = animBitmap.getWidth();
                    float animHeight = animBitmap.getHeight();

                    float diameter = Math.max(animWidth, animHeight);
                    // The longer side of the bitmap is scaled to the ring's inner space minus both
                    // margins. For example, ringDiameter 148, lineWidth 26 and margin 8 give 148 -
                    // 26 - 16 = 106 pixels.
                    float scale = (ringDiameter - lineWidth - (pictureMargin * 2)) / diameter;
                    Bitmap resized = Bitmap.createScaledBitmap(
                            animBitmap,
                            (int) (animWidth * scale),
                            (int) (animHeight * scale),
                            true
                    );

                    int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
                    // The result is centred in the square of the smaller side. Despite its name,
                    // right holds the top edge, computed from the scaled height.
                    float left = (width - resized.getWidth()) / 2;
                    float right = (width - resized.getHeight()) / 2;

                    RectF rectF = new RectF(left, right, left + resized.getWidth(), right + resized.getHeight());
                    canvas.drawBitmap(resized, null, rectF, animPaint);
                }
                break;
            case 4:
                // Picture mode draws only when a bitmap was set or a resource id was given.
                if(picture != null || pictureResId > 0){
                    float backProportion = (float) progress/ progressMax;
                    float margin = pictureMargin == -1 ? lineWidth / 3.f : pictureMargin;
                    // left uses the ringOffset from the previous draw or from onMeasure. With
                    // ringOffset 26, lineWidth 26 and margin 8.67, left is 47.67 and right is 13 +
                    // 148 - 8.67 = 152.33.
                    float left = ringOffset+lineWidth/2+margin;
                    float right = (lineWidth/2+ringDiameter)-margin;
                    Bitmap image = picture;
                    if(image == null){
                        // Without a set bitmap, the resource is decoded again on every draw.
                        image = BitmapFactory.decodeResource(getResources(), pictureResId);
                    }
                    int size = (int) right;
                    Bitmap bitmap = null;
                    // 绘制圆形图片
                    if(image != null && size > 0 && image.getWidth() != 0 && image.getHeight() != 0){
                        // 原图质量
                        bitmap = Bitmap.createBitmap(size, size, image.getConfig());
                        // The shorter side is scaled to fill the square, so the longer side
                        // overflows. A 300 by 200 image with a size of 152 becomes 228 by 152.
                        float scale = (float) size / Math.min(image.getWidth(), image.getHeight());
                        // 被缩放后的原图，铺满空白区域（通过缩放图片铺满空白区域，超出部分会被切掉）
                        Bitmap source = Bitmap.createScaledBitmap(image,
                                (int) (image.getWidth() * scale),
                                (int) (image.getHeight() * scale),
                                true);
                        Paint circlePaint = new Paint();
                        // 抗锯齿，解决锯齿现象，开启会造成性能消耗
                        circlePaint.setAntiAlias(true);
                        // 对位图进行过滤处理，开启会造成性能消耗
                        circlePaint.setFilterBitmap(true);
                        // 画布
                        Canvas canvas1 = new Canvas(bitmap);
                        // 设置抗锯齿和位图过滤
                        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG |Paint.FILTER_BITMAP_FLAG);
                        canvas1.setDrawFilter(pfd);
                        // 计算半径
                        float radius = size / 2;
                        // 画圆
                        canvas1.drawCircle(radius, radius, radius, circlePaint);
                        // X轴交叉,Y轴交叉
                        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        // A negative offset centres the oversized image. In the example, (228 -
                        // 152) / 2 = 38 gives x = -38, so 38 pixels are cut off each side.
                        float x = 0 - (source.getWidth() - bitmap.getWidth()) / 2;
                        float y = 0 - (source.getHeight() - bitmap.getHeight()) / 2;
                        canvas1.drawBitmap(source, x, y, circlePaint);
                    }
                    // 设置绘制区域
                    RectF rectF = new RectF(left, left, right, right);
                    Paint minPaint = createPaint();
                    // 设置alpha
                    minPaint.setAlpha(backProportion == 1 ? 255 : (int) ((backProportion / 1.8d) * 255));
                    if(bitmap != null){
                        canvas.drawBitmap(bitmap, null, rectF, minPaint);
                    }
                }
                break;
            default:
                break;
        }
        // The ring is drawn after the content for every imgType, so it stays on top.
        float progressScale = (float) progress / progressMax;
        // 绘制动画圈
        ringOffset = (int) ((Math.min(getMeasuredWidth(), getMeasuredHeight()) - ringDiameter) / 2);
        RectF rectF = new RectF(ringOffset, ringOffset, ringOffset + ringDiameter, ringOffset + ringDiameter);
        Paint paint = createPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        // The start is 180 - 180p and the sweep is 360p, so the arc is centred on the left-most
        // point. At p = 0.5 it runs from 90 to 270 degrees, the left half, and at p = 1 it is a
        // full circle.
        canvas.drawArc(rectF, 180 - progressScale*180, 360 * progressScale, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int measuredSize = Math.min(width, height);
        // The -1 marker becomes 13% of the smaller side, and later measures keep that value. A
        // 200-pixel side gives lineWidth 26 and ringDiameter 200 - 52 = 148.
        lineWidth = lineWidth != -1 ? lineWidth : measuredSize * 0.13f;
        ringDiameter = measuredSize - lineWidth *2;
        // Picture mode reads ringOffset before onDraw recomputes it, so it is set here in advance.
        if(imgType == 4){
            ringOffset = (int) ((Math.min(width, height) - ringDiameter) / 2);
        }
    }

    /**
     * 更新当前渲染的图像类型 {@link #invalidate()}
     * @param imgType 图像类型
     */
    public void setImgType(int imgType) {
        this.imgType = imgType;
        invalidate();
    }

    /**
     * 设置圈的宽度
     * @param lineWidth 圈的宽度
     */
    public void setLineWidth(float lineWidth) {
        // ringDiameter is recomputed only in onMeasure, so it keeps its old value until the next
        // measure. Setting -1 makes the next measure derive the width again.
        this.lineWidth = lineWidth;
        invalidate();
    }

    /**
     * 更新替换图片 {@link #invalidate()}
     * @param picture 图片文件
     */
    public void setPicture(Bitmap picture) {
        this.picture = picture;
        // Setting a picture always switches the view to picture mode.
        setImgType(4);
        invalidate();
    }

    /**
     * 设置图片边距 {@link #invalidate()}
     * @param pictureMargin 图片边距
     */
    public void setPictureMargin(int pictureMargin) {
        this.pictureMargin = pictureMargin;
        invalidate();
    }

    /**
     * 设置圈的颜色 {@link #invalidate()}
     */
    public void setRingColor(int ringColor) {
        // Only positive ints are stored. Any color whose alpha byte is 0x80 or higher is a
        // negative Java int, such as 0xff009e96, so such values leave ringColor unchanged.
        if(ringColor > 0){
            this.ringColor = ringColor;
        }
        invalidate();
    }
}
