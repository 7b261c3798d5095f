/*
 * Key specification holding a variable count, two short matrices and a constant vector. The
 * constructor keeps the array references as given and the getters return them, so the arrays are
 * shared, not copied.
 */
package crypto.keyspec;

import java.security.spec.KeySpec;

public class VerifierPublicKeySpec implements KeySpec {

	private int numberOfVariables;
	private short[] constantVector;
	private short[][] firstMatrix;
	private short[][] secondMatrix;

	public VerifierPublicKeySpec(int numberOfVariables, short[][] firstMatrix, short[][] secondMatrix,
			short[] constantVector) {
		this.numberOfVariables = numberOfVariables;
		this.firstMatrix = firstMatrix;
		this.secondMatrix = secondMatrix;
		this.constantVector = constantVector;
	}

	public short[][] getFirstMatrix() {
		return firstMatrix;
	}

	public short[] getConstantVector() {
		return constantVector;
	}

	public short[][] getSecondMatrix() {
		return secondMatrix;
	}

	public int getNumberOfVariables() {
		return numberOfVariables;
	}

}
