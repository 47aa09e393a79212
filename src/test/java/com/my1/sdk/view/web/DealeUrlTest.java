/*
 * Plain JUnit tests for DealeUrl: dealUrl separates the address from its query, and
 * getMapFromString builds a map sorted by key.
 */
package com.my1.sdk.view.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TreeMap;

public class DealeUrlTest {

	@Test
	public void splitsTheAddressAndKeepsOnlyKeyValuePairs() {
		DealeUrl.DealedUrl plain = DealeUrl.dealUrl("https://pay.example/p.html");
		assertEquals("https://pay.example/p.html", plain.url);
		assertEquals("", plain.params);
		// flag has no =, b has an empty value and c=2=3 has two, so only a and scheme survive, and
		// they stay percent-encoded.
		DealeUrl.DealedUrl d = DealeUrl.dealUrl("https://pay.example/p.html?a=1&flag&scheme=alipays%3A%2F%2Fx&b=&c=2=3");
		assertEquals("https://pay.example/p.html", d.url);
		assertEquals("a=1&scheme=alipays%3A%2F%2Fx", d.params);
	}

	@Test
	public void mapIsSortedByKeyAndSkipsPairsWithoutValue() {
		TreeMap<String, String> map = DealeUrl.getMapFromString("scheme=weixin&a=1&flag&c=2=3");
		// Unlike dealUrl, this keeps c=2=3 as c=2.
		assertEquals("{a=1, c=2, scheme=weixin}", map.toString());
		assertEquals(0, DealeUrl.getMapFromString("").size());
	}
}
