package lormero.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SysUtil {

	/**
	 * Returns the local host name, or "unknown host" when it cannot be had.
	 */
	public static String GetHostname() {
		try {
			return InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException uhe) {
			return "unknown host";
		}
	}
}
