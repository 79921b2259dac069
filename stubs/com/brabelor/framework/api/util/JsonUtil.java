// Stand-in for the framework's JsonUtil.
package com.brabelor.framework.api.util;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

public class JsonUtil {
	public static String toString(Object value) throws IOException {
		return new ObjectMapper().writeValueAsString(value);
	}
}
