package com.adsmogo.offers.obj;

/**
 * The configuration's extra part: whether the country comes from the location, and the
 * configuration's timestamp.
 */
public class Extra {

	public int locationOn;
	public String timestamp;
}
