/*
 * Remote interface through which clients reach the per-class data operations: calls name the class
 * or pass the object and, unlike DBFactory, carry no Connection. Besides reading, writing and
 * removing, it offers locks keyed by class, key and user id, transaction numbers, the server time,
 * and LOCK, UNLOCK, WRITE and REMOVE messages for registered listeners through fireEvent. Every
 * method declares RemoteException, so any call may fail in transport.
 */
package lormero.db.xs;

import lormero.dates.PTimestamp;
import lormero.db.OrderByDescriptor;
import lormero.print.JasperReportable;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Verteilt die Zugriffe auf die DBFactory der jeweiligen Klasse, verwaltet Sperren,
 * Transaktionsnummern und Listener.
 *
 */

public interface DBFactoryController extends Remote {

  /**
   * Die Arten der Nachrichten an die DBFactoryControllerListener.
   */
  public enum MessageTyp { LOCK, UNLOCK, WRITE, REMOVE }

  /**
   * Local variant of the flag read and set by isShowAccesstimes and setShowAccesstimes further
   * down.
   */
  public boolean isShowAccesstimesLocal() throws RemoteException;

  public void setShowAccesstimesLocal(boolean b) throws RemoteException;

  public Object create(Class c) throws RemoteException;

  public String createFilter(Class c, Object[] criteria) throws RemoteException;

  public Object getControllerProperty(String pn) throws RemoteException;

  /**
   * The four read overloads add an OrderByDescriptor, the flag sl and includeRemoved in turn; the
   * last matches the includeRemoved parameter of DBFactory.read.
   */
  public Vector read(Class c, String w) throws IllegalArgumentException, RemoteException, SQLException;

  public Vector read(Class c, String w, OrderByDescriptor od) throws IllegalArgumentException, RemoteException, SQLException;

  public Vector read(Class c, String w, OrderByDescriptor od, boolean sl) throws IllegalArgumentException, RemoteException, SQLException;

  public Vector read(Class c, String w, OrderByDescriptor od, boolean sl, boolean includeRemoved) throws IllegalArgumentException, RemoteException, SQLException;

  public Object readFirst(Class c, String w) throws IllegalArgumentException, RemoteException, SQLException;

  public Object write(Object o) throws RemoteException, SQLException;

  public void writeBatch(Class cls, Vector k, Hashtable<Integer, Object> ta) throws RemoteException, SQLException;

  public Object generate(Class c) throws RemoteException, SQLException;

  public Object duplicate(Object o) throws RemoteException, SQLException;

  public void remove(Object o, boolean forced) throws RemoteException, SQLException;

  public void removeBatch(Class cls, Vector k, boolean forced) throws RemoteException, SQLException;

  public boolean isUnique(Object o) throws RemoteException, SQLException;

  public JasperPrint print(JasperReportable jr) throws JRException, RemoteException, SQLException;

  public JasperPrint print(JasperReportable jr, int reportnumber) throws JRException, RemoteException, SQLException;

  /**
   * isHoldConnection, setHoldConnection and getHoldConnection form one group around a held
   * Connection.
   */
  public boolean isHoldConnection() throws RemoteException;

  public void setHoldConnection(boolean holdConnection) throws RemoteException;

  public Connection getHoldConnection() throws RemoteException;

  /**
   * Deprecated; the next overload adds suppressFilling, as in DBFactory.
   */
  @Deprecated
  public SelectionTableModel getSelectionView(Object o, String w) throws RemoteException, SQLException;

  public SelectionTableModel getSelectionView(Object o, String w, boolean suppressFilling) throws RemoteException, SQLException;

  public Object doAction(Class c, int id, Object... p) throws RemoteException, SQLException;

  /**
   * Returns a PTimestamp, so the time has second precision and carries no time zone.
   */
  public PTimestamp getServerTime() throws RemoteException;

  public long getTransactionNumber(long type) throws RemoteException;

  /**
   * @return null, wenn die Sperre erteilt wurde, sonst die Benutzer-Id ihres Halters
   */
  public String lock(Class cls, Object k, String userid) throws RemoteException;

  /**
   * @return true, wenn die Sperre aufgehoben wurde
   */
  public boolean unlock(Class cls, Object k, String userid) throws RemoteException;

  /**
   * clearLocks works on a whole class, removeLock on one entry as returned by getLocks.
   */
  public void clearLocks(Class cls) throws RemoteException;

  public Vector<DBFactoryControllerLock> getLocks() throws RemoteException;

  public void removeLock(DBFactoryControllerLock dbfcl) throws RemoteException;

  public void resetConnection() throws RemoteException;

  public void addDBFactoryControllerListener(DBFactoryControllerListener dbfcl) throws RemoteException;

  public void removeDBFactoryControllerListener(DBFactoryControllerListener dbfcl) throws RemoteException;

  /**
   * Takes the same four arguments as DBFactoryControllerListener.dbFactoryControllerEvent, so an
   * event can be passed on unchanged.
   */
  public void fireEvent(Class cls, Object k, String userid, DBFactoryController.MessageTyp mt) throws RemoteException;

  public int getId() throws RemoteException;

  public boolean isShowAccesstimes() throws RemoteException;

  /**
   * Counterpart of getControllerProperty; both address a value by the name pn.
   */
  public void setControllerProperty(String pn, Object v) throws RemoteException;

  public void setShowAccesstimes(boolean b) throws RemoteException;

} // DBFactoryController
