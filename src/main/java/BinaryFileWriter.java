/*
 * Writes arrays of float values into a binary file at chosen byte offsets, converting each value
 * by a numeric mode fixed at construction. The constructor stores the path, the per-call value
 * count and the mode, then opens the file as a RandomAccessFile and layers a FileOutputStream,
 * BufferedOutputStream and DataOutputStream on its descriptor, so both write routes share one file
 * position. Messages come from a static string table built once at class load. If opening fails, a
 * message is printed and open is left false.
 */
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BinaryFileWriter
{
	
        public String path;
	public boolean open = false;
	
	RandomAccessFile file;

	/**
	 * count is how many values each write call takes from the array; mode selects the encoding
	 * used in writeFloatsAt.
	 */
	int count,mode;
	/**
	 * Set in open: two bytes per value in mode 3, four otherwise, so count 100 gives 200 or 400.
	 */
	public int bufferSize;
	byte[] buffer;
	ByteArrayOutputStream byteStream;
	FileOutputStream fileStream;
	BufferedOutputStream bufferedStream = new BufferedOutputStream( fileStream );
	DataOutputStream dataStream;

	/**
	 * Table of fourteen message strings, filled by the static initializer and indexed directly by
	 * the methods below.
	 */
	private static final String[] strings;

	static
	{
		String[] table = new String[ 14 ];
		// The returned count is the next free slot, so the second call appends after the first
		// block.
		int count = unpack( "", 20, 80, table, 0 );
		unpack( "", 8, 58, table, count );
		strings = table;
	}

	// splits a packed block into length-prefixed chunks and decodes each into the table
	private static int unpack( String packed, int length, int key, String[] table, int count )
	{
		int pos = 0;
		if(packed.length() == 0) return count;
		while( true )
		{
			table[ count++ ] = decode( packed.substring( pos, pos + length ), key );
			pos += length;
			if( pos >= packed.length( ) )
			{
				return count;
			}
			// Only the first chunk length is passed in; each later chunk length is the single char
			// just before that chunk.
			length = packed.charAt( pos );
			pos++;
		}
	}

	/**
	 * Each char is XORed with the key combined with a mask that cycles through seven values by
	 * position; for example, position 8 gives 8 % 7 = 1 and so uses mask 2.
	 */
	private static String decode( String text, int key )
	{
		char[] chars = text.toCharArray( );
		int i = 0;
		do
		{
			int mask;
			switch( i % 7 )
			{
			case 0:
				mask = 30;
				break;
			case 1:
				mask = 2;
				break;
			case 2:
				mask = 52;
				break;
			case 3:
				mask = 8;
				break;
			case 4:
				mask = 56;
				break;
			case 5:
				mask = 11;
				break;
			default:
				mask = 40;
				break;
			}
			chars[ i ] = (char)( chars[ i ] ^ ( key ^ mask ) );
			i++;
		}
		while( i < chars.length );
		return new String( chars ).intern( );
	}
	
	/**
	 * Any exception thrown by open is swallowed here, so callers must check the open flag.
	 */
	public BinaryFileWriter( String path, int count, int mode )
	{
		this.path = path;
		this.count = count;
		this.mode = mode;
		try
		{
			open( );
		}
		catch ( Exception e )
		{
		}
	}
	
	private void open( )
	{
		open = true;
		file = null;
		try
		{
			// The table entry is passed as the RandomAccessFile access mode string.
			file = new RandomAccessFile( path, strings[ 2 ] );
			// Wrapping the same descriptor means stream writes land at the position set by
			// file.seek.
			fileStream = new FileOutputStream(file.getFD( )); 
            bufferedStream = new BufferedOutputStream( fileStream );
            dataStream = new DataOutputStream(bufferedStream );
		}
		catch( IOException e )
		{
			System.out.println(  strings[ 10 ] + path + strings[ 8 ] + e );
			open = false;
			close( );
			return;
		}
		catch( SecurityException e )
		{
			System.out.println(  strings[ 9 ] + path + strings[ 6 ] + e );
			open = false;
			close( );
			return;
		}
		// mode 3 writes two-byte values, all other modes four-byte values
		if( mode == 3 )
		{
			    bufferSize = 2 * count;
		}
		else
		{
			    bufferSize = 4 * count;
		}
		buffer = new byte[ bufferSize ];
		byteStream = new ByteArrayOutputStream( bufferSize );

	}
	
	public void close( )
	{
		try
		{
			file.close( );
		}
		catch( IOException e )
		{
			System.out.println(  strings[ 1 ] + path + strings[ 5 ] );
		}
	}
	
	/**
	 * Seeks to the byte offset and then hands the positioned file to the channel; a seek failure
	 * prints a message and skips the channel, and channel exceptions are ignored.
	 */
	public void seekAndRead( long index, Channel channel )
	{
		try { file.seek( index ); }
		catch( IOException e )
		{
			System.out.println(  strings[ 0 ] + path + strings[ 4 ] + index + strings[ 12 ] + e );
			return;
		}
		try
		{
			channel.write( file );
		}
		catch( Exception e )
		{
		}
	}
	
	/**
	 * Seeks to the byte offset index, then writes the first count entries of values, so values
	 * must hold at least count elements.
	 */
	public void writeFloatsAt( long index, float[] values )
	{
		try
		{
			file.seek( index );
		}
		catch( IOException e )
		{
			System.out.println(  strings[ 11 ] + path + strings[ 7 ] + index + strings[ 13 ] + e );
			return;
		}
		int i = 0;
		// Fresh wrappers each call start with an empty buffer over the shared file stream.
		bufferedStream = new BufferedOutputStream( fileStream );
		dataStream = new DataOutputStream( bufferedStream );
		try
		{
			if( mode == 2 ) // int encoded floats
			{
				for( i = 0; i < count; i++ )
				{
					// The cast truncates toward zero, so 3.7f is written as 3.
					file.writeInt( (int)(values[ i ]) );
				} 
			}
			else if( mode == 3 ) // short int encoded floats
			{
				for( i = 0; i < count; i++ )
				{
					file.writeShort( (short)(int)(values[ i ]) ); 
				} 
			}
			else if( mode == 4 ) // short int squared encoded floats
			{
				for( i = 0; i < count; i++ )
				{
				    // For example, 5.9f truncates to 5 and 25 is written.
				    file.writeShort( (short)(int)(values[ i ]) *
				    		             (short)(int)(values[ i ]) ); 
				    		    // result can be negative if > 32767
				} 
			}

			else if( mode == 5 ) // float encoded floats
			{
				for( i = 0; i < count; i++ )
				{
				    // Only this mode goes through the buffered data stream rather than the file
				    // directly.
				    dataStream.writeFloat( values[i] );
				} 
			}
			else
			{
				for( i = 0; i < count; i++ )
				{
					file.writeInt( Channel.toIntBits( values[ i ] ) );
				}
			}
			// Flushing pushes the buffered mode-5 bytes into the file before the method returns.
			dataStream.flush();
			bufferedStream.flush();
		}
		catch( IOException e )
		{
			System.out.println(  strings[ 3 ] );
			return;
		}
	}

}
