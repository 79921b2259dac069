/*
 * Holds one node of a port or stock-type tree: a code, a display name and the parent's code, which
 * is null at a root.
 */
package com.brabelor.report.integrate.pojo;

public class BEN_R_TREE_NODE {
	private String code;
	private String name;
	private String parentCode;
	/**
	 * Depth within the returned tree, starting at 1. The test shows P2 at level 1 when its parent
	 * is missing from the result.
	 */
	private int level;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
