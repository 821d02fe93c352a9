package lormero.dates;

import java.io.Serializable;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * Ein Tag, gehalten als int yyyymmdd.
 */
public class PDate implements Serializable {

	/**
	 * Kein Tag; gibt "--.--.----" aus.
	 */
	public static final PDate UNDEFINIERT = new PDate(0, false);

	private int date = 0;

	/**
	 * Erzeuge ein PDate mit dem heutigen Tag.
	 */
	public PDate() {
		this(FromLocalDate(LocalDate.now()), false);
	}

	/**
	 * @param yyyymmdd
	 *            Tag als Zahl, z. B. 20071026
	 * @throws DateFormatException
	 *             kein gueltiger Tag
	 */
	public PDate(int yyyymmdd) throws DateFormatException {
		this(yyyymmdd, false);
		toLocalDate();
	}

	public PDate(PDate pd) {
		this(pd.date, false);
	}

	private PDate(int yyyymmdd, boolean unused) {
		this.date = yyyymmdd;
	}

	/**
	 * @param s
	 *            Tag als "dd.MM.yyyy"
	 * @throws DateFormatException
	 *             kein gueltiger Tag
	 */
	public static PDate valueOf(String s) throws DateFormatException {
		if (s == null || !s.matches("\\d{2}\\.\\d{2}\\.\\d{4}"))
			throw new DateFormatException("'" + s + "' is not a date of format dd.MM.yyyy");
		return new PDate(Integer.parseInt(s.substring(6, 10) + s.substring(3, 5) + s.substring(0, 2)));
	}

	public int toInt() {
		return date;
	}

	/**
	 * @return Mitternacht des Tages in der Standard-Zeitzone
	 */
	public Date toDate() {
		return Date.from(toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * @return Anzahl der Tage zwischen beiden Tagen, nie negativ
	 */
	public int tagesabstandZu(PDate other) {
		return (int) Math.abs(ChronoUnit.DAYS.between(toLocalDate(), other.toLocalDate()));
	}

	/**
	 * @return ein neues PDate mit dem folgenden Tag
	 */
	public PDate naechsterTag() {
		return new PDate(FromLocalDate(toLocalDate().plusDays(1)), false);
	}

	public int getJahr() {
		return date / 10000;
	}

	public int getMonat() {
		return date / 100 % 100;
	}

	public int getTag() {
		return date % 100;
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof PDate) && ((PDate) o).date == date;
	}

	@Override
	public int hashCode() {
		return date;
	}

	@Override
	public String toString() {
		if (date == UNDEFINIERT.date)
			return "--.--.----";
		return String.format("%02d.%02d.%04d", getTag(), getMonat(), getJahr());
	}

	private LocalDate toLocalDate() {
		try {
			return LocalDate.of(getJahr(), getMonat(), getTag());
		} catch (DateTimeException dte) {
			throw new DateFormatException(date + " is not a valid date");
		}
	}

	private static int FromLocalDate(LocalDate ld) {
		return ld.getYear() * 10000 + ld.getMonthValue() * 100 + ld.getDayOfMonth();
	}
}
