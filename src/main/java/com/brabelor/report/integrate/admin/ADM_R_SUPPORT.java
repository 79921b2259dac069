/*
 * Checks login credentials against the user table and builds flat tree lists of ports a user holds
 * rights to and of stock types, all read through one GeneralDao. The tree methods load rows as
 * nodes carrying code, name and parent code. They then pass the list to defineTreeLevel, which
 * fills in each node's depth by following parent codes. The port tree can be narrowed by an
 * optional comma-separated list of post codes, and getPortTree_A first maps a report and function
 * pair to the right code it queries with.
 */
package com.brabelor.report.integrate.admin;

import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.report.integrate.pojo.BEN_R_LOGIN;
import com.brabelor.report.integrate.pojo.BEN_R_TREE_NODE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ADM_R_SUPPORT extends BaseAdmin {
	
	protected GeneralDao dao;
	
	public ADM_R_SUPPORT(){
		super();
		dao = new GeneralDao();
	}
	
	/**
	 * On a match the first returned row is marked successful and returned. Otherwise a fresh bean
	 * carries only the supplied code and a message, so its success flag stays at whatever the bean
	 * defaults to.
	 */
	public BEN_R_LOGIN login(String userName, String password,HttpServletRequest request) throws YssException {
		List<BEN_R_LOGIN> users = dao.loadBeans("SELECT C_USER_CODE AS userCode, C_USER_NAME AS userName FROM T_S_USER"
				+ " WHERE C_USER_CODE = ? AND C_PASSWORD = ?", BEN_R_LOGIN.class, userName, password);
		if (users.size() > 0) {
			users.get(0).setSuccess(true);
			return users.get(0);
		}
		BEN_R_LOGIN result = new BEN_R_LOGIN();
		result.setUserCode(userName);
		result.setMessage("The user name or password is wrong.");
		return result;
	}
	
	private void printNode(BEN_R_TREE_NODE source){
		System.out.println(source.getCode() + " " + source.getName() + " " + source.getParentCode() + " " + source.getLevel());
	}
	
	public List<BEN_R_TREE_NODE> portTree(String userName, String reportCode,String postCode) throws YssException{
		List<Object> params = new ArrayList<Object>();
		params.add(userName);
		params.add(reportCode);
		String sql = "SELECT C_PORT_CODE AS code, C_PORT_NAME AS name, C_PARENT_CODE AS parentCode FROM T_P_PORT WHERE C_PORT_CODE IN"
				+ " (SELECT C_PORT_CODE FROM T_S_PORT_RIGHT WHERE C_USER_CODE = ? AND C_TR_CODE = ?";
		// A null or empty postCode skips the post filter. Otherwise each comma piece adds one
		// placeholder and one parameter: "A,B" gives "?, ?" and params [user, report, A, B].
		if (postCode != null && !"".equals(postCode)) {
			String marks = "";
			for (String post : postCode.split(",")) {
				marks += marks.length() == 0 ? "?" : ", ?";
				params.add(post);
			}
			sql += " AND C_POST_CODE IN (" + marks + ")";
		}
		// The ")" appended here closes the subquery opened in the IN clause, after the optional
		// post clause has been added inside it.
		List<BEN_R_TREE_NODE> listNode = dao.loadBeans(sql + ") ORDER BY C_PORT_CODE", BEN_R_TREE_NODE.class, params.toArray());
		defineTreeLevel(listNode, new HashMap<String, BEN_R_TREE_NODE>());
		return listNode;
	}
	
	/**
	 * All nodes are mapped before any level is set, so a parent is found even when it sorts after
	 * its child in the list.
	 */
	private  void defineTreeLevel(List<BEN_R_TREE_NODE> listNode, HashMap<String, BEN_R_TREE_NODE> hashNode) {
		for (BEN_R_TREE_NODE node : listNode) {
			hashNode.put(node.getCode(), node);
		}
		for (BEN_R_TREE_NODE node : listNode) {
			setNodeLevel(node, hashNode);
		}
	}
	
	/**
	 * A level above zero means the node was already resolved, so each node is computed once. A
	 * node whose parent code is not in the map becomes level 1. Example: A with no listed parent
	 * gets 1, B under A gets 2, and C under B gets 3, reached by recursing up from C.
	 */
	private  void setNodeLevel(BEN_R_TREE_NODE treeNode, HashMap<String, BEN_R_TREE_NODE> hashNode)  {
		if (treeNode.getLevel() > 0) {
			return;
		}
		BEN_R_TREE_NODE parent = hashNode.get(treeNode.getParentCode());
		if (parent == null) {
			treeNode.setLevel(1);
		} else {
			setNodeLevel(parent, hashNode);
			treeNode.setLevel(parent.getLevel() + 1);
		}
	}
	
	/**
	 * The function code only selects which right code the port query filters on.
	 */
	public List<BEN_R_TREE_NODE> getPortTree_A(String userName, String reportCode,String postCode,String funCode) throws YssException {
		return portTree(userName, getTrCode(userName, reportCode, funCode), postCode);
	}
	
	public List<BEN_R_TREE_NODE> stockTypeTree(String userName) throws YssException {
		List<BEN_R_TREE_NODE> listNode = dao.loadBeans("SELECT C_TYPE_CODE AS code, C_TYPE_NAME AS name, C_PARENT_CODE AS parentCode"
				+ " FROM T_S_STOCK_TYPE ORDER BY C_TYPE_CODE", BEN_R_TREE_NODE.class);
		defineTreeLevel(listNode, new HashMap<String, BEN_R_TREE_NODE>());
		return listNode;
	}
	
	/**
	 * Returns the code from the first row mapped to the report and function pair. If no row
	 * exists, it falls back to reportCode itself.
	 */
	private String getTrCode(String userName, String reportCode,String funCode) throws YssException {
		List<BEN_R_TREE_NODE> funs = dao.loadBeans("SELECT C_TR_CODE AS code FROM T_R_FUN WHERE C_REPORT_CODE = ? AND C_FUN_CODE = ?",
				BEN_R_TREE_NODE.class, reportCode, funCode);
		return funs.size() > 0 ? funs.get(0).getCode() : reportCode;
	}
	
}
