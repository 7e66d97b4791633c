/*
 * One particle of DimPleView's ring: its position, size, the fixed angle it drifts along, its sway,
 * and its age, age step and lifespan, which the view's animator advances and recycles.
 */
package app.constants.widget.particle

class Particle(
    var x: Float,
    var y: Float,
    val radius: Float,
    val variant: Int,
    var age: Float,
    val sway: Float,
    var ageStep: Float,
    val angle: Double,
    var lifeSpan: Float
)
