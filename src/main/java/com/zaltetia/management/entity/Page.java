package com.zaltetia.management.entity;

/**
 * 分页查询的结果
 */
public class Page<T> {
}
