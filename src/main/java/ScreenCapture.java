/*
 * Captures a screen rectangle with an AWT Robot and saves it as an image file through ImageIO,
 * under a directory prefix set once in a static field.
 */
import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ScreenCapture {

   private static final String dir = decode( "" );

   /**
    * XORs each char with 40 combined with a mask that cycles through seven values by position; the
    * length check skips the loop for empty input.
    */
   private static String decode( String text ) {
	   char[] chars = text.toCharArray( );
	   int i = 0;
	   if (chars.length > 0) do {
		   int mask;
		   switch ( i % 7 ) {
		   case 0:
			   mask = 102;
			   break;
		   case 1:
			   mask = 8;
			   break;
		   case 2:
			   mask = 42;
			   break;
		   case 3:
			   mask = 50;
			   break;
		   case 4:
			   mask = 85;
			   break;
		   case 5:
			   mask = 122;
			   break;
		   default:
			   mask = 30;
			   break;
		   }
		   chars[ i ] = (char) ( chars[ i ] ^ ( 40 ^ mask ) );
		   i++;
	   } while ( i < chars.length );
	   return new String( chars ).intern( );
   }

   public static void saveScreenshot(Rectangle bounds, String fileName) {

	  
	   BufferedImage bufferedImage;
	  
	   try {

		   Robot robot = new Robot( );
		   bufferedImage = robot.createScreenCapture( bounds );

		   // The prefix is joined directly to the file name, with no separator added.
		   File screenshot = new File( dir + fileName );

		   try {
			   // The file name is also passed as the ImageIO format name; write errors are
			   // ignored, as are Robot creation failures below.
			   if (fileName != null) ImageIO.write( bufferedImage, fileName, screenshot );
		   } catch (IOException e) {
		   }
	   
	   } catch (AWTException w) {
	   }

    }

}
