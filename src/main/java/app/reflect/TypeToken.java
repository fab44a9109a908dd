/*
 * Captures a full generic type at runtime so it can be compared and hashed. An anonymous subclass
 * such as new TypeToken<List<String>>() {} lets the no-arg constructor read the type argument from
 * its generic superclass, while the Type constructor takes the type directly. Both canonicalize
 * it, derive its raw class and cache its hash.
 */
package app.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {

    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;

    public TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        // A raw subclass, or TypeToken created directly, has a plain Class superclass with no
        // argument to read, so construction fails.
        if (superclass instanceof Class)
            throw new RuntimeException("Missing type parameter.");

        type = $Gson$Types.canonicalize(((ParameterizedType) superclass)
                .getActualTypeArguments()[0]);
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        hash = type.hashCode();
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparison is done on canonical types, so a token built from a Type and one from a
        // subclass for the same type match.
        return obj instanceof TypeToken
                && $Gson$Types
                .equals(this.type, ((TypeToken<?>) obj).type);
    }

    @Override
    public final int hashCode() { return hash; }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
