package com.garbetor.syc.utils

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity

/**
 * Reports when the scrollables inside scroll: true from the first pre-scroll or pre-fling, false
 * once the fling after it has ended. [state] holds the same flag; nothing is consumed.
 */
fun Modifier.trackNestedScroll(onScrolling: (Boolean) -> Unit, state: MutableState<Boolean>): Modifier =
    nestedScroll(object : NestedScrollConnection {
        private fun started() {
            if (!state.value) {
                state.value = true
                onScrolling(true)
            }
        }

        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            started()
            return Offset.Zero
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            started()
            return Velocity.Zero
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            state.value = false
            onScrolling(false)
            return Velocity.Zero
        }
    })
