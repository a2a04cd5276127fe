package com.adsmogo.offers.obj;

/**
 * One ration of the configuration: an offer wall of SDK type, keyed for that SDK and chosen by
 * weight. Lists of offers sort by weight, lightest first.
 */
public class Offer implements Comparable<Offer> {

	public String nid;
	public String name;
	public String key;
	public String key2;
	public int type;
	public int weight;
	public boolean isTestModel;
	public boolean isGetPoint;

	@Override
	public int compareTo(Offer other) {
		return this.weight - other.weight;
	}
}
