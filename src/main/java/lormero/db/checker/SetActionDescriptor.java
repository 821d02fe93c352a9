package lormero.db.checker;

/**
 * Beschreibt das Setzen einer Spalte auf einen Wert.<br>
 * In der Regeldatei: <code>KEYCOL VALUE COLUMN TABLE set</code>
 */
public class SetActionDescriptor implements ActionDescriptor {
  private String columnname = null;
  private String description = null;
  private String keyColumnname = null;
  private String tablename = null;
  private String value = null;

  /**
   * @param tablename der Name der Tabelle
   * @param columnname der Name der zu setzenden Spalte
   * @param value der Wert, so wie er ins SQL geschrieben wird
   * @param keyColumnname der Name der Schlüsselspalte
   */
  public SetActionDescriptor(String tablename, String columnname, String value, String keyColumnname) {
    this.tablename = tablename;
    this.columnname = columnname;
    this.value = value;
    this.keyColumnname = keyColumnname;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getKeyColumnname() {
    return keyColumnname;
  }

  /**
   * @return der Name der Tabelle
   */
  public String getTablename() {
    return tablename;
  }

  /**
   * @return der Name der zu setzenden Spalte
   */
  public String getColumnname() {
    return columnname;
  }

  /**
   * @return der zu setzende Wert
   */
  public String getValue() {
    return value;
  }
}
