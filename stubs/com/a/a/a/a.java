/*
 * Stand-in for an obfuscated XML-to-object mapping library that can't be had, written from its
 * callers. An element handler that also names attributes: for each matching element, a(index,
 * value, target) is called once per named attribute, in the order named, with null for a missing
 * one.
 */
package com.a.a.a;

import org.xml.sax.Attributes;

public abstract class a extends c {
	private final String[] attributes;

	public a(final c parent, final String name, final String... attributes) {
		super(parent, name);
		this.attributes = attributes;
	}

	public abstract void a(int index, String value, Object target);

	@Override
	final void open(final Attributes attrs, final Object target) {
		start(target);
		for (int i = 0; i < attributes.length; i++) {
			a(i, attrs.getValue(attributes[i]), target);
		}
	}
}
