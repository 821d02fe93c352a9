/*
 * Holds a point in time to the second as one long whose decimal digits read yyyymmddhhmmss, so
 * each field is cut out or put back by division and modulo with powers of ten. The long and String
 * constructors and set all validate through ToLocalDateTime, and the String constructor first
 * reorders dd.MM.yyyy HH:mm:ss text into that digit order. The value 0 stands for NULL and fails
 * that check, because month 0 is invalid.
 */
package lormero.dates;

import java.io.Serializable;
import java.text.ParseException;
import java.time.DateTimeException;
import java.time.LocalDateTime;

/**
 * Ein Zeitpunkt, gehalten als long yyyymmddhhmmss.
 */
public class PTimestamp implements TimestampModel, Serializable {

	/**
	 * Kein Zeitpunkt (Wert 0); gibt "--.--.---- --:--:--" aus.
	 */
	public static final PTimestamp NULL = new PTimestamp(LocalDateTime.MIN, 0);

	private long timestamp = 0;

	/**
	 * Erzeuge einen PTimestamp mit dem aktuellen Zeitpunkt.
	 */
	public PTimestamp() {
		this(LocalDateTime.now(), 0);
	}

	/**
	 * @param l
	 *            Zeitpunkt als Zahl yyyymmddhhmmss
	 * @throws ParseException
	 *             kein gueltiger Zeitpunkt
	 */
	public PTimestamp(long l) throws ParseException {
		timestamp = l;
		if (ToLocalDateTime(l) == null)
			throw new ParseException(l + " is not a valid timestamp", 0);
	}

	/**
	 * @param s
	 *            Zeitpunkt als "dd.MM.yyyy HH:mm:ss"
	 * @throws ParseException
	 *             kein gueltiger Zeitpunkt
	 */
	public PTimestamp(String s) throws ParseException {
		this(Parse(s));
	}

	public PTimestamp(PTimestamp pts) {
		timestamp = pts.timestamp;
	}

	/**
	 * The int only sets this signature apart from the public ones; passing LocalDateTime.MIN
	 * leaves the value at 0, which is how NULL is built.
	 */
	private PTimestamp(LocalDateTime ldt, int unused) {
		if (ldt != LocalDateTime.MIN)
			timestamp = FromLocalDateTime(ldt);
	}

	public long toLong() {
		return timestamp;
	}

	/**
	 * Aendert ein Feld des Zeitpunkts.
	 * 
	 * @throws IllegalArgumentException
	 *             das Ergebnis ist kein gueltiger Zeitpunkt
	 */
	public void set(TimestampUnit unit, int value) {
		// Splits the value into six fields in the order of TimestampUnit, so unit.ordinal() picks
		// the right slot; reordering that enum would break this.
		long[] f = { timestamp / 10000000000L, timestamp / 100000000L % 100, timestamp / 1000000L % 100,
				timestamp / 10000L % 100, timestamp / 100L % 100, timestamp % 100 };
		f[unit.ordinal()] = value;
		long l = f[0] * 10000000000L + f[1] * 100000000L + f[2] * 1000000L + f[3] * 10000L + f[4] * 100L + f[5];
		// A non-year value above 99 is rejected outright because it would spill into the
		// neighbouring digits; month 13 or day 31 in a 30-day month fails in ToLocalDateTime, and
		// the old value stays. On the value 0 every call fails, because the other fields stay 0.
		if (value < 0 || (unit != TimestampUnit.YEAR && value > 99) || ToLocalDateTime(l) == null)
			throw new IllegalArgumentException(value + " is not valid as " + unit + " of " + this);
		timestamp = l;
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof PTimestamp) && ((PTimestamp) o).timestamp == timestamp;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(timestamp);
	}

	@Override
	public String toString() {
		if (timestamp == NULL.timestamp)
			return "--.--.---- --:--:--";
		return String.format("%02d.%02d.%04d %02d:%02d:%02d", timestamp / 1000000L % 100, timestamp / 100000000L % 100,
				timestamp / 10000000000L, timestamp / 10000L % 100, timestamp / 100L % 100, timestamp % 100);
	}

	/**
	 * @return der Zeitpunkt oder null, wenn l keiner ist
	 */
	static LocalDateTime ToLocalDateTime(long l) {
		if (l < 0)
			return null;
		try {
			// Any field out of range, such as month 13 or hour 24, makes LocalDateTime.of throw,
			// and that becomes null.
			return LocalDateTime.of((int) (l / 10000000000L), (int) (l / 100000000L % 100), (int) (l / 1000000L % 100),
					(int) (l / 10000L % 100), (int) (l / 100L % 100), (int) (l % 100));
		} catch (DateTimeException dte) {
			return null;
		}
	}

	static long FromLocalDateTime(LocalDateTime ldt) {
		// Nanoseconds are dropped; LongPTimestamp multiplies this result by 1000 and adds the
		// milliseconds.
		return ldt.getYear() * 10000000000L + ldt.getMonthValue() * 100000000L + ldt.getDayOfMonth() * 1000000L
				+ ldt.getHour() * 10000L + ldt.getMinute() * 100L + ldt.getSecond();
	}

	private static long Parse(String s) throws ParseException {
		if (s == null || !s.matches("\\d{2}\\.\\d{2}\\.\\d{4} \\d{2}:\\d{2}:\\d{2}"))
			throw new ParseException("'" + s + "' is not a timestamp of format dd.MM.yyyy HH:mm:ss", 0);
		// The regex guarantees exactly 14 digits, so parseLong cannot fail here; whether they form
		// a real date is checked only by the constructor.
		return Long.parseLong(s.substring(6, 10) + s.substring(3, 5) + s.substring(0, 2) + s.substring(11, 13)
				+ s.substring(14, 16) + s.substring(17, 19));
	}
}
