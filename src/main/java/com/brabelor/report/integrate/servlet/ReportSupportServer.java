/*
 * Serves a JSON endpoint where GET and POST behave the same, dispatching on the "method" parameter
 * to ADM_R_SUPPORT calls and writing the result as the body. The userName parameter packs a name
 * and optional post codes, which are turned into the comma list the port tree query expects. A
 * successful login stores the user in the session and in AppContext. Later tree calls whose name
 * starts with "{" read the user back through getUser. Any failure sets the A401 header instead of
 * a body.
 */
package com.brabelor.report.integrate.servlet;

import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.report.integrate.admin.ADM_R_SUPPORT;
import com.brabelor.report.integrate.pojo.BEN_R_LOGIN;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReportSupportServer extends HttpServlet {
	private static final long serialVersionUID = 7400747556336256075L;
	
	public void init() throws ServletException {
	}
	
	/**
	 * Method doGet.
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @throws ServletException
	 * @throws IOException
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String retInfo = "";
		PrintWriter pw = null;
		String method = "";
		String userName = "";
		String pwd = "";
		String reportCode = "";
		String postCode = "";

		// Each request builds its own support object and so its own GeneralDao.
		ADM_R_SUPPORT support = new ADM_R_SUPPORT();
		
		// Request encoding must be set before parameters are read, and response encoding before
		// getWriter, or it does not apply.
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json; charset=UTF-8");
		// Lets browser pages from any origin call this endpoint with the listed request headers.
		response.setHeader("Access-Control-Allow-Origin", "*");
		response.setHeader("Access-Control-Allow-Headers",
				"Origin, No-Cache, X-Requested-With, If-Modified-Since, Pragma, Last-Modified, Cache-Control, Expires, Content-Type, X-E4M-With");
		
		try { 
			// userName parameter format: name$postCode1@postCode2...
			String[] names = (request.getParameter("userName") == null ? "": request.getParameter("userName")).split("\\$");
			
			// split drops trailing empty strings, so a userName made only of "$" yields an empty
			// array and the request ends with the A401 header and no body.
			if(names == null || names.length <= 0){
				response.setHeader("A401", "\u7528\u6237\u540d\u53c2\u6570\u4e3a\u7a7a.");
				return ;
			}
			userName = names[0];
			
			// Example: "alice$P1@P2" gives userName "alice" and postCode "P1,P2".
			String postCodes = null;
			if(names.length > 1){
				postCodes =  names[1];
			}
			if(postCodes == null || "".equals(postCodes)){
				postCode = "";
			}else{
				postCode = postCodes.replace("@", ",");
			}
			
			pw = response.getWriter();

			method = request.getParameter("method");

			// A null method parameter throws here and ends in the catch block; an unrecognised
			// method writes an empty body.
			if (method.equals("login")) {
				
				pwd =  request.getParameter("password");
				BEN_R_LOGIN result = support.login(userName,pwd,request);
				// The session is only updated on success, but a failed login still returns its
				// JSON with the message.
				if(result.isSuccess()){
					setUser(request,userName);
				}
				retInfo = JsonUtil.toString(result);
				
			}else if(method.equals("portTree")){
				// a user name starting with "{" is resolved from the current context/session
				if(userName.startsWith("{")){
					userName = getUser(request);
				}
				reportCode = request.getParameter("reportCode");
				
				// Here reportCode is used directly as the right code, while portTree_A first maps
				// it through funCode.
				Object result = support.portTree(userName, reportCode,postCode);
				retInfo = JsonUtil.toString(result);
				
			}else if(method.equals("portTree_A") || method.equals("portTree_fixed")){
				
				// a user name starting with "{" is resolved from the current context/session
				if(userName.startsWith("{")){
					userName = getUser(request);
				}
				reportCode = request.getParameter("reportCode");
				String sFunCode = request.getParameter("funCode");
				Object result = support.getPortTree_A(userName, reportCode,postCode,sFunCode);
				retInfo = JsonUtil.toString(result);
				
			}else if(method.equals("stockTypeTree")){
				Object result = support.stockTypeTree(userName);
				retInfo = JsonUtil.toString(result);				
			}
			
			pw.write(retInfo);
			pw.flush();
			pw.close();
			
		} catch (Exception ye) {
			ye.printStackTrace();
			response.setHeader("A401", "error");
			response.resetBuffer();
		}

	}

	/**
	 * Stores the name under two session attributes and sets it as AppContext's local log info;
	 * getUser reads these back.
	 */
	private void setUser(HttpServletRequest request, String userName) {
		request.getSession()
				.setAttribute("ReoprtTempUser", userName);

		
		LoggingInfo loggingInfo = new LoggingInfo();
		loggingInfo.setLoggingUserName(userName);
		
		AppContext context = AppContext.getInstance();
		context.setLocalLogInfo(loggingInfo);
		
		request.getSession().setAttribute(
				"user_loggin_info", loggingInfo);
	}
	
	/**
	 * Tries the context user code first, then the session LoggingInfo name, then the
	 * ReoprtTempUser attribute. A blank or whitespace-only value counts as missing, and if every
	 * source is missing the result is "".
	 */
	private String getUser(HttpServletRequest request) {
		String userName = "";
		AppContext context = (AppContext) ContextFactory.getContext();
		userName = context.getUserCode();
		context.getCurrentPostCode();

		if (userName == null || userName.trim().length() == 0) {
			Object u = request.getSession().getAttribute(
					"user_loggin_info");
			if(u != null){
				userName = ((LoggingInfo)u).getLoggingUserName();
			}
			
			if(userName == null || userName.trim().length() == 0){
				Object o = request.getSession().getAttribute("ReoprtTempUser");
				if(o!= null){
					userName = o.toString();
				}else{
					userName = "";
				}
			}
		}
		return userName;

	}

	/**
	 * Method doPost.
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @throws ServletException
	 * @throws IOException
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST requests share the GET handling, so parameters may come from either the query
		// string or the form body.
		doGet(request, response);
	}

	public void destroy() {
	}

}
