// Stand-in for the framework's YssException.
package com.brabelor.framework.api.exception;

public class YssException extends Exception {
	private static final long serialVersionUID = 1L;

	public YssException(Throwable cause) {
		super(cause);
	}
}
