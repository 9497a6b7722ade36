/*
 * Stand-in for an obfuscated XML-to-object mapping library that can't be had, written from its
 * callers. A tree of handlers, each matched by element name below its parent, is walked by the
 * JDK's SAX parser: a matching element calls start, then its text is handed to end.
 */
package com.a.a.a;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class c {
	private final Map<String, c> children = new HashMap<String, c>();

	/**
	 * name is the element's qualified name as written, prefix included ("media:content").
	 */
	public c(final c parent, final String name) {
		if (parent != null) {
			parent.children.put(name, this);
		}
	}

	/** Called when a matching element opens. */
	public void start(final Object target) {
	}

	/** Called when a matching element closes, with its text. */
	public void end(final String text, final Object target) {
	}

	void open(final Attributes attributes, final Object target) {
		start(target);
	}

	/**
	 * Parses the document; its root element is matched against this handler's children.
	 */
	public final void parse(final InputStream in, final Object target) throws Exception {
		final Deque<c> handlers = new ArrayDeque<c>();
		final Deque<StringBuilder> texts = new ArrayDeque<StringBuilder>();
		final c root = this;
		SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
			@Override
			public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
				final c parent = handlers.isEmpty() ? root : handlers.peek();
				final c handler = parent.children.get(qName);
				handlers.push(handler == null ? NONE : handler);
				texts.push(new StringBuilder());
				if (handler != null) {
					handler.open(attributes, target);
				}
			}

			@Override
			public void characters(final char[] ch, final int start, final int length) {
				if (!texts.isEmpty()) {
					texts.peek().append(ch, start, length);
				}
			}

			@Override
			public void endElement(final String uri, final String localName, final String qName) {
				final c handler = handlers.pop();
				final String text = texts.pop().toString();
				if (handler != NONE) {
					handler.end(text, target);
				}
			}
		});
	}

	/** Marks an element that no handler matched; nothing below it matches either. */
	private static final c NONE = new c(null, "");
}
