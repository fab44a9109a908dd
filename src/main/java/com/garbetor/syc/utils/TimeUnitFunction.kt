/*
 * Divides a timestamp, capping the divisor at the stored amount, whose unit then replaces the
 * requested one.
 */
package com.garbetor.syc.utils

class TimeUnitFunction(private val amount: Pair<Long, Time>): (Long, Long, Time) -> Pair<Long, Time> {
    override fun invoke(timestamp: Long, divisor: Long, type: Time): Pair<Long, Time> {
        // With amount (60, u), divisor 100 exceeds 60, so timestamp 120 yields (2, u).
        return if(divisor <= amount.first) {
            Pair(timestamp.div(divisor), type)
        } else {
            Pair(timestamp.div(amount.first), amount.second)
        }
    }
}
