package lormero.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Fuehrt den gegebenen SQL-Text aus.
 */
public class DBExec {

    public static ResultSet Query(Connection c, String sql) throws SQLException {
        return c.createStatement().executeQuery(sql);
    }

    /**
     * @return die Anzahl der geaenderten Zeilen
     */
    public static int Update(Connection c, String sql) throws SQLException {
        Statement st = c.createStatement();
        try {
            return st.executeUpdate(sql);
        } finally {
            st.close();
        }
    }

    /**
     * Schliesst die Ergebnismenge und ihr Statement.
     */
    public static void CloseQuery(ResultSet rs) throws SQLException {
        Statement st = rs.getStatement();
        rs.close();
        if (st != null) {
            st.close();
        }
    }
}
