package lormero.dates;

import java.io.Serializable;
import java.text.ParseException;
import java.time.LocalDateTime;

/**
 * Ein Zeitpunkt mit Millisekunden, gehalten als long yyyymmddhhmmssSSS.
 */
public class LongPTimestamp implements Serializable {

	/**
	 * Kein Zeitpunkt (Wert 0); gibt "--.--.---- --:--:--.---" aus.
	 */
	public static final LongPTimestamp NULL = new LongPTimestamp(0L, false);

	private long timestamp = 0;

	/**
	 * Erzeuge einen LongPTimestamp mit dem aktuellen Zeitpunkt.
	 */
	public LongPTimestamp() {
		LocalDateTime ldt = LocalDateTime.now();
		timestamp = PTimestamp.FromLocalDateTime(ldt) * 1000 + ldt.getNano() / 1000000;
	}

	/**
	 * @param l
	 *            Zeitpunkt als Zahl yyyymmddhhmmssSSS
	 * @throws ParseException
	 *             kein gueltiger Zeitpunkt
	 */
	public LongPTimestamp(long l) throws ParseException {
		if (PTimestamp.ToLocalDateTime(l / 1000) == null)
			throw new ParseException(l + " is not a valid timestamp", 0);
		timestamp = l;
	}

	private LongPTimestamp(long l, boolean unused) {
		timestamp = l;
	}

	@Override
	public String toString() {
		if (timestamp == NULL.timestamp)
			return "--.--.---- --:--:--.---";
		long t = timestamp / 1000;
		return String.format("%02d.%02d.%04d %02d:%02d:%02d.%03d", t / 1000000L % 100, t / 100000000L % 100,
				t / 10000000000L, t / 10000L % 100, t / 100L % 100, t % 100, timestamp % 1000);
	}
}
