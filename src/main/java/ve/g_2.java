/*
 * Static shortcuts from Java into Kotlin's sequence library: creation from an iterator or a
 * generator function, lazy drop, filter and map, and the terminal joinToString and toList.
 */
package ve;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Every method forwards its arguments unchanged to SequencesKt, so results and exceptions are
 * exactly theirs.
 */
public final class g_2 {

    /**
     * Kotlin's asSequence over an Iterator can be iterated only once; a second pass throws
     * IllegalStateException.
     */
    public static <T> Sequence<T> a(Iterator<? extends T> iterator) {
        return SequencesKt.asSequence(iterator);
    }

    /**
     * The sequence ends at the first null that nextFunction returns and, like the one from a, can
     * be iterated only once.
     */
    public static <T> Sequence<T> c(Function0<? extends T> nextFunction) {
        return SequencesKt.generateSequence(nextFunction);
    }

    public static <T> Iterable<T> d(Sequence<? extends T> sequence) {
        return SequencesKt.asIterable(sequence);
    }

    /**
     * Lazy; a negative n throws IllegalArgumentException.
     */
    public static <T> Sequence<T> e(Sequence<? extends T> sequence, int n) {
        return SequencesKt.drop(sequence, n);
    }

    public static <T> Sequence<T> f(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        return SequencesKt.filter(sequence, predicate);
    }

    /**
     * Each bit of i2 set takes joinToString's default for that argument, as Kotlin's $default
     * bridge does.
     */
    public static String i(Sequence sequence, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 function1, int i2, Object obj) {
        // Example: i2 = 41 sets bits 1, 8 and 32, so the separator becomes ", ", the limit -1 and
        // the transform null, while the prefix, postfix and truncated text come from the
        // arguments.
        return SequencesKt.joinToString(sequence, (i2 & 1) != 0 ? ", " : charSequence, (i2 & 2) != 0 ? "" : charSequence2, (i2 & 4) != 0 ? "" : charSequence3, (i2 & 8) != 0 ? -1 : i, (i2 & 16) != 0 ? "..." : charSequence4, (i2 & 32) != 0 ? null : function1);
    }

    public static <T, R> Sequence<R> j(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return SequencesKt.map(sequence, transform);
    }

    public static <T> List<T> l(Sequence<? extends T> sequence) {
        return SequencesKt.toList(sequence);
    }

}
