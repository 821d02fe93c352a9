package lormero.upn.dbfc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Stack;

import org.junit.jupiter.api.Test;

class DBFactoryUPNScriptTest {

  @Test
  void refusesAnotherActionId() {
    System.setProperty("lormero.upn.dbfc.5th.path", "examples/5th/");
    DBFactoryUPNScript f = new DBFactoryUPNScript();
    assertThrows(UnsupportedOperationException.class,
        () -> f.doAction(null, 2, "demo", "sum", new Stack<>()));
  }
}
