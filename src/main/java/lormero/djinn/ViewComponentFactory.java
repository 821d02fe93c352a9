package lormero.djinn;

import lormero.db.xs.SelectionTableModel;

/**
 * Supplies the rows a selection djinn shows.
 * 
 */
public interface ViewComponentFactory
{
   public SelectionTableModel getSelectionView();
}
