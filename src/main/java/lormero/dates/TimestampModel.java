package lormero.dates;

/**
 * Ein Zeitstempel als Zahl yyyymmddhhmmss.
 */
public interface TimestampModel {

	public long toLong();
}
