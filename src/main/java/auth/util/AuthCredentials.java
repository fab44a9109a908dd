/*
 * Static credential helpers. One makes a random Base64-encoded token; the other hashes a password
 * joined with a client salt through CipherKt.sha256Base64. Neither method carries state between
 * calls.
 */
package auth.util;

import android.util.Base64;

import app.crypto.HexCodec;
import app.crypto.SodiumWrapper;

import kotlin.collections.IntIterator;

import com.garbetor.syc.data.network.auth.utils.CipherKt;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlin.ranges.CharRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import kotlin.text.Charsets;

public final class AuthCredentials {
    public static final AuthCredentials INSTANCE = null;
    public static SodiumWrapper keySource = new SodiumWrapper();
    public static HexCodec encoder = new HexCodec(keySource, StandardCharsets.UTF_8);


    /**
     * Generates a random 32-character alphanumeric string and Base64 encodes it.
     */
    public static String generateEncodedToken() {
        // The alphabet is A-Z, then a-z, then 0-9, 62 characters in all.
        List<Character> chars = CollectionsKt.plus(CollectionsKt.plus(new CharRange('A', 'Z'), new CharRange('a', 'z')), new CharRange('0', '9'));
        // Loops 32 times. Each pass draws a uniform index in 0..61 from SecureRandom, and the loop
        // counter itself is discarded.
        IntProgression r = new IntRange(1, 32);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(r, 10));
        SecureRandom secureRandom = new SecureRandom();
        Iterator iterator = ((Iterable) r).iterator();
        while (((IntProgressionIterator) iterator).hasNext()) {
            ((IntIterator) iterator).nextInt();
            arrayList.add(Character.valueOf(chars.get(secureRandom.nextInt(chars.size())).charValue()));
        }
        // Joined with no separator, prefix or postfix; a limit of -1 means no truncation.
        String random32 = CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);

        byte[] byteArray = random32.getBytes(Charsets.UTF_8);
        // The 32 ASCII characters give 32 UTF-8 bytes, which Base64 turns into 44 characters
        // ending in one '=' pad. NO_WRAP omits line breaks.
        java.lang.String encodedString = android.util.Base64.encodeToString(byteArray, android.util.Base64.NO_WRAP);

        return encodedString;
    }

    public static String hashCredentials(String password, String clientSalt) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(clientSalt, "clientSalt");
        // The password comes first: ("pw", "s1") hashes "pws1", so swapping the arguments changes
        // the result.
        return CipherKt.sha256Base64(password + clientSalt);
    }
}
