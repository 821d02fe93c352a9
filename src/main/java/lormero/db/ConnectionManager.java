package lormero.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Erzeugt Verbindungen zu Datenquellen.
 */
public class ConnectionManager {

    /**
     * Laedt den Treiber, wenn einer genannt ist, und verbindet sich mit URL, Benutzer und Passwort.
     */
    public static Connection GetConnection(JDBCDataSourceRecord r) throws ClassNotFoundException, SQLException {
        if (r.getDriver() != null && r.getDriver().length() > 0) {
            Class.forName(r.getDriver());
        }
        return DriverManager.getConnection(r.getDBName(), r.getUser(), r.getPassword());
    }
}
