package corex.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Point2D;
import java.util.Calendar;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Ein Zeitpanel zur Anzeige und Bearbeitung einer Uhrzeit.
 */
public class TimePanel extends JPanel
{
  /**
   * Hintergrundfarbe bei fehlerhafter Eingabe.
   */
  private static final Color  errorColor = new Color(254, 167, 167);

  /**
   * Keine Sekunden anzeigen?
   */
  private boolean             noseconds = false;

  /**
   * Das Zeitobjekt
   */
  private GregorianCalendar   time = new GregorianCalendar();

  private JButton             AM_PM_Button = new JButton();
  private Time12Panel         time12Panel = new Time12Panel();
  private TimeTextField       timeTextField = new TimeTextField();

  /**
   * Erzeugt ein Objekt mit einer Sekundenanzeige und der angegebenen Zeit
   */
  public TimePanel(int timeInt)
  {
    this(timeInt,false);
  }

  /**
   * Erzeugt ein Objekt mit der angegebenen Zeit
   */
  public TimePanel(int timeInt,boolean noseconds)
  {
    this.noseconds = noseconds;
    this.setTime(timeInt);
    if(noseconds)
    {
      // Ohne Sekundenanzeige werden die Sekunden auf 0 gesetzt
      time.set(Calendar.SECOND,0);
    }
    
    // A.M./P.M. Button initialisieren
    if (time.get(Calendar.AM_PM) == Calendar.AM) {
      // The AM_PM field is only ever AM or PM, so the final branch does not occur.
      AM_PM_Button.setText("A.M.");
    }
    else if (time.get(Calendar.AM_PM) == Calendar.PM) {
      AM_PM_Button.setText("P.M.");
    }
    else {
      throw new RuntimeException();
    }        
    AM_PM_Button.addActionListener(new AM_PM_ButtonActionListener());
    
    timeTextField.addActionListener(new TimeTextFieldActionListener());
    timeTextField.displayTime();
    
    // Positionierung der Eingabeelemente
    this.setLayout(new BorderLayout());
    this.add(time12Panel, BorderLayout.CENTER);
    time12Panel.setPreferredSize(new Dimension(200, 200));
    
    JPanel helpPanel = new JPanel();
    // A 1x4 row: the text field, two empty labels as spacers, and the AM/PM button at the far
    // right.
    helpPanel.setLayout(new GridLayout(1, 4));
    this.add(helpPanel, BorderLayout.SOUTH);
    
    helpPanel.add(timeTextField);
    helpPanel.add(new JLabel());
    helpPanel.add(new JLabel());
    helpPanel.add(AM_PM_Button);
  }

  /**
   * Gibt die Zeit in der Form hhmmss aus.
   * 
   * @return Die Zeit
   */
  public int getTime()
  {
    // HOUR runs 0 to 11, so PM adds 12. For example, 2:05:09 PM gives 140509, and 12:00 AM gives
    // HOUR 0, hence 0.
    int hours   = time.get(Calendar.HOUR);
    int minutes = time.get(Calendar.MINUTE);
    int seconds = time.get(Calendar.SECOND);
    
    if(time.get(Calendar.AM_PM) == Calendar.PM)
    {
    	hours += 12;
    }
    
    return 10000 * hours + 100 * minutes + seconds;
  }

  /**
   * Setzt die Zeit mit dem int-Wert hhmmss.
   * 
   * @param timeInt Die Zeit als Integer
   */
  public void setTime(int timeInt)
  {
    // Splits hhmmss. For example, 93015 gives 9, 30 and 15, and 143000 gives PM with HOUR 2.
    // Fields are not range-checked here, so out-of-range values go to the lenient calendar.
    int hours   =  timeInt / 10000;
    int minutes = (timeInt / 100) % 100;
    int seconds =  timeInt % 100; 
    
    if(hours <= 11)
    {
      time.set(Calendar.AM_PM,Calendar.AM);
  	}
    else
    {
      time.set(Calendar.AM_PM,Calendar.PM);
      hours -= 12;
    }
    
    time.set(Calendar.HOUR,  hours);
    time.set(Calendar.MINUTE,minutes);
    time.set(Calendar.SECOND,seconds);
  }

  /**
   * The analog 12-hour dial. Dragging a hand writes HOUR, MINUTE or SECOND into time but leaves
   * AM_PM as it is.
   */
  class Time12Panel extends JPanel
  {
    private static final int HOURS = 12;
    private static final int MINUTES = 60;
    private static final int SECONDS = 60;
    private Polygon handHours;
    private Polygon handHoursShape;
    private boolean handHoursDragged = false;
    private Polygon handMinutes;
    private Polygon handMinutesShape;
    private boolean handMinutesDragged = false;
    private Polygon handSeconds;
    private Polygon handSecondsShape;
    private boolean handSecondsDragged = false;
    
    public Time12Panel() {
      addMouseListener(new MyMouseListener());
      addMouseMotionListener(new MyMouseMotionListener());
    }
    
    /**
     * The hand shapes lie along the positive x axis, i.e. 3 o'clock, and are rotated in paintHand.
     * They are rebuilt on every paint, so they scale with the panel. For example, at size 300 the
     * hour hand reaches x=75 and is 5 wide on each side.
     */
    public void paintComponent(Graphics g) {
      // Clears the background first, so no old hands stay visible.
      super.paintComponent(g);
      // Die Zeigermaße werden relativ zur verfügbaren Größe berechnet
      int size = getAvailableSize();
      
      // Der Stundenzeiger
      int[] xpoints1 = {0,      size/5, size/4,   size/5, 0}; 
      int[] ypoints1 = {size/-60,size/-60,    0, size/60, size/60};
      handHoursShape = new Polygon(xpoints1, ypoints1, xpoints1.length);  
      
      // Der Minutenzeiger ist etwas länger und schlanker
      int[] xpoints2 = {0,        size/4, size/3,  size/4,     0}; 
      int[] ypoints2 = {size/-80,size/-80,      0,  size/80, size/80};
      handMinutesShape = new Polygon(xpoints2, ypoints2, xpoints2.length);  
      
      // Der Sekundenzeiger ist lang und sehr schmal
      int[] xpoints3 = {0,     (int)(size/2.9),   (int)(size/2.9),           0}; 
      int[] ypoints3 = {size/-150,      size/-150,        size/150,  size/150};
      handSecondsShape = new Polygon(xpoints3, ypoints3, xpoints3.length); 

      // Nun gehts los. Um von (0|0) aus zeichnen zu können, übersetzten wir
      // das Koordinatensystem, weil wir die Uhr im Ursprung haben wollen.
      g.translate(getWidth()/2, getHeight()/2);
  
      paintClockFace(g);
      paintHands(g);
    }
    
    private void paintClockFace(Graphics g) {
      // Nun gehts los. Wir berechnen, wie groß die komplette Uhr
      // werden kann. 
      int size = getAvailableSize();
      
      // Erstmal die Außenhaut
      g.drawOval(size/-2, size/-2, size-1, size-1);
      
      // Stundenstriche...
      for(int i = 0; i < HOURS; i++)
      {
        // Hour ticks run from radius size/2.4 to size/2 and minute ticks from size/2.1. At size
        // 240 that is 100 to 120 and about 114 to 120.
        double angle = timeUnitsToAngle(i, HOURS);
        Point2D.Double p1 = angleToPoint(angle, size/2.4);
        Point2D.Double p2 = angleToPoint(angle, size/2);
        g.drawLine((int)p1.getX(), (int)p1.getY(), (int)p2.getX(), (int)p2.getY());
      }
      
      // ...Minutenstriche...
      for(int i = 0; i < MINUTES; i++)
      {
        // ... nicht über den Stundenstrichen
        if(i % 5 != 0) {
          double angle = timeUnitsToAngle(i, MINUTES);
          Point2D.Double p1 = angleToPoint(angle, size/2.1);
          Point2D.Double p2 = angleToPoint(angle, size/2);
          g.drawLine((int)p1.getX(), (int)p1.getY(), (int)p2.getX(), (int)p2.getY());
        }
      }
      
      // ...und Zahlen an 12, 3, 6 und 9 Uhr
      int fontSize = (int)(size/20.0);
      // Numerals are drawn only if the font reaches 8 points, i.e. for a dial of at least 160
      // pixels.
      if (fontSize >= 8) {
        g.setFont(new Font("Arial", Font.PLAIN, fontSize));
        int ascent = g.getFontMetrics().getAscent();
        int stringWidth = g.getFontMetrics().stringWidth("12");
        g.drawString("12", (int)(-0.5*stringWidth), (int)(size/-2.4 + 1.5*ascent));
        stringWidth = g.getFontMetrics().stringWidth("6");
        g.drawString("6", (int)(-0.5*stringWidth), (int)(size/2.4 - 0.5*ascent));
        stringWidth = g.getFontMetrics().stringWidth("3");
        g.drawString("3", (int)(size/2.4 - 1.5*stringWidth), (int)(0.5*ascent));
        stringWidth = g.getFontMetrics().stringWidth("9");
        g.drawString("9", (int)(size/-2.4 + 0.5*stringWidth), (int)(0.5*ascent));
      }
    }
    
    private void paintHands(Graphics g) { 
      int size = getAvailableSize();

      // Die Achse
      g.setColor(getForeground());
      g.fillOval(size/-80, size/-80, size/40, size/40);
      
      // Die Zeiger
      paintHand(g,handHoursShape,Calendar.HOUR);
      paintHand(g,handMinutesShape,Calendar.MINUTE);
      // Without seconds no second hand is drawn, so handSeconds stays null. mousePressed checks
      // for this.
      if(! noseconds)
        paintHand(g,handSecondsShape,Calendar.SECOND);
    }

    /**
     * Redraws the current hands in the background colour to erase them. It must run while time
     * still holds the old values.
     */
    private void clearHands(Graphics g) { 
      int size = getAvailableSize();

      // Die Achse
      g.setColor(getBackground());
      g.fillOval(size/-80, size/-80, size/40, size/40);
      
      // Die Zeiger
      paintHand(g,handHoursShape,Calendar.HOUR);
      paintHand(g,handMinutesShape,Calendar.MINUTE);
      if(! noseconds)
        paintHand(g,handSecondsShape,Calendar.SECOND);
    }

    private void paintHand(Graphics g,Polygon handShape,int kind)
    {
      // Every case that does not throw sets angle1. kind must be HOUR, MINUTE or SECOND.
      double angle1;
      switch (kind) {
        case Calendar.HOUR: {
            // Only HOUR is used, so the hour hand moves in whole-hour steps.
            int timeUnits = time.get(Calendar.HOUR);
            angle1 = timeUnitsToAngle(timeUnits, HOURS);
         } break;
         case Calendar.MINUTE: {
            int timeUnits = time.get(Calendar.MINUTE);
            angle1 = timeUnitsToAngle(timeUnits, MINUTES);
    	    } break;
         case Calendar.SECOND: {
            int timeUnits = time.get(Calendar.SECOND);
            angle1 = timeUnitsToAngle(timeUnits, SECONDS);
          } break;
         default: {
            throw new IllegalArgumentException();
        }
      }
            
      Polygon hand = new Polygon();
      
      // Der Zeiger wird um den Mittelpunkt (0|0)
      // gedreht...
      for(int i = 0; i < handShape.npoints; i++)
      {
        // Each vertex keeps its radius and is turned by the hand's angle.
        Point2D.Double p = new Point2D.Double(handShape.xpoints[i], handShape.ypoints[i]);
        double angle2 = angle1 + pointToAngle(p);
        double radius = p.distance(0,0); 
        p = angleToPoint(angle2, radius);
        hand.addPoint((int)p.getX(), (int)p.getY());
      }

      // ...und der Zeiger wird ins Clockface gezeichnet
      switch (kind) {
        case Calendar.HOUR:
          // The rotated polygon is kept for hit testing in mousePressed.
          handHours = hand;
          break;
        case Calendar.MINUTE:
          handMinutes = hand;
          break;
        case Calendar.SECOND:
          handSeconds = hand;
          break;
        default: {
          throw new IllegalArgumentException();
        }
      }
      g.drawPolygon(hand);
    }
    
    /**
     * Gibt den Winkel im Koordinatensystem (3Uhr = 0 Grad, Drehung gegen den
     * Uhrzeigersinn = positive Winkel) zurück.
     * 
     * @param number Die Zahl der Zeiteinheiten, die abgebildet werden sollen.
     * @param timeUnit Die maximale Zahl der Zeiteinheiten (z.B. 12).
     * @return Der Winkel im Bogenmaß.
     */
    private double timeUnitsToAngle(int number, int timeUnit)
    {
      // 0 units points to 12 o'clock (pi/2), and angles decrease clockwise. For example, 3 of 12
      // gives 0, i.e. 3 o'clock.
      return number * -2. * Math.PI / timeUnit + Math.PI/2;
    }
    
    /**
     * Gibt an, welche Zahl der Zeiteinheiten vorliegt
     * 
     * @param angle Der Winkel im Bogenmaß
     * @param timeUnit Die maximale Zahl der Zeiteinheiten (z.B. 12).
     * @return Die Zahl der Zeiteinheiten
     */
    private int angleToTimeUnits(double angle, int timeUnit)
    {
      // Unit i owns the sector of width 2*pi/timeUnit centred on its angle, open at a and closed
      // at b. A sector that wraps past 0 has a > b, hence the "or" test. It throws only if no
      // sector matches, e.g. for NaN.
      angle = modulo(angle, 2*Math.PI);
      for(int i = 0; i < timeUnit; i++) {
        double exactAngle = Math.PI/2 - i * 2.0*Math.PI / timeUnit;
        double a = modulo(exactAngle - Math.PI/timeUnit, 2*Math.PI);
        double b = modulo(exactAngle + Math.PI/timeUnit, 2*Math.PI);
        if(a < b) {
          if(a < angle && angle <= b) {
            return i;
          }
        }
        else if(a < angle || angle <= b) {
          return i;
        }
      }
      throw new RuntimeException();
    }
    
    /**
     * Gibt den Punkt zu den Polarkoordinaten (Winkel und Radius) zurück.
     * 
     * @param angle Der Winkel im Bogenmaß.
     * @param radius Der Radius.
     * @return Der Punkt.
     */
    private Point2D.Double angleToPoint(double angle, double radius) {
      // y is negated because screen y grows downward. For example, angle pi/2 gives (0, -radius),
      // straight up.
      return new Point2D.Double(Math.cos(angle) * radius, Math.sin(angle) * radius * -1.0);
    }
    
    /**
     * Gibt den Winkel im Bogenmaß zurück.
     * 
     * @param p Der Punkt.
     * @return Der Winkel im Bogenmaß.
     */
    private double pointToAngle(Point2D p) {
      if(p.getX() == 0) {
        if(p.getY() > 0) {
          return -Math.PI/2;
        }
        else if (p.getY() < 0) {
          return Math.PI/2;
        }
        else {
          // The centre itself yields 0.
          return 0;
        }
      }
      else if(p.getY() == 0) {
        if(p.getX() > 0) {
          return 0;
        }
        else if (p.getX() < 0) {
          return Math.PI;
        }
        else {
          return 0;
        }
      }
      else {
        // Der Abstand des Vektors bzgl. des Ursprungs
        double c = p.distance(0, 0) - 1;
        
        // Die Neigung der Geraden
        double a = p.getX()/p.getY();
        a = Math.abs(a);
      
        // x und y bestimmen
        double y = Math.sqrt(Math.pow(c,2)/(Math.pow(a,2)+1));
        double x = y * a;
        
        // Wir schieben x und y um die Geradeneigung zu berücksichtigen
        if(p.getX() > 0) {
          x = p.getX() - x;
        }
        else {
          x = p.getX() + x;
        }
        if(p.getY() > 0) {
          y = p.getY() - y;
        }
        else {
          y = p.getY() + y;
        }

        // Weil die y-Achse des Bildschirms nach unten zeigt...
        y *= -1;
        
        // Den Winkel suchen, den Arkussinus und Arkuskosinus gemeinsam liefern
        double[] candidates = new double[4];
        candidates[0] = Math.asin(y);
        candidates[1] = Math.PI - candidates[0];
        candidates[2] = Math.acos(x);
        candidates[3] = -1 * candidates[2];
        // asin and acos each give two candidate angles, and the pair that agrees within the
        // tolerance is the answer.
        for(int i = 0; i < candidates.length; i++) {
          for(int j = i + 1; j < candidates.length; j++) {
            if(anglesAreEquivalent(candidates[i], candidates[j])) {
              return candidates[i];
            }
          }
        }
        throw new RuntimeException();
      }
    }
    
    /**
     * Stellt fest, ob die Winkel zueinander äquivalent sind.
     * 
     * @param angle1 Der erste Winkel.
     * @param angle2 Der zweite Winkel.
     * @return true, falls die Winkel äquivalent sind, sonst false.
     */
    private boolean anglesAreEquivalent(double angle1, double angle2)
    {
      // Compares after reducing to [0, 2*pi), so angles just either side of 0 do not count as
      // equal.
      return Math.abs(modulo(angle1, 2*Math.PI) - modulo(angle2, 2*Math.PI)) < 0.00001;
    }
    
    /**
     * Die Größe der Uhr, die unter Beachtung der Panel-Größe möglich ist.
     * Mit anderen Worten: Die kleinere Kante des Panels.
     * 
     * @return Die mögliche Größe.
     */
    private int getAvailableSize() {
      return Math.min(getWidth(), getHeight());
    }
    
    /**
     * Gibt den nicht negativen Divisionsrest, auch für negative Zahlen, zurück.
     * 
     * @param a Der Dividend.
     * @param m Der Divisor.
     * @return Der Rest.
     */
    private double modulo(double a, double m) {
      // The result is never negative. For example, modulo(-pi/2, 2*pi) is 3*pi/2.
      return a - Math.floor(a / m) * m;
    }
    
    class MyMouseListener extends MouseAdapter {
      public void mouseClicked(MouseEvent e)
      {
        Point p = e.getPoint();
        // Moves the point into the dial's centred coordinates, matching the translate in
        // paintComponent.
        p.translate(getWidth()/-2, getHeight()/-2);
        double angle = pointToAngle(p);
        angleToTimeUnits(angle, SECONDS);
      }
      public void mousePressed(MouseEvent e)
      {
        Point p = e.getPoint();
        p.translate(getWidth()/-2, getHeight()/-2);
        // handHours and handMinutes are assigned by the first paint. Hours are tested first, so
        // where hands overlap the hour hand is grabbed.
        if(handHours.contains(p)) {
          handHoursDragged = true;
        }
        else if(handMinutes.contains(p)) {
          handMinutesDragged = true;
        }
        // Ohne Sekundenanzeige gibt es keinen Sekundenzeiger
        else if(handSeconds != null && handSeconds.contains(p)) {
          handSecondsDragged = true;
        }
      }
      public void mouseReleased(MouseEvent e) {
        handHoursDragged   = false;
        handMinutesDragged = false;
        handSecondsDragged = false;
      }
    }
    
    class MyMouseMotionListener extends MouseMotionAdapter
    {
      public void mouseDragged(MouseEvent e)
      {
        if(handHoursDragged || handMinutesDragged || handSecondsDragged)
        {
          // Draws directly outside the paint cycle. clearHands runs before time changes so the old
          // hands are erased at their old positions.
          Graphics g = Time12Panel.this.getGraphics();
          g.translate(getWidth()/2, getHeight()/2);
          clearHands(g);
          
          Point p = e.getPoint();
          p.translate(getWidth()/-2, getHeight()/-2);
          double angle = pointToAngle(p);
          
          if(handHoursDragged)
          {
            int hours = angleToTimeUnits(angle, HOURS);
            time.set(Calendar.HOUR, hours);
            timeTextField.displayTime();
          }
          else if(handMinutesDragged)
          {
            int minutes = angleToTimeUnits(angle, MINUTES);
            time.set(Calendar.MINUTE, minutes);
            timeTextField.displayTime();
          }
          else if(handSecondsDragged)
          {
            int seconds = angleToTimeUnits(angle, SECONDS);
            time.set(Calendar.SECOND, seconds);
            timeTextField.displayTime();
          }
          paintHands(g);
          g.dispose();
        }
      }
    }

  }
  
  class AM_PM_ButtonActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      // Only AM_PM flips while HOUR is kept. For example, 09:15 becomes 21:15. The dial looks the
      // same either way.
      if (time.get(Calendar.AM_PM) == Calendar.AM) {
        time.set(Calendar.AM_PM, Calendar.PM);
        timeTextField.displayTime();
        AM_PM_Button.setText("P.M.");
      }
      else if (time.get(Calendar.AM_PM) == Calendar.PM) {
        time.set(Calendar.AM_PM, Calendar.AM);
        timeTextField.displayTime();
        AM_PM_Button.setText("A.M.");
      }
      else {
        // Eigentlich nicht möglich, da Calendar entweder AM oder PM ist.
        throw new RuntimeException();
      }
    }
    
  }
  class TimeTextField extends JTextField {
    public void displayTime() {
      Formatter f = new Formatter();
      // 24-hour fields with two digits each, followed by a line separator. The input pattern
      // accepts that trailing whitespace, so shown text can be entered again.
      f.format("%1$tH:%1$tM:%1$tS%n", time);
      this.setText(f.toString());
    }
  }
  class TimeTextFieldActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      String timeString = e.getActionCommand();
      TimeTextField t = (TimeTextField)e.getSource();
      
      // Exactly two digits per field. Trailing whitespace is allowed and removed by trim below.
      Pattern p = Pattern.compile("\\d\\d:\\d\\d:\\d\\d(\\s)*");
      Matcher m = p.matcher(timeString);
      if(m.matches()) {
        String[] strArr = timeString.split(":");
        int hours   = Integer.parseInt(strArr[0]);
        int minutes = Integer.parseInt(strArr[1]);
        int seconds = Integer.parseInt(strArr[2].trim());
        
        // On a range error, only the background turns red and time keeps its old value.
        if( (0 <= hours && hours <= 23) && (0 <= minutes && minutes <= 59) && (0 <= seconds && seconds <= 59) ) {
          t.setBackground(Color.WHITE);
          // 0 to 11 is AM. 12 to 23 is PM minus 12, so 12:30:00 becomes PM with HOUR 0.
          if (hours <= 11) {
            AM_PM_Button.setText("A.M.");
            time.set(Calendar.AM_PM, Calendar.AM);
          }
          else {
            AM_PM_Button.setText("P.M.");
            time.set(Calendar.AM_PM, Calendar.PM);
            hours -= 12;
          }              
          time.set(Calendar.HOUR,   hours);
          time.set(Calendar.MINUTE, minutes);
          time.set(Calendar.SECOND, seconds);
          // Repaints the whole TimePanel so the dial follows the entered time.
          repaint();
        }
        else {
          t.setBackground(errorColor);
        }
      }
      else {
        t.setBackground(errorColor);
      }
    }
  }

}
