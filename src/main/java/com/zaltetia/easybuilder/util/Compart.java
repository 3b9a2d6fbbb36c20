/*
 * Encodes strings, nulls and nested lists as one compact string and decodes it back one item at a
 * time. A string becomes a length code followed by its characters. A list becomes '$', a length
 * code for its element count, then each element encoded in turn. next advances the shared cursor
 * pos, so items must be read in order.
 */
package com.zaltetia.easybuilder.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串解析器
 */
public class Compart {
	/** 当前位置 */
	int pos = 0;
	/** 文本长度 */
	int total = 0;
	/** 数字0的ASCII码 */
	int zero = 48;
	/** 字母A的ASCII码 */
	int letterA = 65;

	/** 原字符串 */
	private String source = null;

	private static final String CODE = "0123456789ABCDEFGHIJKLMNOPQRSTUV";
	/** 集合类型 */
	private static final char ARR = '$';

	/**
	 * 初始化解析器
	 * @param source 原始字符串
	 */
	public Compart(String source) {
		this.source = source;
		total = source.length();
	}

	/**
	 * 获取下一个片段
	 * @return
	 * <li>String 当前节点为字符串类型
	 * <li>Arr 当前节点为集合类型
	 * <li>null 该串已经遍历完毕
	 */
	public Object next() {
		// The null returned at the end lets list decoding stop early when fewer items remain than
		// the count says.
		if (pos >= total) {
			return null;
		}
		if (source.charAt(pos) == ARR) {

			pos++;
			final int length = this.getLength();
			if (length < 0) {
				return null;
			}

			final List list = new ArrayList();

			for (int i = 0; i < length; i++) {
				Object obj = this.next();
				if (obj == null) {
					break;
				}
				list.add(obj);
			}
			return list;

		}
		int length = this.getLength();
		if (length > 0) {
			String str = source.substring(pos, pos + length);
			pos += length;
			return str;
		}
		if (length == 0) {
			return "";
		}

		return null;
	}

	/** 获取数字长度 */
	private int getLength() {
		// Lengths 0–31 are one CODE character; W to Z give how many base-32 digits follow, least
		// significant first, so at most four digits (up to 2^20−1). Any other character yields -1,
		// and pos still moves past it.
		int c = source.codePointAt(pos++);
		if (c < zero) {
			return -1;
		}
		if (c < zero + 10) {
			return c - zero;
		}
		if (c < letterA) {
			return -1;
		}
		if (c < letterA + 22) {
			return c - letterA + 10;
		}
		if (c < 91) {
			int b = c - 86;

			int i, d, m = 1, r = 0;

			for (i = 0; i < b; i++) {
				c = source.codePointAt(pos++);

				if (c < letterA) {
					d = c - zero;
				}
				else {
					d = c - letterA + 10;
				}
				r += d * m;
				m <<= 5;
			}
			return r;
		}
		return -1;
	}

	/**
	 * 向量紧凑存储,用于计算数组的个数和字符串长度
	 * @param length 集合或者字符串的长度
	 */
	public static Object size(int length) {
		if (length < 32) {
			return CODE.charAt(length);
		}
		// Starting at 86 makes the prefix 'W' plus one per extra digit; e.g. 100 gives digits '4'
		// then '3' and prefix 'X', so "X43", which getLength reads back as 4 + 3·32.
		int pos = 86;
		StringBuffer buff = new StringBuffer();
		do {
			pos++;
			int index = length & 31;
			buff.append(CODE.charAt(index));
			length >>= 5;
		}
		while (length > 0);

		return (char) pos + buff.toString();
	}

	/**
	 * 数据编码
	 * @param value 要压缩的数据
	 * @return 编码后的字符串
	 */
	public static String encode(Object value) {

		if (value instanceof List) {
			StringBuffer buff = new StringBuffer();

			int len = ((List) value).size();

			buff.append(ARR);
			buff.append(size(len));

			for (int i = 0; i < len; i++) {
				buff.append(encode(((List) value).get(i)));
			}

			return buff.toString();
		}
		// A null is written as a zero length, so next decodes it as "" rather than null.
		if (value == null) {
			return String.valueOf(CODE.charAt(0));
		}
		return size(value.toString().length()) + value.toString();
	}
}
