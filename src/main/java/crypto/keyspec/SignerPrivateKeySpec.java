/*
 * Key specification holding two short matrices with their vectors, partition indices and Bouncy
 * Castle Rainbow Layer objects. The constructor stores the given arrays without copying, and each
 * getter returns that same array, so changes made by any holder are seen by all.
 */
package crypto.keyspec;

import java.security.spec.KeySpec;

import org.bouncycastle.pqc.crypto.rainbow.Layer;

public class SignerPrivateKeySpec implements KeySpec {

	private short[] rightVector;
	private short[] leftVector;
	private short[][] leftMatrix;
	private short[][] rightMatrix;
	private int[] partitionIndices;
	private Layer[] layers;

	/**
	 * The constructor order is left matrix, left vector, right matrix, right vector, which differs
	 * from the field order.
	 */
	public SignerPrivateKeySpec(short[][] leftMatrix, short[] leftVector, short[][] rightMatrix, short[] rightVector, 
		int[] partitionIndices, Layer[] layers) {
		this.leftMatrix = leftMatrix;
		this.leftVector = leftVector;
		this.rightMatrix = rightMatrix;
		this.rightVector = rightVector;
		this.partitionIndices = partitionIndices;
		this.layers = layers;
	}

	public short[] getLeftVector() {
		return leftVector;
	}

	public short[] getRightVector() {
		return rightVector;
	}

	public short[][] getLeftMatrix() {
		return leftMatrix;
	}

	public short[][] getRightMatrix() {
		return rightMatrix;
	}

	public Layer[] getLayers() {
		return layers;
	}

	public int[] getPartitionIndices() {
		return partitionIndices;
	}

}
