package com.brabelor.report.integrate.admin;

import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.report.integrate.pojo.BEN_R_LOGIN;
import com.brabelor.report.integrate.pojo.BEN_R_TREE_NODE;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ADM_R_SUPPORT extends BaseAdmin {
	
	protected GeneralDao dao;
	
	public ADM_R_SUPPORT(){
		super();
		throw new Error("Unresolved compilation problem: \n\tThe type org.codehaus.jackson.type.TypeReference cannot be resolved. It is indirectly referenced from required .class files\n");
	}
	
	public BEN_R_LOGIN login(String userName, String password,HttpServletRequest request) throws YssException {
		throw new Error("Unresolved compilation problem: \n\tThe type org.codehaus.jackson.type.TypeReference cannot be resolved. It is indirectly referenced from required .class files\n");
	}
	
	private void printNode(BEN_R_TREE_NODE source){
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public List<BEN_R_TREE_NODE> portTree(String userName, String reportCode,String postCode) throws YssException{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	private  void defineTreeLevel(List<BEN_R_TREE_NODE> listNode, HashMap<String, BEN_R_TREE_NODE> hashNode) {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	private  void setNodeLevel(BEN_R_TREE_NODE treeNode, HashMap<String, BEN_R_TREE_NODE> hashNode)  {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public List<BEN_R_TREE_NODE> getPortTree_A(String userName, String reportCode,String postCode,String funCode) throws YssException {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public List<BEN_R_TREE_NODE> stockTypeTree(String userName) throws YssException {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	private String getTrCode(String userName, String reportCode,String funCode) throws YssException {
		throw new Error("Unresolved compilation problem: \n");
	}
	
}
