/*
 * Validates hex serial strings through a static arithmetic check on two constant BigIntegers, and
 * separately offers a lazily created shared instance that the check does not need.
 */
package de.zenvarix.cs.isf.familymining.ppu_iec.rcp_e4;

import java.math.BigInteger;

public class E4KeyValidation {
                
    private static E4KeyValidation instance = null;
    private static final BigInteger key = new BigInteger("261255583");
	private static final BigInteger xorFactor = new BigInteger("275318143");
		   
	private E4KeyValidation () {}
	
	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized E4KeyValidation getInstance() {
		if (instance == null) {
			instance = new E4KeyValidation ();
		}
		return instance;
	}
	
	// A serial is a hex number that, XORed with xorFactor, leaves remainder 1 modulo key.
	public static boolean verifySerialKey (String serial) {
		try {
			// Non-hex or empty text throws NumberFormatException, so the method returns false.
			BigInteger serialKeyString = new BigInteger(serial, 16);
			BigInteger serialkey = serialKeyString.xor(xorFactor);
			// mod always yields a value from 0 to key minus 1, which fits in an int.
			return serialkey.mod(key).intValue() ==  1;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
