/*
 * Builds a jdbc:mysql URL from host, port and database and keeps one connection, which open sets
 * and close clears. A failed open only prints a message and leaves the connection null, so a later
 * query throws SQLException rather than failing on a null.
 */
package ch.dragon252525.emeraldMarket;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A JDBC connection to a MySQL database.
 */
public class MySQL {
	private final String url;
	private final String username;
	private final String password;
	private Connection connection;

	public MySQL(String host, String port, String database, String username, String password) {
		url = "jdbc:mysql://" + host + ":" + port + "/" + database;
		this.username = username;
		this.password = password;
	}

	public void open() {
		try {
			connection = DriverManager.getConnection(url, username, password);
		} catch (SQLException e) {
			System.out.println("[EmeraldMarket] Could not connect to " + url + ": " + e.getMessage());
		}
	}

	/**
	 * Runs the statement; returns its result set, or null when it has none.
	 */
	public ResultSet query(String query) throws SQLException {
		if (connection == null) {
			throw new SQLException("Not connected to " + url);
		}
		Statement statement = connection.createStatement();
		// execute returns true only for statements that produce a result set, such as a SELECT;
		// updates give null here.
		return statement.execute(query) ? statement.getResultSet() : null;
	}

	public void close() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			System.out.println("[EmeraldMarket] Could not close the connection: " + e.getMessage());
		}
		// Cleared even when closing failed, so later queries throw instead of reusing the old
		// connection.
		connection = null;
	}
}
