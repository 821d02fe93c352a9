package lormero.db.checker;

/**
 * Beschreibt das Loeschen der Zeilen einer Tabelle.<br>
 * In der Regeldatei: <code>KEYCOL TABLE delete</code>
 */
public class DeleteActionDescriptor implements ActionDescriptor {
  private String description = null;
  private String keyColumnname = null;
  private String tablename = null;

  /**
   * @param tablename der Name der Tabelle, aus der geloescht wird
   * @param keyColumnname der Name der Schlüsselspalte
   */
  public DeleteActionDescriptor(String tablename, String keyColumnname) {
    this.tablename = tablename;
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
}
