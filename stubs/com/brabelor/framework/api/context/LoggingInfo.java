// Stand-in for the framework's LoggingInfo.
package com.brabelor.framework.api.context;

public class LoggingInfo {
	private String loggingUserName;

	public String getLoggingUserName() {
		return loggingUserName;
	}

	public void setLoggingUserName(String loggingUserName) {
		this.loggingUserName = loggingUserName;
	}
}
