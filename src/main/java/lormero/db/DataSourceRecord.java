package lormero.db;

import java.io.Serializable;

/**
 * Markiert die Beschreibung einer Datenquelle.
 */
public interface DataSourceRecord extends Serializable {
}
