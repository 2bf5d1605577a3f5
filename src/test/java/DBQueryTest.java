/*
 * Seeds the registry under a fresh prefix, runs DBQuery.main with an output file, that prefix and
 * a day count, and checks which owners it writes; a non-numeric count must throw but still leave
 * the bare header.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.sql.DriverManager;

import org.junit.Test;

public class DBQueryTest {

	@Test
	public void writesOldSchemasWhoseOwnerHasThePrefix() throws Exception {
		String prefix = "T" + System.nanoTime();
		Class.forName("oracle.jdbc.OracleDriver");
		var stmt = DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:sanity")
				.prepareStatement("INSERT INTO schema_version_registry VALUES (?, ?, SYSDATE - TO_NUMBER(?))");
		String[] owners = {prefix + "A", prefix + "B", "X" + prefix};
		for (int i = 0; i < 3; i++) {
			stmt.setString(1, owners[i]);
			stmt.setString(2, owners[i]);
			// Only A qualifies for 7: B is six days old, and X has the prefix mid-name.
			stmt.setString(3, i == 1 ? "6" : "7");
			stmt.executeUpdate();
		}
		var file = Files.createTempFile("schemas", ".txt");
		DBQuery.main(new String[] {file.toString(), prefix, "7"});
		assertEquals("SCHEMAS=" + prefix + "A,", Files.readString(file));
		assertThrows(Exception.class, () -> DBQuery.main(new String[] {file.toString(), prefix, "seven"}));
		assertEquals("SCHEMAS=", Files.readString(file));
	}
}
