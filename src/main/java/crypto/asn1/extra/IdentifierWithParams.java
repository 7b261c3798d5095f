package crypto.asn1.extra;

import qf.a1_2;
import qf.d_2;
import qf.e_2;
import qf.m_2;
import qf.n_2;
import qf.s;
import qf.t_2;

public class IdentifierWithParams extends m_2 {
    private n_2 identifier;
    private d_2 parameters;

    public IdentifierWithParams(n_2 identifier) {
        this.identifier = identifier;
    }

    public IdentifierWithParams(n_2 identifier, d_2 parameters) {
        this.identifier = identifier;
        this.parameters = parameters;
    }

    /**
     * Accepts one or two elements. The first becomes identifier and an optional second becomes
     * parameters; any other size throws.
     */
    private IdentifierWithParams(t_2 seq) {
        if (seq.size() < 1 || seq.size() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        identifier = n_2.M(seq.z(0));

        parameters = seq.size() == 2 ? seq.z(1) : null;
    }

    /**
     * Returns an existing instance as is and null for null. Anything else is read through t_2.w.
     */
    public static IdentifierWithParams getInstance(Object obj) {
        if (obj instanceof IdentifierWithParams) {
            return (IdentifierWithParams)obj;
        } else if (obj != null) {
            return new IdentifierWithParams(t_2.w(obj));
        }

        return null;
    }

    @Override
    public s b() {
        e_2 v = new e_2(2);

        v.a(identifier);

        // Parameters are written only when present, so a one-element input re-encodes as one
        // element.
        if (parameters != null) {
            v.a(parameters);
        }

        return new a1_2(v);
    }

    public n_2 getIdentifier() {
        return identifier;
    }

    public d_2 getParameters() {
        return parameters;
    }
}
