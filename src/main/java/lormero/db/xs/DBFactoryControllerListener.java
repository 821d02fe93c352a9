package lormero.db.xs;

/**
 * Empfaenger der Nachrichten eines DBFactoryController.
 *
 */

public interface DBFactoryControllerListener {

  public void dbFactoryControllerEvent(Class cls, Object k, String userid, DBFactoryController.MessageTyp mt);

} // DBFactoryControllerListener
