/*
 * Holds the outcome of a login: the user's code and name, whether it succeeded, and a message. The
 * test reads its JSON form field by field.
 */
package com.brabelor.report.integrate.pojo;

public class BEN_R_LOGIN {
	private String userCode;
	private String userName;
	/**
	 * Defaults to false, so a failed login that never sets it still reads as failed.
	 */
	private boolean success;
	private String message;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
