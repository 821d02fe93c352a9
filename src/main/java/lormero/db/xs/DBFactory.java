/*
 * Declares the data operations for objects of type T: creating, reading, writing, duplicating and
 * removing them, singly or as batches. Most methods take a Connection from the caller; create,
 * createFilter and getDBFactoryController do not.
 */
package lormero.db.xs;

import lormero.db.OrderByDescriptor;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Liest, schreibt und entfernt die Objekte einer Klasse T ueber eine JDBC-Verbindung.
 *
 */

public interface DBFactory<T> {

  public T create() throws SQLException;

  public String createFilter(Object[] criteria);

  /**
   * Fuehrt die Aktion id mit den Parametern p aus.
   */
  public Object doAction(Connection c, int id, Object... p) throws SQLException;

  public T duplicate(T o, Connection c) throws SQLException;

  public T generate(Connection c) throws SQLException;

  public DBFactoryController getDBFactoryController();

  /**
   * Deprecated; the overload below adds the suppressFilling flag.
   */
  @Deprecated
  public SelectionTableModel getSelectionView(String w, String aj, Connection c) throws SQLException;

  public SelectionTableModel getSelectionView(String w, String aj, Connection c, boolean suppressFilling) throws SQLException;

  public boolean isUnique(T o, Connection c) throws SQLException;

  /**
   * includeRemoved decides whether removed objects are part of the result; o gives the ORDER BY
   * columns.
   */
  public Vector<T> read(String w, Connection c, OrderByDescriptor o, boolean includeRemoved) throws SQLException;

  public void remove(T o, boolean forced, Connection c) throws SQLException;

  public void removeBatch(Vector k, boolean forced, Connection c) throws SQLException;

  public T write(T o, Connection c) throws SQLException;

  public void writeBatch(Vector k, Hashtable<Integer, Object> ta, Connection c) throws SQLException;

} // DBFactory
