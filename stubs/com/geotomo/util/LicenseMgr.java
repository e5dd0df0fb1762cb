/*
 * Stand-in for the maker's licence library, which can't be had here.
 * It holds only the member the program calls, and it always refuses.
 */
package com.geotomo.util;

/** Licence validation stand-in: no licence is ever available. */
public class LicenseMgr {

	private LicenseMgr() {
	}

	/** Always refuses: throws, saying that no licence is available. */
	public static void validateJTipsLicense(String logFileName) throws Exception {
		throw new Exception("No licence is available");
	}
}
