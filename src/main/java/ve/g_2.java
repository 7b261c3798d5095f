package ve;

import java.util.Iterator;
import java.util.List;

/**
 * Every method forwards its arguments unchanged to l_2 or j_2, so results and exceptions are
 * exactly theirs.
 */
public final class g_2 extends l_2 {

    public static <T> f_2<T> a(Iterator<? extends T> iterator) {
        return j_2.a(iterator);
    }

    public static <T> f_2<T> c(oe.a_2<? extends T> nextFunction) {
        return j_2.c(nextFunction);
    }

    public static <T> Iterable<T> d(f_2<? extends T> sequence) {
        return l_2.d(sequence);
    }

    public static <T> f_2<T> e(f_2<? extends T> sequence, int n) {
        return l_2.e(sequence, n);
    }

    public static <T> f_2<T> f(f_2<? extends T> sequence, oe.l_2<? super T, Boolean> predicate) {
        return l_2.f(sequence, predicate);
    }

    /**
     * Passes all nine arguments through in the same order, so the parameter list must match l_2.i
     * exactly.
     */
    public static String i(f_2 sequence, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, oe.l_2 function1, int i2, Object obj) {
        return l_2.i(sequence, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i2, obj);
    }

    public static <T, R> f_2<R> j(f_2<? extends T> sequence, oe.l_2<? super T, ? extends R> transform) {
        return l_2.j(sequence, transform);
    }

    public static <T> List<T> l(f_2<? extends T> sequence) {
        return l_2.l(sequence);
    }

}
