/*
 * Draws a ring progress indicator: a full circle as the track and, over it, an arc that starts at
 * the top and runs clockwise in proportion to progress over maxProgress. Values start as defaults
 * and are overridden by XML attributes in init. Setters can change them later; each stores its
 * value and calls invalidate, so onDraw repaints using one shared Paint that is recolored for each
 * arc.
 */
package com.eldalin.renren.utils.kt.ad

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.eldalin.renren.R

class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 默认属性
    private var progressColor = Color.parseColor("#FFD700")
    private var backgroundColor = Color.parseColor("#CCCCCC")
    /**
     * Pixels. This is also how far the arc bounds are inset, so the stroke, which is centered on
     * its path, stays inside the view.
     */
    private var strokeWidth = 8f
    private var progress = 0f
    private var maxProgress = 100f
    
    // 绘制
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    
    private val rectF = RectF()

    init {
        // 获取自定义属性
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CircleProgressView)
            // Attributes are read by position in R.styleable.CircleProgressView: index 1 is the
            // progress color, index 0 the track color and index 2 the width.
            progressColor = typedArray.getColor(1, progressColor)
            backgroundColor = typedArray.getColor(0, backgroundColor)
            strokeWidth = typedArray.getDimension(2, strokeWidth)
            typedArray.recycle()
        }

        paint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        val width = width
        val height = height
        val radius = width / 2f
        
        // 设置圆弧区域
        rectF.set(
            strokeWidth / 2, 
            strokeWidth / 2, 
            width - strokeWidth / 2, 
            height - strokeWidth / 2
        )
        
        // 绘制背景圆环
        paint.color = backgroundColor
        canvas.drawArc(rectF, 0f, 360f, false, paint)
        
        // 绘制进度值
        if (progress > 0) {
            paint.color = progressColor
            val sweepAngle = 360f * (progress / maxProgress)
            // Starting at -90° puts the arc's origin at 12 o'clock. For example, progress 25 of
            // max 100 gives a 90° sweep that ends at 3 o'clock.
            canvas.drawArc(rectF, -90f, sweepAngle, false, paint)
        }
    }

    // 设置进度（0-maxProgress）
    fun setProgress(progress: Float) {
        // Clamps the value, so 150 with max 100 draws a full ring and -5 draws nothing.
        this.progress = progress.coerceIn(0f, maxProgress)
        invalidate()
    }

    // 设置进度颜色
    fun setProgressColor(color: Int) {
        this.progressColor = color
        invalidate()
    }

    // 设置进度条宽度
    fun setProgressStrokeWidth(width: Float) {
        this.strokeWidth = width
        paint.strokeWidth = width
        invalidate()
    }

    // 设置最大进度值
    fun setMaxProgress(max: Float) {
        this.maxProgress = max
        invalidate()
    }
    
    fun getProgress(): Float {
        return progress
    }
}
