package com.zaltetia.management.user;

import java.io.Serializable;

/**
 * User 的 list 字段的元素类型
 */
public class OrgRemark implements Serializable {

	private static final long serialVersionUID = 1L;
}
