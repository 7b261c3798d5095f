/*
 * Gives the structured element classes a class-based equality: an instance equals only instances
 * of exactly the same runtime class, with a matching hash code.
 */
package element;

/**
 * Base of the structured elements (LocationRequest, QuickReplies, QuickRepliesTemplate,
 * SecureFormRequest). It holds no state of its own, so two instances of the same
 * class are equal here and subclasses compare their own fields on top of super.equals.
 */
public class StructuredElement {

    @Override
    public boolean equals(Object o) {
        // getClass rather than instanceof keeps equality symmetric, so a subclass instance never
        // equals a plain base instance.
        return this == o || (o != null && getClass() == o.getClass());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
