package lormero.gui.todo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InternalFrameTodoListTest
{
   @TempDir
   Path dir;

   JFrame frame = new JFrame();
   JDesktopPane desktop = new JDesktopPane();
   Vector<TodoListView> done = new Vector<TodoListView>();

   /** The caller's item. */
   class Item extends AbstractTodoListItem
   {
      String text;

      Item( String text )
      {
         this.text = text;
      }

      public String toTodoListString() { return text; }

      public boolean doTodo( TodoListView tlv )
      {
         done.add( tlv );
         return true;
      }

      public long getSortOrder() { return 0; }

      public TodoListItemState getState() { return TodoListItemState.GREEN; }
   }

   @AfterEach
   void close()
   {
      frame.dispose();
      System.clearProperty( "lormero.gui.images" );
      System.clearProperty( "lormero.gui.todo.state.green.icon" );
   }

   @Test
   void showsTheItemsRunsThemReloadsAndPrints() throws Exception
   {
      ImageIO.write( new BufferedImage( 3, 3, BufferedImage.TYPE_INT_RGB ), "png", dir.resolve( "gruen.png" ).toFile() );
      System.setProperty( "lormero.gui.images", dir.toString() );
      System.setProperty( "lormero.gui.todo.state.green.icon", "gruen.png" );
      List<TodoListItem> items = new ArrayList<TodoListItem>( List.of( new Item( "Anrufen" ), new Item( "Ohne Bild" ) {
         public ImageIcon getIcon() { return null; }
      } ) );
      // a generator that takes its time, as one reading a database
      TodoListItemGenerator generator = () -> {
         try
         {
            Thread.sleep( 200 );
         }
         catch ( InterruptedException e )
         {
         }
         return new ArrayList<TodoListItem>( items );
      };
      Vector<TodoListItemGenerator> printed = new Vector<TodoListItemGenerator>();
      JButton print = new JButton( "Drucken" );
      JButton update = new JButton( "Aktualisieren" );
      InternalFrameTodoList f = new InternalFrameTodoList( desktop, "Todos", null, new DefaultPanelTodoListComponentFactory(),
                                                           generator, null, print, update ) {
         public void doPrint( TodoListItemGenerator tlig )
         {
            printed.add( tlig );
         }
      };
      assertTrue( f.isVisible() );
      JList list = find( f, JList.class );
      assertEquals( 2, list.getModel().getSize() );
      JLabel cell = (JLabel) list.getCellRenderer().getListCellRendererComponent( list, items.get( 0 ), 0, false, false );
      assertEquals( "Anrufen", cell.getText() );
      assertEquals( 3, cell.getIcon().getIconWidth() );
      assertEquals( Color.white, cell.getBackground() );
      assertEquals( Color.black, cell.getForeground() );
      cell = (JLabel) list.getCellRenderer().getListCellRendererComponent( list, items.get( 1 ), 1, true, false );
      assertEquals( "Ohne Bild", cell.getText() );
      assertNull( cell.getIcon() );
      assertEquals( MetalLookAndFeel.getMenuSelectedBackground(), cell.getBackground() );
      assertEquals( MetalLookAndFeel.getMenuSelectedForeground(), cell.getForeground() );

      SwingUtilities.invokeAndWait( () -> {
         frame.setContentPane( desktop );
         frame.setSize( 600, 400 );
         frame.setVisible( true );
         list.setSelectedIndex( 0 );
         list.dispatchEvent( new KeyEvent( list, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n' ) );
         list.dispatchEvent( new MouseEvent( list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false ) );
      } );
      assertEquals( 2, done.size() );
      assertTrue( done.get( 0 ) instanceof PanelTodoList );

      items.add( new Item( "Neu" ) );
      update.doClick();
      assertEquals( 3, find( f, PanelTodoList.class ).getItemCount() );
      print.doClick();
      assertEquals( List.of( generator ), printed );
   }

   @Test
   void anEmptyListClosesTheFrameUnlessAskedToShowIt()
   {
      InternalFrameTodoList f = new InternalFrameTodoList( desktop, "Todos", null, new DefaultPanelTodoListComponentFactory(),
                                                           () -> new ArrayList<TodoListItem>(), null );
      assertFalse( f.isVisible() );
      assertTrue( f.isClosed() );

      System.setProperty( "lormero.gui.todo.InternalFrameTodoList.show.empty", "true" );
      try
      {
         f = new InternalFrameTodoList( desktop, "Todos", null, new DefaultPanelTodoListComponentFactory(),
                                        () -> new ArrayList<TodoListItem>(), null );
      }
      finally
      {
         System.clearProperty( "lormero.gui.todo.InternalFrameTodoList.show.empty" );
      }
      assertTrue( f.isVisible() );
   }

   static <T> T find( Container c, Class<T> type )
   {
      for ( Component child : c.getComponents() )
      {
         if ( type.isInstance( child ) )
            return type.cast( child );
         if ( child instanceof Container && find( (Container) child, type ) != null )
            return find( (Container) child, type );
      }
      return null;
   }
}
