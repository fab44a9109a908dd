/*
 * Orders playlist controllers alphabetically by display name, ignoring case by lowercasing both;
 * any element that is not a PlayListDetailController throws ClassCastException.
 */
package com.garbetor.syc.presentation.shared.playlist

import android.content.Context
import java.util.Comparator

class PlayListNameComparator<T>(private val context: Context) : Comparator<T>
{
    override fun compare(o1: T, o2: T): Int
    {
        val inst1 = (o1 as PlayListDetailController).getDisplayName(context).lowercase()
        val inst2 = (o2 as PlayListDetailController).getDisplayName(context).lowercase()
        return inst1.compareTo(inst2)
    }
}
