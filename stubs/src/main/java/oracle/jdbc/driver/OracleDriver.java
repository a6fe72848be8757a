package oracle.jdbc.driver;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.RunScript;

/**
 * STAND-IN for the Oracle server, which cannot be had here; it is not Oracle's driver. Under the
 * class name DBConn loads and proxool.xml names, it opens for jdbc:oracle:thin:@HOST:PORT:SID the
 * H2 file database SID in Oracle mode, in the folder of the system property oracle.stub.dir
 * (default /sea3000/data), with AUTO_SERVER=TRUE so every program here shares it. The first time,
 * it creates the database from the schema file of oracle.stub.schema (default
 * /sea3000/conf/schema.sql), its GLOBAL TEMPORARY tables made ordinary tables.
 * It covers only what the project's SQL uses and H2 lacks:
 * - no DML error logging: the LOG ERRORS INTO ... REJECT LIMIT UNLIMITED clause is dropped;
 * - H2 refuses e.COL in MERGE's INSERT column list: the qualifiers are dropped;
 * - ON COMMIT DELETE ROWS: commit() first deletes the rows of each TMP_ table a MERGE of the
 *   transaction read (USING TMP_xxx); rollback() forgets them.
 */
public class OracleDriver implements Driver {

	private static final Pattern LOG_ERRORS = Pattern.compile("(?is)\\s+LOG ERRORS INTO .*?REJECT LIMIT UNLIMITED");
	private static final Pattern MERGE_INSERT = Pattern.compile("(?is)WHEN NOT MATCHED THEN INSERT\\s*\\(([^)]*)\\)");
	private static final Pattern USING_TMP = Pattern.compile("(?i)\\bUSING\\s+(TMP_\\w+)");

	static {
		// H2's AUTO_SERVER listens on the machine's own address unless told otherwise.
		if (System.getProperty("h2.bindAddress") == null) {
			System.setProperty("h2.bindAddress", "127.0.0.1");
		}
		try {
			DriverManager.registerDriver(new OracleDriver());
		}
		catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String sid = url.substring(url.lastIndexOf(':') + 1);
		String dir = System.getProperty("oracle.stub.dir", "/sea3000/data");
		boolean create = !new File(dir, sid + ".mv.db").exists();
		Connection conn = new org.h2.Driver().connect("jdbc:h2:file:" + dir + "/" + sid + ";MODE=Oracle;AUTO_SERVER=TRUE", info);
		if (create) {
			try {
				String schema = new String(Files.readAllBytes(Paths.get(System.getProperty("oracle.stub.schema", "/sea3000/conf/schema.sql"))), "UTF-8");
				schema = schema.replaceAll("(?i)GLOBAL\\s+TEMPORARY\\s+", "").replaceAll("(?i)\\s+ON\\s+COMMIT\\s+DELETE\\s+ROWS", "");
				RunScript.execute(conn, new StringReader(schema));
			}
			catch (Exception e) {
				conn.close();
				throw new SQLException("cannot create the database from the schema", e);
			}
		}
		return (Connection) Proxy.newProxyInstance(OracleDriver.class.getClassLoader(),
				new Class<?>[] { Connection.class }, new StubConnection(conn));
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:oracle:thin:@");
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * The H2 connection behind one Oracle connection, with the SQL mends above.
	 */
	private static class StubConnection implements InvocationHandler {
		private final Connection conn;
		private final Set<String> staged = new HashSet<String>();

		StubConnection(Connection conn) {
			this.conn = conn;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (name.equals("prepareStatement")) {
				args[0] = toH2((String) args[0]);
			}
			else if (name.equals("commit")) {
				for (String table : staged) {
					Statement stmt = conn.createStatement();
					stmt.executeUpdate("DELETE FROM " + table);
					stmt.close();
				}
				staged.clear();
			}
			else if (name.equals("rollback")) {
				staged.clear();
			}
			try {
				return method.invoke(conn, args);
			}
			catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}

		private String toH2(String sql) {
			Matcher using = USING_TMP.matcher(sql);
			if (!using.find()) {
				return sql;
			}
			staged.add(using.group(1));
			sql = LOG_ERRORS.matcher(sql).replaceAll("");
			Matcher insert = MERGE_INSERT.matcher(sql);
			if (insert.find()) {
				sql = sql.substring(0, insert.start(1)) + insert.group(1).replaceAll("\\w+\\.", "") + sql.substring(insert.end(1));
			}
			return sql;
		}
	}
}
