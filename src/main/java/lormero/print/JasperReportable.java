package lormero.print;

import java.io.Serializable;

/**
 * Markiert Objekte, die als Jasper-Report gedruckt werden koennen.
 */
public interface JasperReportable extends Serializable {
}
