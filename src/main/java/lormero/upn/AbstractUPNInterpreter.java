package lormero.upn;

import java.io.File;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * A simple UPN interpreter. This implementation does not
 * implement any operation. Only the <code>executeOperator</code>
 * method is abstract.
 *
 * The operator pair 'check':'<classname>' checks that this
 * interpreter is an instance of the given class.
 */
public abstract class AbstractUPNInterpreter {
    // loggin
    private static Logger log = 
        Logger.getLogger(AbstractUPNInterpreter.class);
    
    // Exception and stack trace handling for subclasses
    // via public property setting
    public boolean raiseExceptions = false;
    public boolean suppressStackTrace = false;
    
    // word table for defined words and programmstack 
    // for nested call of words and subprograms
    protected Hashtable subs = new Hashtable(); 
    /**
     * Variable name to value, filled by "&name" and read by "name!".
     */
    protected Hashtable vars = new Hashtable();
    /**
     * Position of the next character to read; nested word calls overwrite it and executeSub
     * restores it.
     */
    protected int pc = 0;                       
    protected StringBuffer programm = null;
    /**
     * Holds both 'do' markers and caller positions of word calls, in strict LIFO order, so a word
     * must leave its loops balanced.
     */
    protected Stack programstack = new Stack();
    
    // stack for interpretation
    protected Stack stack = new Stack();
    
    private boolean stackout = false;
    private boolean trace = false;  
    
    /**
     * Resolves the include directives of the programm and stores
     * the trimmed result. Multiple line programms are allowed.
     */
    public AbstractUPNInterpreter(String programm) {
        int counter = 0;
        // The first '<' and '>' anywhere in the text delimit the file name, so an include should
        // come before any other angle bracket. Example: with codepath "lib/", "include <a.upn> 1
        // +" becomes the text of lib/a.upn followed by " 1 +".
        int pos = programm.indexOf("include");
        
        // try to find property for codepath
        String codepath = System.getProperty(
            "lormero.upn.AbstractUPNInterpreter.codepath", "."); 
        // A separator is appended so the codepath and the file name join, e.g. "." becomes "./" on
        // Unix.
        if (!codepath.endsWith(File.separator))
            codepath = codepath.concat(File.separator);
        // include pre-load implementation
        while (pos > -1) {
            // include oparation found!
            try {
                int pos0 = programm.indexOf(">");
                String s0 = programm.substring(programm.indexOf("<") + 1, pos0); 
                String prog = UPNUtil.ReadFileToStr(codepath + s0);
                // The spliced text is searched again on the next pass, so includes inside included
                // files are resolved too.
                programm = programm.substring(0, pos).concat(prog). 
                                    concat(programm.substring(pos0 + 1,
                                           programm.length()));
            }
            catch (IndexOutOfBoundsException ioobe) {
                log.error("include no. " + counter + 
                    " is not in right form!"); 
                ioobe.printStackTrace();
                // The first '<' and '>' are wrong for every further include too.
                break;
            }
            counter++;
            pos = programm.indexOf("include");
        }
        // Trimming lets the interpret loop end right after the last token.
        this.programm = new StringBuffer(programm.trim());
    }
    
    public AbstractUPNInterpreter(String programm, 
        boolean re, boolean sst) {
        this(programm);
        raiseExceptions = re;
        suppressStackTrace = sst;
    }

    /**
     * demands for implementing the operations the user works with
     */
    public abstract boolean executeOperator(String operator, boolean nextOper);

    /**
     * run the programm from the beginning
     */
    public boolean run()     
      throws Exception {
        return interpret(0);   
    }

    /**
     * interpret the programm starting at the given position
     */
    protected boolean interpret(int pc) 
      throws Exception {
        // Word calls re-enter here with their body start, sharing the same stacks.
        this.pc = pc;
        int len = programm.length();
        String token = null;
        try {
            while (this.pc < len) {
                token = nextToken();
                if (trace)
                    log.info(token + "(" + this.pc + ") " + stack);
                if (token.equals("check")) {
                    // load class defined according to the next token
                    token = nextToken();
                    // chop apostroph chars
                    token = token.substring(1, token.length() - 1);
                    // The next token is a quoted class name such as
                    // 'lormero.upn.DefaultUPNInterpreter'. An unknown class throws and is handled
                    // by the catch below.
                    Class cls = Class.forName(token);
                    // check if this interpreter is an instance
                    // of the loaded class
                    if (!cls.isInstance(this)) {
                        log.error("check failed! Interpreter " 
                            + token + " acquired!");
                        return false;
                    }
                }
                else if (token.equals("define")) {
                    // The word name must be pushed before the define, e.g. "'sq' define dup *
                    // enddef".
                    String subname = (String) stack.pop();
                    // store program position for later execution
                    log.debug("word " + subname + " defined!");
                    // The stored position is just after the define token, so a call starts at the
                    // body. The first enddef closes the body, so definitions cannot nest.
                    subs.put(subname, new Integer(this.pc));
                    // look forward to the closing part of the word
                    do {
                        token = nextToken();
                    } while(!token.equals("enddef"));
                }
                else if (token.equals("enddef")) {
                    // Reached only inside a word call, and ends that call's interpret.
                    return true;       // jump back when calling is active
                }
                else if (token.equals("endif")) {
                    // nothing to do
                }
                else if (token.equals("do")) {
                    // This sequence works like do loops. 
                    // The "do" operator only set a marker for its position 
                    // on the programstack to be able to handle nested 
                    // loops. 
                    programstack.push(new Integer(this.pc - 3));
                }
                else if (token.equals("else")) {
                    // The occurance of an else operator condemns the 
                    // programm to jump to the next endif
                    int counter = 0;
                    // An else is reached only after a true if branch has run, so skip to the
                    // matching endif, counting nested ifs.
                    token = nextToken();
                    while (true) {
                        if ((counter <= 0) && token.equals("endif"))
                            break;
                        else if (token.equals("if"))
                            counter++;
                        else if (token.equals("endif"))
                            counter--;
                        token = nextToken();
                    }
                }
                else if (token.equals("if")) {
                    // The boolean value is taken from the stack
                    Boolean b = (Boolean) stack.pop();
                    // Skip to the else or endif at the same depth. A found else is consumed, so
                    // its branch runs next.
                    if (b.booleanValue() == false) {
                        // value is equal to false
                        // jump to an else or endif operator
                        int counter = 0;
                        token = nextToken();
                        while ( (counter > 0) 
                                || ((!token.equals("else")) 
                                     && (!token.equals("endif")))) {
                            if (token.equals("if"))
                                counter++;
                            else if (token.equals("endif"))
                                counter--;
                            token = nextToken();
                        }
                    }
                }
                else if (token.equals("while")) {
                    // This sequence works like while loops. The programm 
                    // jumps back to the last position recorded (do sequence). 
                    Boolean b = (Boolean) stack.pop();
                    // The marker points at the 'do' token itself, so a true value re-runs 'do',
                    // which pushes a fresh marker. Example: with "do" at position 2, pc is 5 after
                    // reading "do " and the marker is 5 - 3 = 2. False drops the marker and leaves
                    // the loop.
                    if (b.booleanValue()) {
                        // boolean value is TRUE
                        // jump to the location on top 
                        // of the programstack
                        this.pc = ((Integer) programstack.pop()).intValue();
                    }
                    else
                        // remove value from programstack
                        programstack.pop();
                }
                else if (token.startsWith("'")) {
                    // push the token value to the stack
                    stack.push(token.substring(1, token.length() - 1));
                }
                else if (token.equals("stackout")) {
                    stackout = true;
                }
                else if (token.equals("trace")) {
                    trace = true;
                }
                else if ( token.equals("true") || token.equals("false") ) {
                    stack.push(new Boolean(token));
                }
                else {
                    try {
                        // Long is tried before Double, so "3" becomes a Long and "3.5" a Double.
                        stack.push(new Long(token));
                    }
                    catch (NumberFormatException nfel) {
                        try {
                            stack.push(new Double(token));
                        }
                        catch (NumberFormatException nfed) {
                            // Defined words are checked before variables and operators, so a word
                            // can shadow an operator but never a number.
                            if (!executeSub(token)) {
                                // a defined word whose body failed ends the run too
                                if (subs.containsKey(token))
                                    return false;
                                // no sub could be recalled
                                // check for variables
                                boolean variable = false;
                                // "x!" pushes variable x only if it was stored before; otherwise
                                // the token goes on to executeOperator.
                                if (token.endsWith("!")) {
                                    // get stored value
                                    String varname = token.substring(0, token.length() - 1);
                                    if (!varname.equals("M") && !varname.equals("R")
                                        && vars.containsKey(varname)) {
                                        stack.push(vars.get(varname));
                                        variable = true;
                                    }
                                }
                                // "&x" stores the popped top value as x. The names M and R are
                                // excluded here, and "&" alone is the operator, not a variable.
                                if (token.startsWith("&") && token.length() > 1) {
                                    // set stored value
                                    String varname = token.substring(1, token.length());
                                    // TODO add memory handling like M! or R!
                                    if (!varname.equals("M") && !varname.equals("R")) { 
                                        vars.put(varname, stack.pop());
                                        variable = true;
                                    }
                                }
                                // An unknown token, or an operator reporting failure, ends the run
                                // with false.
                                if (!variable && !executeOperator(token, false)) {
                                    // no correct syntax found
                                    log.info("STACK: " + stack);
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            // raiseExceptions decides between rethrowing and returning false. suppressStackTrace
            // only silences the diagnostics.
            if (!suppressStackTrace) {
                // stack trace for thrown exception
                e.printStackTrace();
                log.info("TOKEN: " + token);
                log.info("PC: " + this.pc);
                log.info("STACK: " + stack);
            }
            if (raiseExceptions) {
                throw e;
            }
            else {
                return false;
            }
        }
        // A word call returns at its enddef before this point, so the stack is printed at the end
        // of the program.
        if (stackout)
            log.info("STACK: " + this.stack);
        return true;
    }
    
    public void printProgramm(int pc) {
        // After the last token pc stands one past the end of the programm.
        log.info(programm.substring(0, Math.min(pc, programm.length())));
    }
    
    protected int getPC() {
        return pc; 
    } 
     
    public Vector getStack() { 
        // A copy, so callers cannot change the interpreter stack through it.
        return new Vector(stack); 
    } 

    /**
     * starts a subcall of a defined operator
     */
    private boolean executeSub(String subname) throws Exception {
        // Unknown names return false so interpret can try variables and operators next.
        Integer ipc = (Integer) subs.get(subname);
        if (ipc == null)
            return false;
        // The caller position is pushed above any open 'do' markers and popped back once the body
        // reaches enddef.
        programstack.push(new Integer(pc));
        boolean ok = interpret(ipc.intValue());
        pc = ((Integer) programstack.pop()).intValue();
        return ok;
    }
    
    // counter of read tokens
    private static int tn = 0;  
    /**
     * returns the next token (string) contained in the programm string
     */
    protected String nextToken() {
        tn++;
        boolean stringfound = false;
        // At the end of the text charAt throws. A missing enddef, endif or closing quote therefore
        // ends the run through interpret's catch.
        char c = programm.charAt(pc);
        // Only space and '\n' separate tokens, so a tab or '\r' stays inside a token.
        int len = programm.length();
        StringBuffer sb = new StringBuffer();
        // catch and suppress blanks and new-line-chars
        while ((c == ' ') || (c == '\n')) {
            pc++;
            if (pc >= len) {
                break;
            }
            c = programm.charAt(pc);
        }
        // detect string values
        stringfound = (c == '\'');
        // A quoted token runs to the next quote and keeps both quotes and inner blanks, e.g. "'a
        // b' x" yields "'a b'".
        if (pc < len) {
            do {
                sb.append(c);
                pc++;
                if (pc >= len) {
                    break;
                }
                c = programm.charAt(pc);
            } while ( (stringfound && (c != '\'')) || 
                       (!stringfound && (c != ' ' && c != '\n')) );
            if (stringfound)
               sb.append(c);
            // Steps over the closing quote or the separator after the token.
            pc++;
        }
        return sb.toString();
    }
}
