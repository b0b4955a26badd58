package app.intent

import measurement.MeasurementManager

/**
 * Owns the ad-measurement manager that the coroutines of this package register with.
 */
class Dispatcher {
    /**
     * One manager per dispatcher, made along with it.
     */
    val manager = MeasurementManager()
}
