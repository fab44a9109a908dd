package com.garbetor.syc.domain.model

/** Where a video stands for the user: not ordered, in the cart, or purchased. */
enum class OrderStatus {
    NONE,
    INCART,
    PURCHASED,
}
