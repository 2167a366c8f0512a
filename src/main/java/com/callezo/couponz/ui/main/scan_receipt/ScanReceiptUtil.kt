/*
 * Guesses a receipt's subtotal and total amounts from text blocks returned by Google Play Services
 * Vision text recognition. Each lookup first finds the first block whose text contains the label,
 * then a component in it whose text equals the label exactly, and reads that component's vertical
 * position. It then picks the "$"-bearing text whose top edge is vertically nearest to the label.
 * If no label is found, an empty string is returned.
 */
package com.callezo.couponz.ui.main.scan_receipt

import android.util.SparseArray
import com.google.android.gms.vision.text.Text
import com.google.android.gms.vision.text.TextBlock
import kotlin.math.abs

class ScanReceiptUtil {

    /**
     * Copies values in index order 0 until size(), so the blocks can use Kotlin list operations.
     */
    private fun <C> SparseArray<C>.asList() = (0 until size()).map { valueAt(it) }

    /**
     * Rough estimation of which Text element represents the subtotal.
     */
    fun getSubtotal(items: SparseArray<TextBlock>): String {
        var subtotalBlock: TextBlock? = null
        val l1 = items.asList()
        loop@ for (item in l1) {
            // The first matching block wins, and later matches are ignored.
            if (item.value.contains("Subtotal")) {
                subtotalBlock = item
                break@loop
            }
        }
        var subtotalComp: Text? = null
        subtotalBlock?.components?.let { components ->
            loop@ for (item in components) {
                // Requires an exact match, so a component such as "Subtotal:" is not picked.
                if (item.value == "Subtotal") {
                    subtotalComp = item
                    break@loop
                }
            }
        } ?: return ""
        val subtotalCorners = subtotalComp?.cornerPoints ?: return ""
        // Only the first corner's y is used as the row position; a missing point counts as 0.
        val subtotalYCoord = subtotalCorners[0]?.y ?: 0
        // Multi-component blocks are split into their components and single-component blocks are
        // kept whole; only text containing "$" stays as a candidate amount.
        val allComp = l1.map { tb -> if (tb.components.size > 1) tb.components else listOf(tb) }
            .flatten()
            .filter { comp -> comp.value.contains("$") }
        var closest = -1
        var closestComp: Text? = null
        allComp.forEach { comp ->
            val cYCoor = comp.cornerPoints[0]?.y ?: 0
            val yDiff = abs(subtotalYCoord - cYCoor)
            // closest holds the best candidate's y, with -1 meaning none yet. For example, a label
            // at y=500 with candidates at 480 and then 510 gives differences of 20 and then 10, so
            // 510 is chosen.
            if (closest < 0 || (yDiff < abs(subtotalYCoord - closest))) {
                closest = cYCoor
                closestComp = comp
            }
        }
        return closestComp?.value ?: ""
    }

    /**
     * Rough estimation of which Text element represents the total.
     */
    fun getTotal(items: SparseArray<TextBlock>): String {
        var totalBlock: TextBlock? = null
        val l1: List<TextBlock> = items.asList()
        loop@ for (item in l1) {
            if (item.value.contains("Total")) {
                totalBlock = item
                break@loop
            }
        }

        var totalComp: Text? = null
        totalBlock?.components?.let { components ->
            loop@ for (item in components) {
                if (item.value == "Total") {
                    totalComp = item
                    break@loop
                }
            }
        } ?: return ""

        val totalCorners = totalComp?.cornerPoints ?: return ""
        val totalYCoord = totalCorners[0]?.y ?: 0
        val allComp = l1.map { tb -> if (tb.components.size > 1) tb.components else listOf(tb) }
            .flatten()
            .filter { comp -> comp.value.contains("$") }
        var closest = -1
        var closestComp: Text? = null
        allComp.forEach { comp ->
            val cYCoor = comp.cornerPoints[0]?.y ?: 0
            val yDiff = abs(totalYCoord - cYCoor)
            if (closest < 0 || (yDiff < abs(totalYCoord - closest))) {
                closest = cYCoor
                closestComp = comp
            }
        }
        return closestComp?.value ?: ""
    }
}
