package app.json;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * A type token for {@code T}. The clients can extend this class to get a full runtime
 * generic type information for objects. This is useful for creating adapters for classes having
 * parameterized type information. For example, to create a type adapter for {@code List<String>},
 * the caller can create an anonymous subclass and use the instance in Gson methods. Something like
 * the following:
 *
 * <p>{@code TypeToken<List<String>> typeToken = new TypeToken<List<String>>(){};}
 *
 * <p>This look a bit bulky in this case but for complex parameterized types the anonymous subclass
 * style makes sense.
 *
 * <p>Additionally, this subclass is needed to preserve generic type information because
 * of type erasure. We need to process the generic types and so need complete generics information.
 *
 */
public class TypeToken<T> {

    /**
     * The constructors set runtimeType, rawType and hash once. Equality and hashing use the
     * canonical runtimeType.
     */
    public final Class<? super T> rawType;
    public final Type runtimeType;

    public final int hash;

    /**
     * Must be called through a subclass that names T, such as an anonymous class. A raw subclass,
     * or plain new TypeToken(), has a Class superclass and throws.
     */
    public TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Canonicalizing lets two tokens for the same type compare equal even when their Type
        // objects come from different implementations.
        runtimeType = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        rawType = (Class<? super T>) $Gson$Types.getRawType(runtimeType);
        // The hash is computed once, because the type cannot change after construction.
        hash = runtimeType.hashCode();
    }

    public TypeToken(Type type) {
        // A null type throws NullPointerException here.
        this.runtimeType = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        rawType = (Class<? super T>) $Gson$Types.getRawType(runtimeType);
        hash = runtimeType.hashCode();
    }

    public final boolean equals(Object object) {
        // $Gson$Types.equals compares structurally, which plain Type.equals across implementations
        // may not do.
        return object instanceof TypeToken<?>
                && $Gson$Types.equals(runtimeType, ((TypeToken<?>) object).runtimeType);
    }

    public final int hashCode() {
        return hash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(runtimeType);
    }

}
