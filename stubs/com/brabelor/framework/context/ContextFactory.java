// Stand-in for the framework's ContextFactory.
package com.brabelor.framework.context;

import com.brabelor.framework.api.context.AppContext;

public class ContextFactory {
	public static AppContext getContext() {
		return AppContext.getInstance();
	}
}
