/*
 * Maps each named array in an input table through a LookupCurve and collects the results under the
 * same names, optionally smoothing them afterwards. process fills results, then smooth runs
 * applyFilter in place on every stored array using the taps of the HilbertFilter given at
 * construction. Each process call replaces results.
 */
import java.util.Hashtable;
import java.util.Vector;

public class FilterProcessor {

  HilbertFilter params ;
  public Hashtable results ; 
  
  /**
   * Input keys equal to either entry make process call interpolateAll with isPerc set to true.
   */
  private final static String[] keys ;

  static {
    keys = decodeStrings ( "", 2, 80, new int[] { 4, 2, 67, 21, 125, 82, 21 } ) ;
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

  public FilterProcessor( HilbertFilter params ) {
    this.params = params ; 
  }

  public void process ( Hashtable input, LookupCurve lookup , boolean postprocess ) { 
    results = null ; 
    results = new Hashtable() ;

    String store = null ;
    double data[] = null ;
    double interpolated[] ;

    boolean isPerc = false ;
    
    Vector list = SettingsUtil.keys( input ) ;

    for (int i = 0 ; i < list.size() ;i++ ) {
      store = (String)list.get(i ) ; 
      data = SettingsUtil.getDoubleArray( input, store, (double[])null ) ;

      isPerc = false ;
      if ( store.equals( keys[ 0 ]) || 
           store.equals( keys[ 1 ] ) )
        isPerc = true ; 

      interpolated = lookup.interpolateAll(data,isPerc) ;

      // Keys whose interpolation returns null are left out of results.
      if ( interpolated != null ) 
        results.put(  store, interpolated ) ;
    } // end for list
    // Smoothing covers the first lookup.table.length samples of each array.
    if ( postprocess ) smooth ( lookup.table.length ) ; 
  } // process() 

  public void smooth( int num )  { 
    Vector list = SettingsUtil.keys(results) ;  
    double[] data0 = null ;
    String store0 = null ;
    for ( int i = 0;  i < list.size();i++) {
      store0 = (String)list.get(i) ; 
      data0 = SettingsUtil.getDoubleArray( results, store0, (double[]) null);
      applyFilter(data0,num) ;
      results.put ( store0, data0 ) ;
    } 
  } // smooth()  

  private void applyFilter (double data[], int num) {
    // Scratch copy with params.size leading zeros, so the window can reach before index 0; num +
    // params.size + params.size/2 must fit within SoundSpeedTable.maxPressure.
    double[] data1 = new double[ SoundSpeedTable.maxPressure] ;
    for ( int i = 0 ; i < num ; data1[i+params.size]=data[i],i++) ;
    // the window is centred on the current sample
    int pos = params.size + params.size / 2 ;
    // With size 4, output 0 starts at pos 6 and sums data1[6] down to data1[3], that is data[2],
    // data[1], data[0] and one padding zero. Outputs overwrite data, so the inputs are read from
    // data1.
    for ( int i = 0 ; i < num ; i++, pos++ ){
      data[i] = 0 ;
      for ( int j = 0; j < params.size ; j++ )
        data[i] = data[i]
          + params.firTaps[j]*data1[pos - j]
          + params.quadTaps[j]*data1[pos - j] ;
    }
  } // applyFilter() 

}
