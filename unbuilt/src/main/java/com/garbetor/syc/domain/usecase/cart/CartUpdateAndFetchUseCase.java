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
        // the default locale is forwarded only when bit 2 is set; otherwise the passed one is used
        String resolvedLocale = (mask & 2) != 0 ? "en-US" : locale;
        // With bit 2 clear the block receives the caller's locale.
        return CoroutineScopeKt.coroutineScope(new CartUpdateThenFetchUseCase$invoke$2(cartUpdateAndFetchUseCase, list, resolvedLocale, null), continuation);
    }
}
