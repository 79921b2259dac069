// Stand-in for the framework's AppContext; nothing fills it here, so it holds no user.
package com.brabelor.framework.api.context;

public class AppContext {
	public static AppContext getInstance() {
		return new AppContext();
	}

	public void setLocalLogInfo(LoggingInfo info) {
	}

	public String getUserCode() {
		return null;
	}

	public String getCurrentPostCode() {
		return null;
	}
}
