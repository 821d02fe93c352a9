package lormero.dates;

/**
 * Die Felder eines Zeitstempels.
 */
public enum TimestampUnit {
	YEAR, MONTH, DAY, HOUR, MINUTE, SECOND
}
