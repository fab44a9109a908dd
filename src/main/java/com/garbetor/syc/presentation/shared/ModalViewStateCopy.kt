package com.garbetor.syc.presentation.shared

import modal.ModalItem
import modal.ModalViewState

/** Kotlin's copy(...) for the Java state class: a changed copy with the other fields kept. */
fun ModalViewState.copy(
    currentModal: ModalItem? = this.currentModal,
    active: Boolean = this.active,
    transitionDuration: Int = this.transitionDuration,
): ModalViewState = ModalViewState(currentModal, active, transitionDuration)
