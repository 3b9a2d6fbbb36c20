/*
 * Holds the metadata of one table column: its id and parent id, name, type code, sizes, flags,
 * validation rule, default values, alias, group and display level. Every field is read and written
 * through a plain getter and setter, with no checks or conversion between them.
 * DataManager.getFieldProperty returns a list of these objects, one for each column. The int
 * fields read 0 and the String fields read null until something sets them.
 */
package com.zaltetia.management.data;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class FieldProperty {
	
	/**字段id*/
	private int fieldId;
	/**父节点Id*/
	private int parentId;
    /** 字段名称*/
	private String fieldName;
	/** 数据类型*/
	private int fieldType;         
	/**字符型长度*/
	private int fieldSize;   	
	/**数值型长度*/
	private int decimalSize;	
	/**数据库用户*/
	private String dbuser;
	/**内容类型*/
	private String contentType;
	/**父节点对应表名*/
	private  String parentCode;
	/**描述*/
	private  String infomation;
	/**是否必填*/
	private int isRequired;
	/**是否主键*/
	private int isPrimary;
	/**是否唯一*/
	private int isUnique;	
	/**排序*/
	private int sequence;
	/**查询中使用*/
	private String usedinquery;
	/**主表字段*/
	private String mainObjfield;
	/**查询显示*/
	private String dispinquery;
	/**规则类型*/
	private int ruleType;
	/**规则*/
	private String rule;
	/**默认值数值型*/
	private String defaultValueNumber;
	/**默认值字符型*/
	private String defaultValueString;
	/**别名*/
	private String aliasName;
	/**组名*/
	private String groupName;	
	/**显示级别*/
	private int dispLevel;

	@Keep
	@KeepName
	public int getDispLevel() {
		return dispLevel;
	}
	
	@Keep
	@KeepName
	public void setDispLevel(int dispLevel) {
		this.dispLevel = dispLevel;
	}
	
	@Keep
	@KeepName
	public String getAliasName() {
		return aliasName;
	}
	
	@Keep
	@KeepName
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	@Keep
	@KeepName
	public String getContentType() {
		return contentType;
	}
	
	@Keep
	@KeepName
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	
	@Keep
	@KeepName
	public String getDbuser() {
		return dbuser;
	}
	
	@Keep
	@KeepName
	public void setDbuser(String dbuser) {
		this.dbuser = dbuser;
	}
	
	/**
	 * The decimal size is kept apart from fieldSize; setting one never changes the other.
	 */
	@Keep
	@KeepName
	public int getDecimalSize() {
		return decimalSize;
	}
	
	@Keep
	@KeepName
	public void setDecimalSize(int decimalSize) {
		this.decimalSize = decimalSize;
	}
	
	/**
	 * The numeric default is stored as a String, so nothing here parses it or checks that it is a
	 * number; it reads null if never set.
	 */
	@Keep
	@KeepName
	public String getDefaultValueNumber() {
		return defaultValueNumber;
	}
	
	@Keep
	@KeepName
	public void setDefaultValueNumber(String defaultValueNumber) {
		this.defaultValueNumber = defaultValueNumber;
	}
	
	/**
	 * Kept apart from the numeric default; both can be set at once, and nothing here picks between
	 * them.
	 */
	@Keep
	@KeepName
	public String getDefaultValueString() {
		return defaultValueString;
	}
	
	@Keep
	@KeepName
	public void setDefaultValueString(String defaultValueString) {
		this.defaultValueString = defaultValueString;
	}
	
	/**
	 * A String, not an int like the isRequired, isPrimary and isUnique flags, so its values are
	 * not limited to numbers.
	 */
	@Keep
	@KeepName
	public String getDispinquery() {
		return dispinquery;
	}
	
	@Keep
	@KeepName
	public void setDispinquery(String dispinquery) {
		this.dispinquery = dispinquery;
	}

	@Keep
	@KeepName
	public int getFieldId() {
		return fieldId;
	}
	
	@Keep
	@KeepName
	public void setFieldId(int fieldId) {
		this.fieldId = fieldId;
	}
	
	@Keep
	@KeepName
	public String getFieldName() {
		return fieldName;
	}
	
	@Keep
	@KeepName
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	
	@Keep
	@KeepName
	public int getFieldSize() {
		return fieldSize;
	}
	
	@Keep
	@KeepName
	public void setFieldSize(int fieldSize) {
		this.fieldSize = fieldSize;
	}
	
	/**
	 * The type is an int code; this class gives its values no meaning and checks no range.
	 */
	@Keep
	@KeepName
	public int getFieldType() {
		return fieldType;
	}
	
	@Keep
	@KeepName
	public void setFieldType(int fieldType) {
		this.fieldType = fieldType;
	}
	
	@Keep
	@KeepName
	public String getGroupName() {
		return groupName;
	}
	
	@Keep
	@KeepName
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	@Keep
	@KeepName
	public String getInfomation() {
		return infomation;
	}
	
	@Keep
	@KeepName
	public void setInfomation(String infomation) {
		this.infomation = infomation;
	}
	
	/**
	 * An int flag, not a boolean, so any int is accepted; it reads 0 until set.
	 */
	@Keep
	@KeepName
	public int getIsPrimary() {
		return isPrimary;
	}
	
	@Keep
	@KeepName
	public void setIsPrimary(int isPrimary) {
		this.isPrimary = isPrimary;
	}
	
	/**
	 * Also an int flag, 0 until set, with no limit on the stored value.
	 */
	@Keep
	@KeepName
	public int getIsRequired() {
		return isRequired;
	}
	
	@Keep
	@KeepName
	public void setIsRequired(int isRequired) {
		this.isRequired = isRequired;
	}

	/**
	 * Also an int flag, 0 until set, with no limit on the stored value.
	 */
	@Keep
	@KeepName
	public int getIsUnique() {
		return isUnique;
	}
	
	@Keep
	@KeepName
	public void setIsUnique(int isUnique) {
		this.isUnique = isUnique;
	}

	@Keep
	@KeepName
	public String getMainObjfield() {
		return mainObjfield;
	}
	
	@Keep
	@KeepName
	public void setMainObjfield(String mainObjfield) {
		this.mainObjfield = mainObjfield;
	}

	@Keep
	@KeepName
	public String getParentCode() {
		return parentCode;
	}
	
	@Keep
	@KeepName
	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}
	
	/**
	 * The parent id is an int, so it reads 0 when never set, and that 0 can't be told apart from a
	 * real 0.
	 */
	@Keep
	@KeepName
	public int getParentId() {
		return parentId;
	}
	
	@Keep
	@KeepName
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	
	@Keep
	@KeepName
	public String getRule() {
		return rule;
	}
	
	@Keep
	@KeepName
	public void setRule(String rule) {
		this.rule = rule;
	}
	
	/**
	 * The rule type is an int code stored next to the rule text; nothing here checks that the two
	 * agree.
	 */
	@Keep
	@KeepName
	public int getRuleType() {
		return ruleType;
	}
	
	@Keep
	@KeepName
	public void setRuleType(int ruleType) {
		this.ruleType = ruleType;
	}

	/**
	 * The order value is stored as given; this class does no sorting itself.
	 */
	@Keep
	@KeepName
	public int getSequence() {
		return sequence;
	}
	
	@Keep
	@KeepName
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	
	/**
	 * A String, like dispinquery, so what counts as "used" is up to whatever sets it.
	 */
	@Keep
	@KeepName
	public String getUsedinquery() {
		return usedinquery;
	}
	
	@Keep
	@KeepName
	public void setUsedinquery(String usedinquery) {
		this.usedinquery = usedinquery;
	}
	
}
