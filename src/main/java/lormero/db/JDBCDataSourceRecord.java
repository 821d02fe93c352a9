package lormero.db;

/**
 * Die Verbindungsdaten einer JDBC-Datenquelle.
 */
public class JDBCDataSourceRecord implements DataSourceRecord {

    private String driver   = null;
    private String dbname   = null;
    private String user     = null;
    private String password = null;

    /**
     * @param driver   Klasse des JDBC-Treibers, leer oder null, wenn keine geladen werden muss
     * @param dbname   JDBC-URL
     * @param user     Benutzer
     * @param password Passwort
     */
    public JDBCDataSourceRecord(String driver, String dbname, String user, String password) {
        this.driver = driver;
        this.dbname = dbname;
        this.user = user;
        this.password = password;
    }

    public String getDriver() {
        return driver;
    }

    /**
     * @return die JDBC-URL
     */
    public String getDBName() {
        return dbname;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Nennt Treiber, URL und Benutzer, nie das Passwort.
     */
    public String toString() {
        return "driver=" + driver + ", url=" + dbname + ", user=" + user;
    }
}
