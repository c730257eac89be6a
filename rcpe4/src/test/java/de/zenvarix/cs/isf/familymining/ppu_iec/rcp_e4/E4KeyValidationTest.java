package de.zenvarix.cs.isf.familymining.ppu_iec.rcp_e4;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The licence check stays in force: only refusals are shown here.
 */
public class E4KeyValidationTest {

	@Test
	public void refusesBadSerials() {
		assertFalse(E4KeyValidation.verifySerialKey(""));
		assertFalse(E4KeyValidation.verifySerialKey("not hex"));
		assertFalse(E4KeyValidation.verifySerialKey("0"));
		assertFalse(E4KeyValidation.verifySerialKey("ABCDEF"));
	}
}
