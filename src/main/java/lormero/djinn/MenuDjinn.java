package lormero.djinn;

import javax.swing.JMenuBar;

/**
 * Builds a menu bar whose items report to the given MenuSummoner.
 * 
 */

public interface MenuDjinn
{
   public JMenuBar createMenuBar( MenuSummoner summoner );
}
