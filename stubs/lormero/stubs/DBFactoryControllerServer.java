/*
 * STAND-IN for the outside RMI server program that RemoteDBFactoryController talks to. That server
 * is another program and is not part of this project; this small stand-in is compiled for the tests
 * and the README's runs only (stubs/ is a test source root). It does the real work with the
 * project's own classes: each data call goes to the DBFactory registered for the class, with a JDBC
 * connection from ConnectionManager.
 *
 * Settings (system properties): lormero.stubs.port (1099), lormero.stubs.binding
 * (DBFactoryController), lormero.stubs.jdbc.driver (org.h2.Driver), lormero.stubs.jdbc.url
 * (jdbc:h2:mem:lormero;DB_CLOSE_DELAY=-1), lormero.stubs.jdbc.user (sa), lormero.stubs.jdbc.password ("").
 */
package lormero.stubs;

import lormero.dates.PTimestamp;
import lormero.db.ConnectionManager;
import lormero.db.JDBCDataSourceRecord;
import lormero.db.OrderByDescriptor;
import lormero.db.xs.DBFactory;
import lormero.db.xs.DBFactoryController;
import lormero.db.xs.DBFactoryControllerListener;
import lormero.db.xs.DBFactoryControllerLock;
import lormero.db.xs.JoinExtender;
import lormero.db.xs.Lockable;
import lormero.db.xs.SelectionTableModel;
import lormero.print.JasperReportable;
import lormero.upn.dbfc.DBFactoryUPNScript;
import lormero.upn.dbfc.UPNScript;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

import net.sf.jasperreports.engine.JasperPrint;

public class DBFactoryControllerServer extends UnicastRemoteObject implements DBFactoryController {

  private static int Instances = 0;

  private final int id = ++Instances;
  private final JDBCDataSourceRecord dsr;
  private final Hashtable<Class, DBFactory> factories = new Hashtable<Class, DBFactory>();
  private final Vector<DBFactoryControllerLock> locks = new Vector<DBFactoryControllerLock>();
  private final Vector<DBFactoryControllerListener> listeners = new Vector<DBFactoryControllerListener>();
  private final HashMap<String, Object> properties = new HashMap<String, Object>();
  private final HashMap<Long, Long> transactionNumbers = new HashMap<Long, Long>();
  private boolean holdConnection = false;
  private boolean showAccesstimes = false;
  private Connection held = null;
  private Registry registry = null;
  private String binding = null;

  public DBFactoryControllerServer(JDBCDataSourceRecord dsr) throws RemoteException {
    this.dsr = dsr;
  } // constructor

  /**
   * Starts a registry on this machine at port, binds a controller there under binding and
   * registers DBFactoryUPNScript for UPNScript.
   */
  public static DBFactoryControllerServer Start(int port, String binding, JDBCDataSourceRecord dsr)
                                                throws RemoteException {
    if (System.getProperty("java.rmi.server.hostname") == null)
      System.setProperty("java.rmi.server.hostname", "localhost");
    DBFactoryControllerServer s = new DBFactoryControllerServer(dsr);
    s.register(UPNScript.class, new DBFactoryUPNScript());
    s.registry = LocateRegistry.createRegistry(port);
    s.binding = binding;
    s.registry.rebind(binding, s);
    return s;
  } // Start

  /**
   * Serves until the program is stopped (Ctrl+C): exec:java would end the JVM when main returns.
   */
  public static void main(String[] args) throws RemoteException, InterruptedException {
    int port = Integer.getInteger("lormero.stubs.port", 1099);
    String binding = System.getProperty("lormero.stubs.binding", "DBFactoryController");
    Start(port, binding, new JDBCDataSourceRecord(
        System.getProperty("lormero.stubs.jdbc.driver", "org.h2.Driver"),
        System.getProperty("lormero.stubs.jdbc.url", "jdbc:h2:mem:lormero;DB_CLOSE_DELAY=-1"),
        System.getProperty("lormero.stubs.jdbc.user", "sa"),
        System.getProperty("lormero.stubs.jdbc.password", "")));
    System.out.println("DBFactoryController stand-in bound at rmi://localhost:" + port + "/" + binding);
    Thread.currentThread().join();
  } // main

  public void register(Class c, DBFactory f) {
    factories.put(c, f);
  } // register

  /**
   * Unbinds the controller and closes the registry.
   */
  public void stop() throws Exception {
    registry.unbind(binding);
    UnicastRemoteObject.unexportObject(this, true);
    UnicastRemoteObject.unexportObject(registry, true);
  } // stop

  private interface Call {
    Object run(DBFactory f, Connection con) throws SQLException;
  } // Call

  /**
   * Runs one data call with the factory of c and a connection to the data source. Without
   * holdConnection the connection is closed afterwards.
   */
  private Object call(Class c, String opname, Call call) throws SQLException {
    DBFactory f = factory(c);
    long time = System.currentTimeMillis();
    Connection con = held;
    try {
      if (con == null) con = ConnectionManager.GetConnection(dsr);
    }
    catch (ClassNotFoundException cnfe) {
      throw new SQLException("JDBC driver not found: " + dsr.getDriver(), cnfe);
    }
    if (holdConnection) held = con;
    try {
      return call.run(f, con);
    }
    finally {
      if (!holdConnection) con.close();
      if (showAccesstimes)
        System.out.println("SERVER " + opname + " " + c.getName() + ": " + (System.currentTimeMillis() - time) + "ms");
    }
  } // call

  private DBFactory factory(Class c) {
    DBFactory f = c == null ? null : factories.get(c);
    if (f == null) throw new IllegalArgumentException("no DBFactory for " + c);
    return f;
  } // factory

  private static Class ClassOf(Object o) {
    return o == null ? null : o.getClass();
  } // ClassOf

  public boolean isShowAccesstimesLocal() { return showAccesstimes; }

  public void setShowAccesstimesLocal(boolean b) { showAccesstimes = b; }

  public Object create(Class c) throws RemoteException {
    try {
      return factory(c).create();
    }
    catch (SQLException sqle) {
      throw new RemoteException("create failed", sqle);
    }
  } // create

  public String createFilter(Class c, Object[] criteria) {
    return factory(c).createFilter(criteria);
  } // createFilter

  public Object getControllerProperty(String pn) { return properties.get(pn); }

  public void setControllerProperty(String pn, Object v) { properties.put(pn, v); }

  public Vector read(Class c, String w) throws SQLException {
    return read(c, w, null, false, false);
  } // read

  public Vector read(Class c, String w, OrderByDescriptor od) throws SQLException {
    return read(c, w, od, false, false);
  } // read

  public Vector read(Class c, String w, OrderByDescriptor od, boolean sl) throws SQLException {
    return read(c, w, od, sl, false);
  } // read

  public Vector read(Class c, String w, OrderByDescriptor od, boolean sl, boolean includeRemoved)
                     throws SQLException {
    return (Vector) call(c, "read", (f, con) -> f.read(w, con, od, includeRemoved));
  } // read

  public Object readFirst(Class c, String w) throws SQLException {
    Vector v = read(c, w);
    return v == null || v.isEmpty() ? null : v.firstElement();
  } // readFirst

  public Object write(Object o) throws SQLException {
    return call(ClassOf(o), "write", (f, con) -> f.write(o, con));
  } // write

  public void writeBatch(Class cls, Vector k, Hashtable<Integer, Object> ta) throws SQLException {
    call(cls, "writeBatch", (f, con) -> { f.writeBatch(k, ta, con); return null; });
  } // writeBatch

  public Object generate(Class c) throws SQLException {
    return call(c, "generate", (f, con) -> f.generate(con));
  } // generate

  public Object duplicate(Object o) throws SQLException {
    return call(ClassOf(o), "duplicate", (f, con) -> f.duplicate(o, con));
  } // duplicate

  public void remove(Object o, boolean forced) throws SQLException {
    call(ClassOf(o), "remove", (f, con) -> { f.remove(o, forced, con); return null; });
  } // remove

  public void removeBatch(Class cls, Vector k, boolean forced) throws SQLException {
    call(cls, "removeBatch", (f, con) -> { f.removeBatch(k, forced, con); return null; });
  } // removeBatch

  public boolean isUnique(Object o) throws SQLException {
    return (Boolean) call(ClassOf(o), "isUnique", (f, con) -> f.isUnique(o, con));
  } // isUnique

  /**
   * Stands in for a report renderer: a JasperPrint named after the class and the report number.
   */
  public JasperPrint print(JasperReportable jr) { return print(jr, 0); }

  public JasperPrint print(JasperReportable jr, int reportnumber) {
    JasperPrint jp = new JasperPrint();
    jp.setName(jr.getClass().getName() + "_" + reportnumber);
    return jp;
  } // print

  public boolean isHoldConnection() { return holdConnection; }

  public void setHoldConnection(boolean holdConnection) { this.holdConnection = holdConnection; }

  public Connection getHoldConnection() { return held; }

  @Deprecated
  public SelectionTableModel getSelectionView(Object o, String w) throws SQLException {
    return (SelectionTableModel) call(ClassOf(o), "getSelectionView",
        (f, con) -> f.getSelectionView(w, JoinExtension(f), con));
  } // getSelectionView

  public SelectionTableModel getSelectionView(Object o, String w, boolean suppressFilling)
                                              throws SQLException {
    return (SelectionTableModel) call(ClassOf(o), "getSelectionView",
        (f, con) -> f.getSelectionView(w, JoinExtension(f), con, suppressFilling));
  } // getSelectionView

  private static String JoinExtension(DBFactory f) {
    return f instanceof JoinExtender ? ((JoinExtender) f).getJoinExtension() : null;
  } // JoinExtension

  public Object doAction(Class c, int id, Object... p) throws SQLException {
    return call(c, "doAction", (f, con) -> f.doAction(con, id, p));
  } // doAction

  public PTimestamp getServerTime() { return new PTimestamp(); }

  public synchronized long getTransactionNumber(long type) {
    long tn = transactionNumbers.getOrDefault(type, 0L) + 1;
    transactionNumbers.put(type, tn);
    return tn;
  } // getTransactionNumber

  /**
   * Lockable keys are the same key when their lock strings are, other keys when equal.
   */
  private DBFactoryControllerLock findLock(Class cls, Object k) {
    for (DBFactoryControllerLock l : locks) {
      Object lk = l.getKey();
      if (l.getLockedClass() == cls && ((k instanceof Lockable && lk instanceof Lockable)
          ? Objects.equals(((Lockable) k).getLockString(), ((Lockable) lk).getLockString())
          : Objects.equals(k, lk)))
        return l;
    }
    return null;
  } // findLock

  public synchronized String lock(Class cls, Object k, String userid) {
    DBFactoryControllerLock l = findLock(cls, k);
    if (l == null) {
      locks.add(new DBFactoryControllerLock(cls, k, userid));
      return null;
    }
    return Objects.equals(l.getUserId(), userid) ? null : l.getUserId();
  } // lock

  public synchronized boolean unlock(Class cls, Object k, String userid) {
    DBFactoryControllerLock l = findLock(cls, k);
    return l != null && Objects.equals(l.getUserId(), userid) && locks.remove(l);
  } // unlock

  public synchronized void clearLocks(Class cls) {
    locks.removeIf(l -> l.getLockedClass() == cls);
  } // clearLocks

  public synchronized Vector<DBFactoryControllerLock> getLocks() {
    return new Vector<DBFactoryControllerLock>(locks);
  } // getLocks

  public synchronized void removeLock(DBFactoryControllerLock dbfcl) {
    DBFactoryControllerLock l = findLock(dbfcl.getLockedClass(), dbfcl.getKey());
    if (l != null && Objects.equals(l.getUserId(), dbfcl.getUserId())) locks.remove(l);
  } // removeLock

  public synchronized void resetConnection() {
    try {
      if (held != null) held.close();
    }
    catch (SQLException sqle) { }
    held = null;
  } // resetConnection

  public void addDBFactoryControllerListener(DBFactoryControllerListener dbfcl) { listeners.add(dbfcl); }

  public void removeDBFactoryControllerListener(DBFactoryControllerListener dbfcl) { listeners.remove(dbfcl); }

  public void fireEvent(Class cls, Object k, String userid, DBFactoryController.MessageTyp mt) {
    for (DBFactoryControllerListener l : new Vector<DBFactoryControllerListener>(listeners))
      l.dbFactoryControllerEvent(cls, k, userid, mt);
  } // fireEvent

  public int getId() { return id; }

  public boolean isShowAccesstimes() { return showAccesstimes; }

  public void setShowAccesstimes(boolean b) { showAccesstimes = b; }

} // DBFactoryControllerServer
