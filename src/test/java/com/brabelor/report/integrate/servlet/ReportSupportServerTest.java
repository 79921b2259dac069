/*
 * Drives ReportSupportServer.doPost with mock POST requests against an in-memory H2 database and
 * compares each JSON body with a fixed string. rows() seeds the tables once before any test runs.
 * Each test then calls post with name and value pairs, chosen by the "method" parameter. The
 * session field is shared by every post in one test, so a login carries over to later requests
 * until the test replaces the session.
 */
package com.brabelor.report.integrate.servlet;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class ReportSupportServerTest {
	/**
	 * The expected R1 tree for u lists P1 and P2 once each, although P2 is granted under both A
	 * and B. P3 is absent because u holds it only under TR.
	 */
	private static final String TREE = "[{\"code\":\"P1\",\"name\":\"Root\",\"parentCode\":null,\"level\":1},"
			+ "{\"code\":\"P2\",\"name\":\"Child\",\"parentCode\":\"P1\",\"level\":2}]";
	/**
	 * JUnit builds a new instance for each test method, so every test starts with an empty
	 * session.
	 */
	private MockHttpSession session = new MockHttpSession();

	@BeforeClass
	public static void rows() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after this connection closes.
		// That lets GeneralDao's later connections to the same default URL see these rows.
		try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:report;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:report.sql'")) {
			conn.createStatement().execute("INSERT INTO T_S_USER VALUES ('u', 'User U', 'pw');"
					+ "INSERT INTO T_P_PORT VALUES ('P1', 'Root', NULL), ('P2', 'Child', 'P1'), ('P3', 'Other', NULL);"
					+ "INSERT INTO T_S_PORT_RIGHT VALUES ('u', 'A', 'R1', 'P1'), ('u', 'A', 'R1', 'P2'), ('u', 'B', 'R1', 'P2'), ('u', 'A', 'TR', 'P3'), ('v', 'A', 'R1', 'P3'), ('Administrator', 'A', 'R1', 'P3');"
					+ "INSERT INTO T_R_FUN VALUES ('R1', 'F1', 'TR');"
					+ "INSERT INTO T_S_STOCK_TYPE VALUES ('S2', 'Bond', 'S9'), ('S9', 'Debt', NULL)");
		}
	}

	/**
	 * Reads params as alternating names and values, so an odd count throws
	 * ArrayIndexOutOfBoundsException. Each call builds a new servlet but reuses the session field.
	 */
	private MockHttpServletResponse post(String... params) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/ReportSupportServer");
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		new ReportSupportServer().doPost(request, response);
		return response;
	}

	@Test
	public void loginSetsTheUserOfLaterRequests() throws Exception {
		assertEquals("{\"userCode\":\"u\",\"userName\":\"User U\",\"success\":true,\"message\":null}",
				post("method", "login", "userName", "u", "password", "pw").getContentAsString());
		// "{user}" resolves to the user stored in the session by the login above, so it gives the
		// same tree as "u".
		assertEquals(TREE, post("method", "portTree", "userName", "{user}", "reportCode", "R1").getContentAsString());
		assertEquals("{\"userCode\":\"x\",\"userName\":null,\"success\":false,\"message\":\"The user name or password is wrong.\"}",
				post("method", "login", "userName", "x", "password", "pw").getContentAsString());
		// The failed login for x leaves the earlier session user in place, so "{user}" still means
		// u.
		assertEquals(TREE, post("method", "portTree", "userName", "{user}", "reportCode", "R1").getContentAsString());
		// A new session in the same servlet context holds no user, so "{user}" matches no rights
		// and the tree is empty.
		session = new MockHttpSession(session.getServletContext());
		assertEquals("[]", post("method", "portTree", "userName", "{user}", "reportCode", "R1").getContentAsString());
	}

	@Test
	public void portTreeGivesEachPortOnceWithLevels() throws Exception {
		assertEquals(TREE, post("method", "portTree", "userName", "u", "reportCode", "R1").getContentAsString());
		// With u$B@C, only P2 comes back, matching u's single B row. Its level is 1 because P1 is
		// not in the result.
		assertEquals("[{\"code\":\"P2\",\"name\":\"Child\",\"parentCode\":\"P1\",\"level\":1}]",
				post("method", "portTree", "userName", "u$B@C", "reportCode", "R1").getContentAsString());
	}

	@Test
	public void portTreeATakesTheRightCodeOfTheFunction() throws Exception {
		// T_R_FUN maps R1 and F1 to TR, and u holds only P3 under TR.
		assertEquals("[{\"code\":\"P3\",\"name\":\"Other\",\"parentCode\":null,\"level\":1}]",
				post("method", "portTree_A", "userName", "u", "reportCode", "R1", "funCode", "F1").getContentAsString());
		// F2 has no T_R_FUN row, yet portTree_fixed still returns the plain R1 tree.
		assertEquals(TREE,
				post("method", "portTree_fixed", "userName", "u", "reportCode", "R1", "funCode", "F2").getContentAsString());
	}

	@Test
	public void stockTypeTreeSetsTheParentLevelFirst() throws Exception {
		// S2 gets level 2 from its parent S9 at level 1, even though S2 is listed first.
		assertEquals("[{\"code\":\"S2\",\"name\":\"Bond\",\"parentCode\":\"S9\",\"level\":2},{\"code\":\"S9\",\"name\":\"Debt\",\"parentCode\":null,\"level\":1}]",
				post("method", "stockTypeTree", "userName", "u").getContentAsString());
	}

	@Test
	public void requestWithoutMethodIsAnError() throws Exception {
		// With no method parameter, the error is reported in the A401 response header, not in the
		// body.
		assertEquals("error", post("userName", "u").getHeader("A401"));
	}
}
