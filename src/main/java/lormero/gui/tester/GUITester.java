package lormero.gui.tester;

/**
 * Standard Klasse für die die Übergabe einer Benutzeroberflächen Komponente an eine
 * Testsuite (<code>GUITestSuite</code>) Klasse, die einen Test der Oberfläche erlaubt.
 */
public class GUITester {

	public GUITester(java.awt.Component root, String clsn) 
		throws  ClassNotFoundException, IllegalAccessException, InstantiationException {

		Class cls = null;
		GUITestSuite guits = null;

		if(!Boolean.getBoolean("lormero.gui.tester.start")) {
			
			return;
		}
			
		cls = Class.forName(clsn);
		guits = (GUITestSuite) cls.newInstance();
		guits.setRootComponent(root);
		guits.startTest();
	}
}
