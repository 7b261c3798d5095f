package crypto.asn1.extra;

import java.io.IOException;
import java.util.Enumeration;

import qf.a1_2;
import qf.d_2;
import qf.e_2;
import qf.m_2;
import qf.n0_2;
import qf.s;
import qf.t_2;

public class IdentifierWithData extends m_2 {
    private IdentifierWithParams identifier;
    private n0_2 data;

    /**
     * Requires exactly two elements, read in order: first the identifier, then the data.
     */
    public IdentifierWithData(t_2 seq) {
        if (seq.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        Enumeration e = seq.H();

        identifier = IdentifierWithParams.getInstance(e.nextElement());
        data = n0_2.N(e.nextElement());
    }

    /**
     * Unlike the byte-array constructor, this one declares IOException.
     */
    public IdentifierWithData(IdentifierWithParams identifier, d_2 data) throws IOException {
        this.data = new n0_2(data);
        this.identifier = identifier;
    }

    public IdentifierWithData(IdentifierWithParams identifier, byte[] data) {
        this.data = new n0_2(data);
        this.identifier = identifier;
    }

    public static IdentifierWithData getInstance(Object obj) {
        if (obj instanceof IdentifierWithData) {
            return (IdentifierWithData)obj;
        } else if (obj != null) {
            return new IdentifierWithData(t_2.w(obj));
        }

        return null;
    }

    @Override
    public s b() {
        // Always writes two elements in the same order the parsing constructor reads them, so keep
        // both in step.
        e_2 v = new e_2(2);

        v.a(identifier);
        v.a(data);

        return new a1_2(v);
    }

    public IdentifierWithParams getIdentifier() {
        return identifier;
    }

    public n0_2 getData() {
        return data;
    }

    /**
     * Parses the content of data again on each call; no result is kept.
     */
    public s parseData()
            throws IOException {
        return s.q(data.I());
    }
}
