import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * To access a series of field records in a binary disk file,
 * rapidly and efficiently.*/

public class BinaryTableReader{
	
/** The name of the file being read*/
public String filePath;

/** True if a files is currently open for reading.*/
public boolean isOpen = false;

/** The file being read*/
RandomAccessFile file;

/** The number of values per record*/
int valueCount;

/** The binary data format*/
int format;

/** The number of bytes to be read at a time, in one seek/read operation.*/
public int bufferSize;

/** A byte array into which we dump data until it is read.*/
byte[] buffer;

/** A byte array reader over the buffer, from which the data is divided up into values.*/
ByteArrayInputStream bufferStream;

/** A data input stream which opens the buffer stream, to decode the binary data.*/
DataInputStream dataStream;

/** The messages printed on errors*/
private static final String[]Constant1;

static
	{
	// Decode the message strings, chunk by chunk, from two packed parts
	String[] Constants1=new String[21];
	int cc0=0;
	String cc1="";
	int cxnuc1=cc1.length();
	int cxnuc2=2;
	int pcxu2=-1;
	int salt=48;
	boolean lastPart=false;
	for(; cxnuc1 > 0;)
		{
		pcxu2++;
		char ca3[]=cc1.substring(pcxu2,pcxu2+cxnuc2).toCharArray();
		int i=0;
		do
			{
			int key;
			switch(i%7)
				{
				case 0: key=110; break;
				case 1: key=24; break;
				case 2: key=78; break;
				case 3: key=52; break;
				case 4: key=112; break;
				case 5: key=23; break;
				default: key=27; break;
				}
			ca3[i]=(char)(ca3[i]^(salt^key));
			i++;
			}
		while(i<ca3.length);
		Constants1[cc0++]=new String(ca3).intern();
		if((pcxu2+=cxnuc2)<cxnuc1)
			{
			cxnuc2=cc1.charAt(pcxu2);
			continue;
			}
		if(lastPart)break;
		cc1="";
		cxnuc1=cc1.length();
		cxnuc2=20;
		pcxu2=-1;
		salt=99;
		lastPart=true;
		}
	Constant1=Constants1;
	}
	
/** Create a binary table reader, which will read a series of floating point values in a disk file.
@param file The name of the file to be read
@param value_count The number of values to be read for each record
@param format The binary data formatting option.*/
public BinaryTableReader(String file, int value_count, int format)
	{filePath=file;
	valueCount=value_count;
	this.format=format;
	try{open();}
	catch(Exception e){};
	}
	
/** Open the file for reading. On a failure prints out an error message, but does not halt the program.*/
private void open()
	{isOpen=true;
	file=null;
		try{file = new RandomAccessFile(filePath,"");}
		catch (IOException e)
			{System.out.println(Constant1[10]+filePath+Constant1[3]+e);
			isOpen=false;
			close();
			return;
			}
		catch (SecurityException e)
			{System.out.println(Constant1[13]+filePath+Constant1[9]+e);
			isOpen=false;
			close();
			return;
			}
	// Bytes in whole field record
	if(format==3)bufferSize=valueCount*2;
	else bufferSize=valueCount*4;
	buffer=new byte[bufferSize];
	bufferStream=new ByteArrayInputStream(buffer);
	dataStream=new DataInputStream(bufferStream);
	}

/** Close the file.*/
public void close()
	{ try{file.close();}
	catch (IOException e){System.out.println(Constant1[1]+filePath+Constant1[15]);}
	}

/** Read out one complete record.
@param record The file position of the record to be read
@return A file channel record which has been read in, or null if the position cannot be reached*/
public Channel readRecord(long record)
	{Channel fr=new Channel();
	try{file.seek(record);}
	catch(IOException e)
		{System.out.println(Constant1[19]+filePath+Constant1[14]+record+Constant1[11]+e);
		return null;
		}
	try{fr.read(file);}
	catch(Exception e){}
	return fr;
	}

/** Read out one integer value at this location. The value must already be known to be an integer, and that is not checked.
@return The integer, or 0 on failure.*/
public int readIntAt(long address)
	{try {file.seek(address); return file.readInt();}
	catch(IOException e)
		{System.out.println(Constant1[17]+filePath+Constant1[4]+address+Constant1[6]+e);
		return 0;
		}
	}

/** Read out one short integer value at this location. The value must already be known to be a short integer, and that is not checked.
@return The integer, or 0 on failure.*/
public int readShortAt(long address)
	{try {file.seek(address); return file.readShort();}
	catch(IOException e)
		{System.out.println(Constant1[17]+filePath+Constant1[4]+address+Constant1[6]+e);
		return 0;
		}
	}

/** Read out a series of floating point numbers, of constant size per field.
@param field The field to be read
@param fileAddress The disk address of the file, which should have been translated from the field already.
@return The values read, or an array of zeros on failure.*/
public float[] readFloats(int field, long fileAddress)
	{float[] data;
	data=new float[valueCount];
	if(fileAddress==-2) return data;		// Nothing to read
	// Seek out the record
	try {file.seek(fileAddress);}
	catch(IOException e)
		{System.out.println(Constant1[17]+filePath+Constant1[4]+fileAddress+Constant1[6]+e);
		return data;
		}
	try {file.readFully(buffer);}
	catch(EOFException e)
		{System.out.println(Constant1[20]+filePath+Constant1[18]+fileAddress+Constant1[5]+field+Constant1[8]+e);
		// Corrupt reading - end of file so return empty record
		return data;
		}
	catch(IOException e)
		{System.out.println(Constant1[16]+filePath+Constant1[12]+fileAddress+Constant1[2]+field+Constant1[0]+e);
		// Corrupt reading
		return data;
		}
	bufferStream.reset();		// Seek to start of data
	try
		{
		if(format==2)
			for(int i=0;i<valueCount;i++)
				data[i]=dataStream.readInt();
		else if(format==3)
			for(int i=0;i<valueCount;i++)
				data[i]=dataStream.readShort();
		else if(format==4)
			{
			for(int i=0;i<valueCount;i++)
				{
				data[i]=dataStream.readShort()*dataStream.readShort();
				}
			}
		else if(format==5)
			for(int i=0;i<valueCount;i++)
				data[i]=Float.intBitsToFloat(dataStream.readInt());
		// Any other format: each value is decoded from an integer
		else
			{
			for(int i=0;i<valueCount;i++)
				data[i]=Channel.decode(dataStream.readInt());
			}
		}
	// Should never happen
	catch(IOException e)
		{System.out.println(Constant1[7]);
		return new float[valueCount];
		}
	return data;
	}
	
}
