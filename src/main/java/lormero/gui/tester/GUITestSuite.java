package lormero.gui.tester;

/**
 * Schnittstelle für Testsuiten eines GUI Systems an eine Client Klasse.<p>
 * Durch die Vererbung von dieser Klasse lassen sich Testsuiten für die
 * grafische Oberfläche bereitstellen, die automatisch (und transparent) beim
 * Programmstart abgearbeitet werden können. Wird der Parameter
 * -Dlormero.gui.tester.start=true beim Programmstart gesetzt, so wird jede 
 * Swing/Swt Klasse von der die GUITester Klasse aufgerufen wird, dazu
 * veranlaßt, mit einer Instanz (Parameter) der root/parent Komponente diese
 * Klasse (dieses Interface) aufzurufen. Die Implementation dieses Interfaces
 * kann dann auf Ereignisse in der Implementationsklasse zugreifen um den
 * oberflächen Test durchführen zu können.<br><br>
 * 
 * <b>Hinweis:</b>
 * <i>Die Implementation des Interfaces <code>GUITestSuite</code> muss
 * innerhalb eines SWT/AWT Threads ablaufen,
 * sonst kann eine Exception die Folge sein - das ist GUI Umgebungsbedingt.</i>
 */
public abstract class GUITestSuite {

	private java.awt.Component root = null;
	
	/**
	 * Gibt die Wurzel Komponente der aktuellen Komponente zurück.
	 * 
	 * @return java.awt.Component Wurzel Komponente. 
	 */	
	public java.awt.Component getRootComponent() {
		return this.root;
	}
	
	/**
	 * Setzt die Referenz auf die Wurzel Komponente.
	 *
	 * @param rootComponent Komponenten Wurzel.
	 */
	public void setRootComponent(java.awt.Component rootComponent) {
		this.root = rootComponent;
	}
	
	public abstract void startTest();
}
