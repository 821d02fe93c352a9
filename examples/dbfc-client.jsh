// Calls the DBFactoryController stand-in (lormero.stubs.DBFactoryControllerServer) through
// RemoteDBFactoryController. Port and binding as the server was started with.
var c = new lormero.db.xs.RemoteDBFactoryController("localhost", System.getProperty("binding", "DBFactoryController"), Integer.getInteger("port", 1099), null);
var s = new java.util.Stack<Object>(); s.push(2L); s.push(3L);
System.out.println("demo/sum on [2, 3]: " + c.doAction(lormero.upn.dbfc.UPNScript.class, lormero.upn.dbfc.DBFactoryUPNScript.EXECUTE, "demo", "sum", s));
System.out.println("demo/fail: " + c.doAction(lormero.upn.dbfc.UPNScript.class, lormero.upn.dbfc.DBFactoryUPNScript.EXECUTE, "demo", "fail", new java.util.Stack<Object>()));
System.out.println("lock by anna: " + c.lock(lormero.upn.dbfc.UPNScript.class, "demo/sum", "anna"));
System.out.println("lock by bert: " + c.lock(lormero.upn.dbfc.UPNScript.class, "demo/sum", "bert"));
System.out.println("unlock by anna: " + c.unlock(lormero.upn.dbfc.UPNScript.class, "demo/sum", "anna"));
System.out.println("lock by bert: " + c.lock(lormero.upn.dbfc.UPNScript.class, "demo/sum", "bert"));
c.clearLocks(lormero.upn.dbfc.UPNScript.class);
/exit
