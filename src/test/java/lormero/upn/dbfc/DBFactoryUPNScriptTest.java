package lormero.upn.dbfc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Stack;

import org.junit.jupiter.api.Test;

class DBFactoryUPNScriptTest {

  @Test
  void executesTheScriptBelowThePathOnTheGivenStack() {
    System.setProperty("lormero.upn.dbfc.5th.path", "examples/5th/");
    DBFactoryUPNScript f = new DBFactoryUPNScript();
    Stack<Object> s = new Stack<>();
    s.push(2L);
    s.push(3L);
    assertEquals(List.of(10L), f.doAction(null, DBFactoryUPNScript.EXECUTE, "demo", "sum", s));
    assertNull(f.doAction(null, DBFactoryUPNScript.EXECUTE, "demo", "fail", new Stack<>()));
    assertThrows(UnsupportedOperationException.class,
        () -> f.doAction(null, 2, "demo", "sum", new Stack<>()));
  }
}
