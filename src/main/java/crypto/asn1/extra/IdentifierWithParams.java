/*
 * ASN.1 value of an object identifier with optional parameters, shaped as SEQUENCE { OID,
 * parameters OPTIONAL }. The private sequence constructor accepts one or two elements.
 * toASN1Primitive writes the parameters only when they are non-null, so a one-element sequence
 * reads back with null parameters and encodes again as one element.
 */
package crypto.asn1.extra;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

public class IdentifierWithParams extends ASN1Object {
    private ASN1ObjectIdentifier identifier;
    private ASN1Encodable parameters;

    /**
     * Leaves parameters null, so the encoded sequence holds only the identifier.
     */
    public IdentifierWithParams(ASN1ObjectIdentifier identifier) {
        this.identifier = identifier;
    }

    public IdentifierWithParams(ASN1ObjectIdentifier identifier, ASN1Encodable parameters) {
        this.identifier = identifier;
        this.parameters = parameters;
    }

    private IdentifierWithParams(ASN1Sequence seq) {
        // A sequence of size 0 or of 3 or more is rejected. For example, {OID, NULL} has two
        // elements, and the ASN.1 NULL object is kept as parameters and written back on encoding.
        if (seq.size() < 1 || seq.size() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        identifier = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0));

        parameters = seq.size() == 2 ? seq.getObjectAt(1) : null;
    }

    /**
     * Returns an existing instance as is and null for null. Anything else is read through ASN1Sequence.getInstance.
     */
    public static IdentifierWithParams getInstance(Object obj) {
        if (obj instanceof IdentifierWithParams) {
            return (IdentifierWithParams)obj;
        } else if (obj != null) {
            return new IdentifierWithParams(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(2);

        v.add(identifier);

        if (parameters != null) {
            v.add(parameters);
        }

        return new DERSequence(v);
    }

    public ASN1ObjectIdentifier getIdentifier() {
        return identifier;
    }

    public ASN1Encodable getParameters() {
        return parameters;
    }
}
