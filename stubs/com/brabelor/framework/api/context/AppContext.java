// Stand-in for the framework's AppContext.
package com.brabelor.framework.api.context;

public class AppContext {
	private static final AppContext instance = new AppContext();
	private final ThreadLocal<LoggingInfo> localLogInfo = new ThreadLocal<LoggingInfo>();

	public static AppContext getInstance() {
		return instance;
	}

	public void setLocalLogInfo(LoggingInfo info) {
		localLogInfo.set(info);
	}

	public String getUserCode() {
		LoggingInfo info = localLogInfo.get();
		return info == null ? null : info.getLoggingUserName();
	}

	public String getCurrentPostCode() {
		return null;
	}
}
