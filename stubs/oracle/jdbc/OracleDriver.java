// Stand-in for Oracle's JDBC driver and database: runs on HSQLDB's files SID.* in Oracle mode.
package oracle.jdbc;

import java.sql.*;
import java.util.Properties;

public class OracleDriver extends org.hsqldb.jdbc.JDBCDriver {

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!url.startsWith("jdbc:oracle:thin:"))
			return null;
		Connection con = getConnection("jdbc:hsqldb:file:" + url.substring(url.lastIndexOf(':') + 1) + ";sql.syntax_ora=true;hsqldb.write_delay=false", info);
		// Unlike Oracle's driver, every connection here first creates the registry table if
		// absent.
		con.createStatement().execute("CREATE TABLE IF NOT EXISTS schema_version_registry (OWNER VARCHAR, MRC_NAME VARCHAR, MODIFIED DATE)");
		return con;
	}
}
