/*
 * Animates white particles drifting outward from a circle of radius 108 around the view's centre.
 * onSizeChanged samples points on a circular Path, builds one Particle per point with random age,
 * step, sway and lifespan, then starts an endless 3-second animator. Each animator frame places
 * every particle along its fixed angle at distance orbitRadius plus age, advances age, recycles
 * expired particles and invalidates. onDraw fades each particle as its age nears its lifespan.
 */
package com.misaren.wifi.widget.pleview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.constants.widget.particle.Particle
import java.util.Random

/*粒子线程环*/
class DimPleView(context: Context?, attributeSet: AttributeSet?) : View(context, attributeSet) {
    private var width = 0f
    private var height = 0f

    private val particles: MutableList<Particle> = mutableListOf()
    private val animator = ValueAnimator.ofFloat(0f, 1f) //由0变到1的一个变化率数值  用于控制粒子变换速度
    private val paint: Paint = Paint()

    private val path = Path()
    private val pathMeasure = PathMeasure()
    private val pos = FloatArray(2)
    private val tan = FloatArray(2)
    private val random = Random()
    private val particleCount = 100 // 粒子总数
    private val particleRadius = 2.2f
    private val orbitRadius = 108f //运行半径

    init {
        //粒子速度
        animator.duration = 3000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator() //线性插值器
        animator.addUpdateListener { animation -> //动画监听器用于更新粒子位置
            animation.animatedValue as Float
            for ((i, p: Particle) in particles.withIndex()) {
                // control the one's age
                if (p.age > p.lifeSpan) {
                    // Recycling restarts the particle on the ring with a step of 1.5, 2.5 or 3.5
                    // and a lifespan of 0 to 249.
                    p.age = 0f
                    p.ageStep = random.nextInt(3) + 1.5f
                    p.lifeSpan = random.nextInt(250).toFloat()
                }
                // E.g. angle 0, age 20, width 400, variant 2, sway -0.5: -1 + 128 + 200 = 327.
                p.x = p.variant * p.sway +
                        (Math.cos(p.angle) * (orbitRadius + p.age) + width / 2).toFloat()
                // angle lies in 0..π, so sin is never negative; the particle's current side of the
                // centre decides whether it moves down or up.
                if (p.y > height / 2) {
                    p.y = (Math.sin(p.angle) * (orbitRadius + p.age) + height / 2).toFloat()
                } else {
                    p.y = (height / 2 - Math.sin(p.angle) * (orbitRadius + p.age)).toFloat()
                }
                p.age += p.ageStep
            }
            invalidate()
        }
        paint.color = Color.WHITE
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        System.currentTimeMillis()
        for (p: Particle in particles) {
            if (p.age > 5) {
                // E.g. age 50, lifeSpan 200: 225 * 0.75 * 0.8 = 135.
                paint.alpha = (225 * ((1 - p.age / p.lifeSpan) * 0.8)).toInt()
                canvas.drawCircle(p.x, p.y, p.radius, paint)
            } else {
                paint.alpha = 255 - 30
            }
            canvas.drawCircle(p.x, p.y, p.radius, paint)
        }
        System.currentTimeMillis()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat() //赋值宽高

        //写出到Pathmeasure中以摄取point
        path.addCircle(width / 2, height / 2, orbitRadius, Path.Direction.CCW) // 添加画圆, ccw是逆时针
        pathMeasure.setPath(path, false) //把path写入到measure中

        // The inclusive range gives 101 particles; i = 0 and i = 100 sample distance 0 and the
        // full length, the same point on the closed circle.
        for (i in 0..particleCount) {
            // read off a particle
            pathMeasure.getPosTan(
                pathMeasure.length * (i.toFloat() / particleCount),
                pos,
                tan
            ) //摄取当前路序的粒子点 acquire the coordinates
            val age = random.nextInt(200)
            val ageStep = random.nextInt(2) + 0.5f
            val offsetX = random.nextInt(6) - 3f
            val offsetY = random.nextInt(6) - 3f
            val variant = random.nextInt(3)
            val sway = random.nextInt(3) - 1.5f
            // The angle is recovered from the x offset alone, so it lies in 0..π; cos(angle)
            // reproduces that offset.
            val angle = Math.acos(((pos[0] - width / 2) / orbitRadius).toDouble())
            val lifeSpan = 0 + random.nextInt(250).toFloat()
            particles.add(
                Particle(
                    offsetX + pos[0],
                    pos[1] + offsetY,
                    particleRadius,
                    variant,
                    age.toFloat(),
                    sway,
                    ageStep,
                    angle,
                    lifeSpan
                )
            )
        }
        // From here on the update listener drives all motion.
        animator.start()
    }
}
