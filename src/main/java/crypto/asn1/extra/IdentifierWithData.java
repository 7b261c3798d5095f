/*
 * ASN.1 value that pairs an IdentifierWithParams with an octet string of data and is encoded as a
 * two-element DER SEQUENCE. It can be built from a parsed sequence, from raw bytes, or from any
 * ASN1Encodable whose DER encoding becomes the octets. parseData reverses the last case by reading
 * the octets back as an ASN.1 object. getInstance and toASN1Primitive convert between this class
 * and its sequence form.
 */
package crypto.asn1.extra;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

public class IdentifierWithData extends ASN1Object {
    private IdentifierWithParams identifier;
    private DEROctetString data;

    /**
     * Exactly two elements are required. The identifier is read first and the data second, the
     * same order toASN1Primitive writes them.
     */
    public IdentifierWithData(ASN1Sequence seq) {
        if (seq.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        Enumeration e = seq.getObjects();

        identifier = IdentifierWithParams.getInstance(e.nextElement());
        data = (DEROctetString) DEROctetString.getInstance(e.nextElement());
    }

    /**
     * The IOException comes from encoding data into the octet string.
     */
    public IdentifierWithData(IdentifierWithParams identifier, ASN1Encodable data) throws IOException {
        this.data = new DEROctetString(data);
        this.identifier = identifier;
    }

    public IdentifierWithData(IdentifierWithParams identifier, byte[] data) {
        this.data = new DEROctetString(data);
        this.identifier = identifier;
    }

    public static IdentifierWithData getInstance(Object obj) {
        if (obj instanceof IdentifierWithData) {
            return (IdentifierWithData)obj;
        } else if (obj != null) {
            return new IdentifierWithData(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(2);

        v.add(identifier);
        v.add(data);

        return new DERSequence(v);
    }

    public IdentifierWithParams getIdentifier() {
        return identifier;
    }

    public DEROctetString getData() {
        return data;
    }

    public ASN1Primitive parseData()
            throws IOException {
        return ASN1Primitive.fromByteArray(data.getOctets());
    }
}
