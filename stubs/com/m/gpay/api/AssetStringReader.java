package com.m.gpay.api;

/**
 * Stand-in: the SDK hides its strings in a table that is not in this project. This decodes
 * nothing; it returns a marker that names the string's place, such as "#136+32".
 */
public class AssetStringReader {

	public static String decodeString(int offset, int length) {
		return "#" + offset + "+" + length;
	}
}
