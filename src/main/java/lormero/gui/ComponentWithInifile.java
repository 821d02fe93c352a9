package lormero.gui;

import lormero.files.Inifile;

/**
 * A component that keeps its settings in the Inifile section named by its identifier.
 */
public interface ComponentWithInifile {

   public Inifile getInifile();

   public void setInifile(Inifile ini);

   public String getIdentifier();

   public void setIdentifier(String identifier);
}
