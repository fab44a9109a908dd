/*
 * Checked exception whose message is the given text or, when bit 0 of the defaults mask is set, an
 * empty string; the no-argument constructor takes the empty path.
 */
package com.garbetor.syc.data;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseVerificationException extends Exception {
    public PurchaseVerificationException() {
        // Mask 1 sets bit 0, so the null argument is replaced by "" and never checked.
        this(null, 1);
    }

    public PurchaseVerificationException(String msg, int defaults) {
        super(checkedMessage(msg, defaults));
    }

    // Bit 0 of the mask selects the default empty message
    private static String checkedMessage(String msg, int defaults) {
        String message;
        if ((defaults & 1) != 0) {
            message = "";
        } else {
            message = msg;
        }
        // Throws if bit 0 was clear and msg is null, so a null message never reaches Exception.
        Intrinsics.checkNotNullParameter(message, "msg");
        return message;
    }
}
