/*
 * Serializable record of one lock, as listed by DBFactoryController.getLocks and accepted by
 * removeLock; only the constructor assigns its three fields.
 */
package lormero.db.xs;

import java.io.Serializable;

/**
 * Eine Sperre: Klasse, Schluessel und Benutzer-Id ihres Halters.
 *
 */

public class DBFactoryControllerLock implements Serializable {

  private Class  cls = null;
  private Object key = null;
  private String userid = null;

  public DBFactoryControllerLock(Class cls, Object key, String userid) {
    this.cls = cls;
    this.key = key;
    this.userid = userid;
  }

  public Class getLockedClass() {
    return cls;
  }

  public Object getKey() {
    return key;
  }

  public String getUserId() {
    return userid;
  }

} // DBFactoryControllerLock
