/*
 * Applies the same newest-first ordering by lastUpdated, used to sort each fetched page before it
 * is appended to the list.
 */
package com.garbetor.syc.presentation.shared.playlist

import java.util.Comparator

class PlayListUpdatedPageComparator<T> : Comparator<T>
{
    override fun compare(o1: T, o2: T): Int = compareValues(
        (o2 as PlayListDetailController).getPlayListDetailState().playlist.lastUpdated,
        (o1 as PlayListDetailController).getPlayListDetailState().playlist.lastUpdated
    )
}
