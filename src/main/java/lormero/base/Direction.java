package lormero.base;

/**
 * Richtung, z. B. die Seite, auf der aufgefuellt oder ein Zeichen angezeigt wird.
 */
public enum Direction {
   LEFT, RIGHT
}
