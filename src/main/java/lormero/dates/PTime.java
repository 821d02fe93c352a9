package lormero.dates;

import java.io.Serializable;
import java.time.LocalTime;

/**
 * Eine Uhrzeit, gehalten als int hhmmss.
 */
public class PTime implements Serializable {

	/**
	 * Keine Uhrzeit; gibt "--:--:--" aus.
	 */
	public static final PTime UNDEFINIERT = new PTime(-1, false);

	private int time = 0;

	/**
	 * Erzeuge eine PTime mit der aktuellen Uhrzeit.
	 */
	public PTime() {
		LocalTime lt = LocalTime.now();
		time = lt.getHour() * 10000 + lt.getMinute() * 100 + lt.getSecond();
	}

	/**
	 * @param hhmmss
	 *            Uhrzeit als Zahl, z. B. 140509
	 * @throws TimeFormatException
	 *             keine gueltige Uhrzeit
	 */
	public PTime(int hhmmss) throws TimeFormatException {
		this(hhmmss, false);
		if (hhmmss < 0 || getStunde() > 23 || getMinute() > 59 || getSekunde() > 59)
			throw new TimeFormatException(hhmmss + " is not a valid time");
	}

	public PTime(PTime pt) {
		this(pt.time, false);
	}

	private PTime(int hhmmss, boolean unused) {
		time = hhmmss;
	}

	public int toInt() {
		return time;
	}

	public int getStunde() {
		return time / 10000;
	}

	public int getMinute() {
		return time / 100 % 100;
	}

	public int getSekunde() {
		return time % 100;
	}

	@Override
	public String toString() {
		if (time == UNDEFINIERT.time)
			return "--:--:--";
		return String.format("%02d:%02d:%02d", getStunde(), getMinute(), getSekunde());
	}
}
