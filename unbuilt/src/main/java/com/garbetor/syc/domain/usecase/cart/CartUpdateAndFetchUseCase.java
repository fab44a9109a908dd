package com.garbetor.syc.domain.usecase.cart;

import com.garbetor.syc.data.repositories.CartRepository;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Only bit 2, the locale bit, is read; list has no default, so other mask bits have no effect.
 */
public final class CartUpdateAndFetchUseCase {
    public final CartRepository cartRepository;
    public final CartFetchUseCase cartFetchUseCase;

    public CartUpdateAndFetchUseCase(CartRepository cartRepository, CartFetchUseCase cartFetchUseCase) {
        this.cartRepository = cartRepository;
        this.cartFetchUseCase = cartFetchUseCase;
    }

    // mask marks the arguments that take their default values
    public static Object updateCartAndFetch(CartUpdateAndFetchUseCase cartUpdateAndFetchUseCase, List list, String locale, Continuation continuation, int mask) {
        // only the default locale is ever forwarded; the passed one is not used
        String resolvedLocale = (mask & 2) != 0 ? "en-US" : null;
        // With bit 2 clear the block receives a null locale, not the caller's.
        return CoroutineScopeKt.coroutineScope(new CartUpdateThenFetchUseCase$invoke$2(cartUpdateAndFetchUseCase, list, resolvedLocale, null), continuation);
    }
}
