package lormero.util;

import org.apache.log4j.Logger;

/**
 * MrMemory calls doAlarm() when less free memory than the minimum level is available.
 * Its a kind of daemon thats suppose to put you into something
 * like high alert in times of less availible memory.
 * 
 * 
 * system wide settings:
 * lormero.util.MrMemory.minlevel - when lesser available, Mr.Memory will alert.
 * lormero.util.MrMemory.sleeptime - when possible, Mr.Memory will sleep (in ms)
 * lormero.util.MrMemory.suppress.console.output - suppresses the console ouput if set to "true"
 */
public abstract class MrMemory implements Runnable {
	private static Logger log = Logger.getLogger(MrMemory.class);
	
	protected boolean raised = false;
	protected long minlevel = Long.getLong("lormero.util.MrMemory.minlevel", 1000000L);
	private Thread t = null;

	public MrMemory() {
		this(Long.getLong("lormero.util.MrMemory.minlevel", 1000000L));
	}

	/**
	 * The thread starts here, before any subclass constructor body has run. doAlarm may therefore
	 * be called on a partly built subclass.
	 */
	public MrMemory(long minlevel) {
		this.minlevel = minlevel;
		t = new Thread(this);
		// a daemon, so it does not keep the JVM from exiting
		t.setDaemon(true);
		t.start();
	}
	
	public abstract void doAlarm();
	

	public void run() {
		while (true) {
			try {
				// The sleep time is read again on every pass. It defaults to 5 ms.
				Thread.sleep(Long.getLong("lormero.util.MrMemory.sleeptime", 5));
				synchronized(this) {
					// freeMemory counts only the heap that is currently allocated.
					long avail = Runtime.getRuntime().freeMemory();
					// doAlarm fires once when memory drops below minlevel. The alarm clears only
					// at minlevel plus a quarter, e.g. 1000000 gives 1250000, so memory hovering
					// near the level does not alarm repeatedly.
					if (!raised && avail < minlevel) {
						raised = true;
						log.warn("to less memory free");
						if (!Boolean.getBoolean("lormero.util.MrMemory.suppress.console.output"))
							System.out.println("Mr.Memory: to less mem free!");
						doAlarm();
					}
					else if (raised && avail >= minlevel+(minlevel/4)) {
						log.warn("enough mem available again!");
						if (!Boolean.getBoolean("lormero.util.MrMemory.suppress.console.output"))
							System.out.println("Mr.Memory: enough mem available again!");
						raised = false;
					}
				}
			}
			catch (Exception e) {
				// Interrupts and exceptions from doAlarm are logged, and the loop goes on.
				log.error("sleep has been disturbed! (" + e.getMessage() + ")");
			}
		}
	}
}
