import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DBQuery {

	/**
	 * Writes the distinct MRC names of schemas whose owner starts with the given
	 * prefix and that were last modified at least the given number of days ago.
	 *
	 * @param args output file, owner prefix, age in days
	 * @throws IOException
	 */
	public static void main(String[] args) throws Exception {
		String file = args[0];
		String prefixLetter = args[1];
		String days =args[2];
		File f = new File(file);
		FileWriter fw = new FileWriter(f);
		
		                // Written before querying, so any caught failure leaves only this header.
		                // Each name then gets a trailing comma.
		                fw.write("SCHEMAS=");

try {
	Class.forName("oracle.jdbc.OracleDriver");
	System.out.println("Oracle JDBC driver loaded ok.");
	Connection con=DriverManager.getConnection("jdbc:oracle:thin:@db-host.example:1521:sanity", System.getenv("DB_USER"), System.getenv("DB_PASSWORD"));
	System.out.println("Connection established");
	// The prefix is matched with LIKE, so % or _ in it act as wildcards. With days 7, only rows
	// modified on or before the date seven days ago match.
	String query ="SELECT distinct MRC_NAME  FROM schema_version_registry"+" WHERE OWNER like ? || '%' and TRUNC(MODIFIED) <= TRUNC(SYSDATE)-TO_NUMBER(?)";
	PreparedStatement stmt=con.prepareStatement(query);
	stmt.setString(1, prefixLetter);
	stmt.setString(2, days);
	ResultSet rs = stmt.executeQuery();
	while(rs.next())
	fw.write(rs.getString(1)+",");
	
     rs.close();
   stmt.close(); 
	con.close();
	} catch (Exception e) {
		System.out.println("Exception caught "+e.getMessage());
		throw e;
	} finally {
fw.close();
	}
	}
	
	
}
