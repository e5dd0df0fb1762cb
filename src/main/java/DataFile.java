import java.io.File;

public
class DataFile {

  public static short tag ;
  public String path ; // file path 
  public boolean loaded = false ;  // true when file loaded 
  public ConfigRecord  header ;   
  public short fileType = 0 ;    // file type from the header 
  long   sampleSize   = 4 ;   // size of an entry in bytes
  public short  col       = 0  ;    // number of columns 
  public  float   interval  = 0  ;      // time interval between samples in seconds
  public  long   frameCount = 0;  // number of data frames   
  public  long   frameStride  = 0 ;      // number of data bytes in one frame
  public  Channel  items[] ;
  public float rows [][];
  BinaryTableReader reader ;
  BinaryFileWriter writer ;

  /**
   These items are set only if computeStats is run on the file.
   */
  public int columns = 0 ;
  public int rowCount = 0 ;
  public double matrix[][] ;      // extracted data
  public double step = 0 ; 
  public double range = 0 ;       // range of data 
  public double minValue = Double.MAX_VALUE;           // minimum value  
  public double maxValue = -Double.MAX_VALUE;           // maximum value  
  private static final String[] optionNames ;

  static {
    optionNames = decodeStrings ( "", 2, 118,
                                  new int[] { 112, 86, 51, 31, 88, 45, 51 } ) ;
    tag = 5 ;
  }

  /**
     Decodes a packed table of strings: the first entry is five
     characters long, every later one is preceded by its length.
   */
  private static String[] decodeStrings ( String packed, int count, int key, int[] mask ) {
    String[] out = new String[count] ;
    int n = 0 ;
    int pos = 0 ;
    int len = 5 ;
    if (packed.length() == 0) return out;
    while ( true ) {
      char[] chars = packed.substring ( pos, pos + len ).toCharArray() ;
      for ( int k = 0 ; k < chars.length ; k++ )
        chars[k] = (char)( chars[k] ^ ( key ^ mask[k % 7] ) ) ;
      out[n++] = new String ( chars ).intern() ;
      pos += len ;
      if ( pos >= packed.length() )
        return out ;
      len = packed.charAt ( pos ) ;
      pos++ ;
    }
  }

  public DataFile(String path ) {

    this.path = path ; 
  }

  /** 
      Loads data into memory.
   */
  public void load () {
    header = null ;
    items = null ;
    rows = null ; 
    try {
      readHeader () ;
      createReader() ;
      items = buildItems() ;
      rows = readAll();
      finishReader() ;

      loaded = true ;
    }
    catch ( Exception e ) {
      loaded = false ;
    }

  } // load() 

  /**
     Reads header only to find basic information on file.
   */
  public void readHeader () {
    header = null ; 

    try {
      header = new ConfigRecord  ( path ) ; 
      header.load() ; 

      fileType = header.sampleFormat ; 
      col = header.sampleCount ; 

      if ( this.fileType == 3 ) 
        sampleSize = 2 ;
      else 
        sampleSize = 4 ;


      interval = ((float)(header.sampleInterval)/1000000.0f) ; 
      frameCount = countFrames(sampleSize) ;
      frameStride = sampleSize * col ;
      loaded = true ;

    }
    catch ( Exception e ) {
      header = null ; 
      loaded = false ;
    }

  }

  // The entry size is derived from the file type; the argument is not used.
  public long countFrames( long dataSize ) { 

    long count = 0 ;
    try {
      long size = new File(path).length() ;
      int skip = 240 + col * ( this.fileType == 3 ? 2 : 4 ) ;

      count = (int)((size-3600)/(skip)) ;
    }
    catch ( Exception e ) { } 

    return count ; 
  } // countFrames() 


  /*   BUILDING UP INVENTORY OF ITEMS */
  /*   ------------------------------ */

  /** 
      Opens the reader for the data file.
   */
  public void createReader() {
    reader = new BinaryTableReader ( path, col, this.fileType) ;
  }

  public void finishReader() {
    if ( reader != null ) 
      reader.close() ; 
    reader = null ;
  }

  /**
     Returns an item read from its header position in the file.
     @param n the zero-based number of the item
     @returns the Channel, or null
   */
  public Channel getItem( int n ) {
    if ( reader == null )
      createReader() ; 
    if ( reader == null )
      return null ;

    long offset = ConfigRecord.totalSize + n * 
      (  ConfigRecord.headerSize + frameStride ) ;

    return ( reader.readRecord( offset ) ) ;
  } // getItem()



  public Channel[] buildItems() {
    Channel[] items = new Channel[ (int)frameCount ] ;

    for ( int i = 0 ; i < items.length ; 
          items [i] = new Channel() , i++ );

    for ( int i = 0 ; i < items.length ; i++ ) {

      long offset = ConfigRecord.totalSize + i * 
        (  ConfigRecord.headerSize + frameStride ) ;

      items[i] = reader.readRecord ( offset ) ;
    }

    return items ;
  }// buildItems() 


  public float[] getRow( int n ) {

    if ( reader == null  )
      createReader () ; 

    if ( reader == null ) 
      return null ;

    long offset = ConfigRecord.totalSize + ConfigRecord.headerSize +
      n * ( ConfigRecord.headerSize + frameStride ) ;

    return reader.readFloats(n,offset) ;
  } //getRow()


  public float[][] readRows( int n ,  int m ) {

    float[][] rows = new float[m-n+1][this.col] ;

    for ( int i = 0,j = n ; j <= m ; i++,j++) {
      rows[i] = getRow ( j ) ;
    }

    return rows ; 
  } // readRows()  

  // reads the data rows of all frames
  public float[][] readAll() {
    return readRows ( 0, (int)frameCount - 1  ) ;
  }

  /** Reads a single value of a frame.
      
      @param  frame   zero-based frame number
      @param  column  one-based position inside the frame 
      @param  type    type of the value 

  */
  public int getValue ( int frame, int column, String type ) {

    if ( reader == null ) 
      createReader() ; 

    if ( reader == null ) 
      return 0 ; 

    long offset = ConfigRecord.totalSize
      + frame*( ConfigRecord.headerSize + frameStride ) 
      + column-1  ;

    if ( type.equalsIgnoreCase( optionNames[1] )  ) {
      return ( reader.readIntAt ( offset  )) ; 
    }
    else if ( type.equalsIgnoreCase ( optionNames[0]   )) {
      return ( reader.readShortAt ( offset ) ) ;
    }
    else 
      return 0 ;
  } // getValue()   

  public void computeStats () {

    columns = col ; 
    rowCount = (int)frameCount ; 
    matrix = new double[ rowCount   ][columns] ;

    minValue = Double.MAX_VALUE;
    maxValue = -Double.MAX_VALUE;

    for ( int i = 0 ; i < rows.length ; i++ ) {
      for ( int j = 0 ; j <  rows[i].length ; j++ ){
        matrix[i][j] = rows[i][j] ;
        if ( matrix[i][j] > maxValue )
          maxValue = matrix[i][j] ;
        if ( matrix[i][j] < minValue )
          minValue = matrix[i][j] ;
      }
    }

    step = interval;
    step = MathUtil.round( step, 4 );
    range  =  step  * ( col-1 );
    range = MathUtil.round ( range ,  4 );
  }

  /*   APPENDING SPECIFIC CHANNELS */
  /*   --------------------------- */  
  /**
     Creates and initializes writer.  Expects that a header  
     already exists in place.
   */
  public void createWriter() {

    if ( header.sampleFormat == 3 ) 
      sampleSize = 2 ;
    else 
      sampleSize = 4 ; 

    interval = (float)(header.sampleInterval/1000000.0f) ; 

    frameCount = countFrames( sampleSize ) ;

    frameStride = sampleSize * header.sampleCount ;
    writer = new BinaryFileWriter( path , header.sampleCount , 
                                     header.sampleFormat ) ;
  } // createWriter() 

  public void closeWriter() {
    if ( writer != null )  writer.close() ; 
  }

  /**
     Writes an entry at the specified offset in the file. 
     @param offset the location of the Channel item 
         
   */
  public void writeAt( long offset, Channel  item, 
                              float[] data ) {


    writer.seekAndRead ( offset, item ) ; 

    offset += (long)ConfigRecord.headerSize ;

    writer.writeFloatsAt ( offset, data )  ; 
   
  } // writeAt() 

  /**
     Writes an item header to the file.
     @param n the zero-based number of the item
   */
  public void setItem( int n, Channel item ) {

    if ( writer == null )
      createWriter() ; 
    if ( writer == null ) 
      return ; 

    long offset = ConfigRecord.totalSize + n * 
      (  ConfigRecord.headerSize + this.frameStride ) ;

    writer.seekAndRead( offset, item )  ; 

  } // setItem()

  /** 
      Writes a row to a zero-based row position. 

      @param n the zero-based row number  
      @param data the row in a float[] array

  */
  public void setRow( int n, float[] data  ) {
    
    if ( writer == null  )
      createWriter() ; 
    
    if ( writer == null ) 
      return ;

    long offset = ConfigRecord.totalSize + ConfigRecord.headerSize +
      n * ( ConfigRecord.headerSize + this.frameStride ) ;

    writer.writeFloatsAt(offset, data ) ;
  } // setRow() 


  /**
     Writes a row of double precision data to the designated row
     by converting the values to floats before doing so.
  */
  public void setRowFromDoubles( int rowNumber, double[] data  ) {
    if ( writer == null  )
      createWriter() ; 
    
    if ( writer == null ) 
      return ;
    
    float floatData[] = new float[data.length] ;
    for ( int i = 0 ; i < floatData.length ; 
          floatData[i] = (float)data[i], i++) ;

    long offset = ConfigRecord.totalSize + ConfigRecord.headerSize +
      rowNumber * ( ConfigRecord.headerSize + this.frameStride ) ;

    writer.writeFloatsAt(offset, floatData ) ;
    
  } // setRowFromDoubles()
  
  /**
     Returns the value for scaling the data. 
     @returns the value for scaling data  
   
  */
  public double getSampleScale() {

    Channel item = null ;
    if ( items == null ) {
      long offset = ConfigRecord.totalSize 
        + 0 * 
        (  ConfigRecord.headerSize + frameStride ) ;
      item = reader.readRecord( offset ) ;
    }
    else item = items[0] ;

    short exp = item.scaleFactor ;
    if ( exp == 0 ) exp = 1 ;
    double factor =  exp ;
    if ( exp < 0 ) {
      factor = 1.0/(double) Math.abs( exp )  ;
    }
    return( Math.abs(factor) ) ;
  } // getSampleScale( )

  public int getFrameCount() {  return (int)frameCount; } ; 

  /** Scales the extracted data by its largest magnitude, so that it lies within -1 and 1. */
  public void normalize() {
    double peak = Math.max(Math.abs(minValue), Math.abs(maxValue));
    if (matrix == null || peak == 0.0 || Double.isInfinite(peak)) return;
    for (int i = 0; i < matrix.length; i++) {
      for (int j = 0; j < matrix[i].length; j++) matrix[i][j] /= peak;
    }
    minValue /= peak;
    maxValue /= peak;
  }
}
