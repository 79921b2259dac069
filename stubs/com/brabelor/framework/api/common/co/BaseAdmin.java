// Stand-in for the framework's BaseAdmin.
package com.brabelor.framework.api.common.co;

public class BaseAdmin {
}
