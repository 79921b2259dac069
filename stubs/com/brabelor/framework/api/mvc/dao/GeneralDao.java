// Stand-in for the framework's GeneralDao.
package com.brabelor.framework.api.mvc.dao;

import com.brabelor.framework.api.exception.YssException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.BeanListHandler;

public class GeneralDao {
	public <T> List<T> loadBeans(String sql, Class<T> type, Object... params) throws YssException {
		String url = System.getProperty("report.db.url",
				"jdbc:h2:mem:report;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:report.sql'");
		try (Connection conn = DriverManager.getConnection(url)) {
			return new QueryRunner().query(conn, sql, new BeanListHandler<T>(type), params);
		} catch (SQLException e) {
			throw new YssException(e);
		}
	}
}
