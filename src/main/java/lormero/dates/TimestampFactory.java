package lormero.dates;

import java.text.ParseException;

/**
 * Erzeugt Implementierungen von {@link TimestampModel}.
 */
public interface TimestampFactory {

	public TimestampModel createTimestamp();

	public TimestampModel createTimestamp(String s) throws ParseException;
}
