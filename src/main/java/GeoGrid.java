/*
 * Builds, saves and reloads a description of a regular grid of samples from a data file, where
 * each sample carries a column code, a row code and scaled x/y coordinates. computeGrid scans
 * every sample once to index where each column and row starts and ends and to collect coordinate
 * bounds, then derives scales, a rotation, four corner points, a transform string and a perimeter
 * polygon. It packs these into a table and passes it through readTable, so the fields are filled
 * the same way as when loading. save writes toHashtable to the resource file, and read restores it
 * with readTable and reloads the key-to-sample index through loadIndex. Once the grid is built or
 * read, toGrid maps a coordinate to grid indices and lookupIndex maps indices back to a sample
 * number.
 */
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Vector;

public class GeoGrid
{ 	
	/**
	 * Built once at class load, before the static fields below that index into it.
	 */
	private static final String strings[]=decodeStrings();

	/**
	 * Delimiters used when joining a column and row into a key, a key and its sample index in the
	 * side file, and a point's x and y.
	 */
	String separator="",keySeparator="";
	String pairSeparator="";
	/**
	 * Fallback prefixes that readTable uses when the stored table has no x or y prefix.
	 */
	public static String defaultPrefixes[]=
      	{
		strings[54],strings[4],strings[77]
		};		
	
	String name;
 	public static String extension=strings[23];
 	
	public int minCol, minRow, maxCol,maxRow;
	double minX,maxX,minY,maxY;
	String xPrefix,yPrefix;
 	/**
 	 * Each maps a column (or row) value, as a string, to a small table of sample indices recorded
 	 * when that column's lowest or highest row value was first seen.
 	 */
 	Hashtable columnIndex = null,  rowIndex= null;

	double scaleX, scaleY;
 	String transform;
 	double rotation;
 	
 	/**
 	 * Coordinates of the samples that sit at the ends of the first column and of the lowest and
 	 * highest rows; toGrid projects onto the edges these points span.
 	 */
 	public Point2D.Double pt_colmin,pt_rowmin,pt_colmax,pt_rowmax;
 	 
 	//grid points
 	public Vector poly;
 	
 	/**
 	 * Maps "column+keySeparator+row" to the sample index that carries that pair; filled by
 	 * computeGrid or by loadIndex.
 	 */
 	Hashtable indexByKey;
 
	//decodes the packed string table: two blocks of length-prefixed segments
	private static String[] decodeStrings()
	{
		// Fills the array from two blocks, and the second block starts writing at the count the
		// first block returned.
		String[] out=new String[88];
		int n=decodeBlock("",7,124,out,0);
		decodeBlock("",4,39,out,n);
		return out;
	}

	/**
	 * Each segment is XORed character by character with key^mask, where the mask cycles through
	 * seven values by position in the segment; the first segment's length is given, and each later
	 * length is read from the character just after the previous segment.
	 */
	private static int decodeBlock(String data,int firstLength,int key,String[] out,int n)
	{
		int length=data.length();
		int segment=firstLength;
		int pos=-1;
		if(length == 0) return n;
		while(true)
		{
			pos++;
			// pos is advanced past the length character before each slice, which is why it starts
			// at -1.
			char[] chars=data.substring(pos,pos+segment).toCharArray();
			int k=0;
			do
			{
				int mask;
				switch(k%7)
				{
				case 0: mask=29; break;
				case 1: mask=35; break;
				case 2: mask=1; break;
				case 3: mask=37; break;
				case 4: mask=29; break;
				case 5: mask=87; break;
				default: mask=30; break;
				}
				chars[k]=(char)(chars[k]^(key^mask));
				k++;
			}
			while(k<chars.length);
			out[n++]=new String(chars).intern();
			if((pos+=segment)>=length)
				return n;
			// The next segment's length is the character's numeric code at the current position.
			segment=data.charAt(pos);
		}
	}

	/**
	 * Sets default prefixes, transform and a zero rotation; the grid limits stay zero until build
	 * or read runs.
	 */
	public GeoGrid()
	{
		xPrefix=strings[0];
		yPrefix=strings[2];
		columnIndex = null; rowIndex= null;
 		transform=strings[41];
 		rotation=0;
 	}
			
	public void setName(String name)
	{
		this.name=name;
	}
	
	public String getName()
	{
		return name;
	}

	/**
	 * The grid must be computed before save, because toHashtable reads the corner points that
	 * computeGrid sets.
	 */
	public void build(String path) 
	{
		computeGrid(path);
 		save();
	}

	/**
	 * Same layout as filePath but for any name, without needing an instance.
	 */
	public static String pathFor(String filename)
	{
		return SettingsUtil.directoryPath(AppConfig.resourceDir)+filename+""+extension;
	}
	
	public String filePath()
	{
		return SettingsUtil.directoryPath(AppConfig.resourceDir)+name+""+extension;
	}
 
	public static String sanitize(String path)
	{
		return FileUtils.getBaseName(path);
 	}	
	
	public boolean exists()
	{
		String path=filePath();
		return FileUtils.fileExists(path);
	}

	/**
	 * A missing or unreadable table file is swallowed and leaves the fields untouched, but the
	 * index is still reloaded from its side file.
	 */
	public void read() 
	{
		String path=filePath();
 		
		Hashtable table=null;
 		try{
 			table=TextDataFile.readTable(path);
 		} catch(Exception e)
 		{}; 
		
		try{
		loadIndex();
		
		if(table!=null)
			readTable(table);
			
		} catch(Exception e)
		{
 			throw e;
		}
	}
   
	/**
	 * Keys here are looked up with the defaults given, so a table lacking an entry yields zeros,
	 * unit maxima, the default prefixes or a null polygon.
	 */
	private void readTable(Hashtable table)
	{
 		name=(String)SettingsUtil.getValue(table,strings[56],(String)null);
        minCol=SettingsUtil.getInt(table,strings[81],0);
        maxCol=SettingsUtil.getInt(table,strings[33],0);
        minRow=SettingsUtil.getInt(table,strings[44],0);
        maxRow=SettingsUtil.getInt(table,strings[6],0);
		columnIndex=(Hashtable)SettingsUtil.getValue(table,strings[7],(Hashtable)null);
		rowIndex=(Hashtable)SettingsUtil.getValue(table,strings[34],(Hashtable)null);
        xPrefix=(String)SettingsUtil.getValue(table,strings[59],defaultPrefixes[0]);
        yPrefix=(String)SettingsUtil.getValue(table,strings[9],defaultPrefixes[2]);
		
		minX=(Double)SettingsUtil.getValue(table,strings[74],0.0);
 		maxX=(Double)SettingsUtil.getValue(table,strings[39],1d);

		minY=(Double)SettingsUtil.getValue(table,strings[22],0.0);
 		maxY=(Double)SettingsUtil.getValue(table,strings[30],1d);		
 
        scaleY=(Double)SettingsUtil.getValue(table,strings[46],0.0);
 		scaleX=(Double)SettingsUtil.getValue(table,strings[62],0.0);

 		pt_colmin=new Point2D.Double(SettingsUtil.getValue(table,strings[55],0.0),SettingsUtil.getValue(table,strings[66],0.0));
  		pt_rowmin=new Point2D.Double(SettingsUtil.getValue(table,strings[11],0.0),SettingsUtil.getValue(table,strings[36],0.0));
		pt_colmax=new Point2D.Double(SettingsUtil.getValue(table,strings[86],0.0),SettingsUtil.getValue(table,strings[51],0.0)); 
		pt_rowmax=new Point2D.Double(SettingsUtil.getValue(table,strings[31],0.0),SettingsUtil.getValue(table,strings[19],0.0));
		
 		transform=(String)SettingsUtil.getValue(table,strings[75],strings[12]);		
 		
  		rotation=(Double)SettingsUtil.getValue(table,strings[52],0.0);
  		
  		Vector points=(Vector)SettingsUtil.getValue(table,strings[45],(Vector)null);
 	    poly=null;
 	    
        if(points!=null)
        {
        	poly=new Vector();
        	
         	for(int i=0;i<points.size();i++)
    		{
    			String point=(String)points.get(i);
    			// Each stored point is split at the first separator; the text before it is x and
    			// the text after it is y.
    			int p=point.indexOf(separator);
    			double x=Double.valueOf(point.substring(0,p));
    			double y=Double.valueOf(point.substring(p+1));
    			poly.add(new Point2D.Double(x,y));
    		}
        }	 	
      }
  
	/**
	 * Returns quietly, leaving every field as it was, when the data file is missing or its header
	 * or reader cannot be set up.
	 */
	private void computeGrid(String path)
	{
	       if(!FileUtils.fileExists(path))
	        return;
	        
	       DataFile f=new DataFile(path);
 	        
	        int samples=0;
	        try{ 	        
	        f.readHeader();
	        samples=f.getFrameCount();
	        f.createReader();
 	        
	        } catch(Exception e){
 	        	f=null;
	        }
	        
	        if(f==null)
	        	return;
 	        
	        long time=System.currentTimeMillis();
  	        System.out.println(strings[70]);
			
	        // Picks which data fields hold the column and row codes and the x and y coordinates
	        // from the configured prefixes.
	        int ic=chooseCodeFor(strings[37]);
	        int ir=chooseCodeFor(strings[5]);
 	         
	        int ix=chooseCode(""), iy=chooseCode("");
	        int v=0,vc=0;
 	        
	        // Bounds start at the extremes so the first sample always replaces them.
	        minX=Double.MAX_VALUE; maxX=-minX;
	        minY=Double.MAX_VALUE; maxY=-minX;
	        double delta=f.getSampleScale();

	        double sc=0,sr=0;
 
	        Hashtable hc=new Hashtable();
	        Hashtable hr=new Hashtable();
	        
	        columnIndex=new Hashtable();
	        rowIndex=new Hashtable();

	        indexByKey=new Hashtable();
	        
	        FileWriter fw;
	        BufferedWriter bw = null;
	    
	        // The side index file sits beside the grid file with a different suffix, one "key,
	        // separator, sample index" line per sample.
	        String path2=FileUtils.removeExtension(filePath());
	        path2+=strings[68];
	        
	        String field="";
	        
	      try {
	        
	        File file=new File(path2);
 	        fw = new FileWriter(file);
	        bw = new BufferedWriter(fw);
	        
	        for(int i=0;i<samples;i++)
	         {
	        vc=f.getValue(i,ic,strings[35]);
	        v=f.getValue(i,ir,strings[35]);

	        // Later samples with the same column and row pair overwrite earlier ones in
	        // indexByKey, so the last index wins.
	        String key=""+vc+keySeparator+v;
	        indexByKey.put(key,i);
	        
        	 bw.write(key+pairSeparator+i);
	        bw.newLine();
	        
	        Vector vec=(Vector)SettingsUtil.getValue(hc,""+vc,(Vector)null);
 	        Hashtable table=(SettingsUtil.getValue(columnIndex,""+vc,new Hashtable()));
 	        
  	        // The vector keeps only the extremes seen so far, not every row value: for column 5
  	        // seeing rows 3, 1, 7, 4 it becomes [3], then [1,3] (new first index recorded), then
  	        // [1,3,7] (new last index), and 4 is neither below 1 nor above 7, so it changes
  	        // nothing.
  	        if(vec==null)
	          {
	         	vec=new Vector();

	         	vec.add(v);
	            table.put(strings[26],i);
 	            table.put(strings[80],i);
 	        }	         

 	        else
             {	         
	         if(!(vec.contains(v)))
	         {
 	         if(v<(Integer)vec.firstElement())
	             {
		         vec.add(0,v);
 	             table.put(strings[26],(Integer)i);
 	         }
	 
	         if(v>(Integer)vec.lastElement())
	         {
 	         vec.add(v);
 	         table.put(strings[69],(Integer)i);
 	         }
	         }
	         }

        	 columnIndex.put(""+vc,table);
 	    	 hc.put(""+vc,vec); 
 	    	 
	        // Same bookkeeping with roles swapped: per row, the lowest and highest column values
	        // and the samples where they first appeared.
	        vec=(Vector)SettingsUtil.getValue(hr,""+v,(Vector)null);
	        table=(SettingsUtil.getValue(rowIndex,""+v,new Hashtable()));
	        
 	        if(vec==null)
	        { 
	        	vec=new Vector();
	        	vec.add(vc);
	            table.put(strings[26],i);
	            table.put(strings[69],i);
	        }	         

	        else
             {	         
	        	if(!(vec.contains(vc)))
	        	{
	        	if(vc<(Integer)vec.firstElement())
	          {
	        	  vec.add(0,vc);
	            table.put(strings[26],(Integer)i);
	        }
	         if(vc>(Integer)vec.lastElement())
	         {
	        	 vec.add(vc);  
	        	 	         table.put(strings[69],(Integer)i);
	         }
	         }
	         }
	        
 	        rowIndex.put(""+v,table);
	        hr.put(""+v,vec); 	        
 	        
	        // Raw coordinate values become distances by multiplying by the file's sample scale.
	        sc=f.getValue(i,ix,strings[35])*delta;
	        sr=f.getValue(i,iy,strings[35])*delta;

	        if(sc<minX)minX=sc;
	        if(sc>maxX)maxX=sc;
	        if(sr<minY)minY=sr;
	        if(sr>maxY)maxY=sr;
 	        }

 	        // Keys are strings, so they are sorted through SettingsUtil and parsed back to ints;
 	        // an empty file leaves no keys for firstElement.
 	        Vector cols=SettingsUtil.sortedKeys(SettingsUtil.keys(columnIndex),true);
	        minCol=(int)Integer.valueOf((String)cols.firstElement());
 	        maxCol=(int)Integer.valueOf((String)cols.lastElement());
	        //report columns whose first sample differs from the first column
	        int firstCode=startCodeOf(minCol,f,ir);
	        int firstValue=startValueOf(minCol,f,ir);
	        Vector codes=new Vector();
	        Vector values=new Vector();
	        codes.add(firstCode);
	        values.add(firstValue);
	        System.out.println(strings[71]+minCol+strings[43]+firstCode+""+firstValue);
	        for(int c=minCol+1;c<=maxCol;c++)
	        {
	        	int code=startCodeOf(c,f,ir);
	        	int value=startValueOf(c,f,ir);
	        	// A column is reported when its starting code or value has not been seen before,
	        	// and each new code or value joins the seen lists.
	        	if(!(codes.contains(code) && values.contains(value)))
	        	{
	        		System.out.println(strings[78]+c+strings[15]+firstCode+""+firstValue);
	        		if(!codes.contains(code))
	        			codes.add(code);
	        		if(!values.contains(value))
	        			values.add(value);
	        	}
	        }

	        bw.close();
	        fw.close();
	    } catch (Exception ex) {
	      System.out.println(strings[27]);
	    } 		     
	        
	        long timeElapsed=System.currentTimeMillis()-time;
	        System.out.println(strings[29]+samples+strings[53]+timeElapsed/1000.0+strings[48]);
	        
	        // Row limits are taken after the try block, so they are set even if the side file
	        // write failed.
	        Vector rows=SettingsUtil.sortedKeys(SettingsUtil.keys(rowIndex),true);
	        
	        minRow=(int)Integer.valueOf((String)rows.firstElement());
 	        maxRow=(int)Integer.valueOf((String)rows.lastElement());
	       
 	        //compute scale of grid points by sampling columns 
	                       	        
	        updateScaleY(f,ic,ix,iy,delta);
	        updateScaleX(f,ir,ix,iy,delta);
	        
 	        updateRotation(f,ix,iy,delta); 	        
 
 	        // Column-min corner is the first-row sample of the lowest column; its max end and the
 	        // row corners follow the same lookup pattern.
 	        int imin=minColumnOf(minCol);
 
	        double xcolmin=f.getValue(imin,ix,strings[35])*delta;
	        double ycolmin=f.getValue(imin,iy,strings[35])*delta;
	        
	        pt_colmin = new Point2D.Double(xcolmin,ycolmin);
	        	       
 	        int imax=maxColumnOf(minCol);

	        double xcolmax=f.getValue(imax,ix,strings[35])*delta;
	        double ycolmax=f.getValue(imax,iy,strings[35])*delta;
	        
	        pt_colmax = new Point2D.Double(xcolmax,ycolmax);
	        
	        int imin_max=maxRowOf(minRow);

	        double xrowmin=f.getValue(imin_max,ix,strings[35])*delta;
	        double yrowmin=f.getValue(imin_max,iy,strings[35])*delta;
	        
	        pt_rowmin = new Point2D.Double(xrowmin,yrowmin);

	       
 	        int imax_max=maxRowOf(maxRow);

	        double xrowmax=f.getValue(imax_max,ix,strings[35])*delta;
	        double yrowmax=f.getValue(imax_max,iy,strings[35])*delta;
	        
	        pt_rowmax = new Point2D.Double(xrowmax,yrowmax);
	         
	        // The two edges from pt_colmin, toward pt_rowmin and toward pt_colmax, become the x
	        // and y axes of the transform.
	        updateTransform(pt_colmin,pt_rowmin,pt_colmax);
	        
	        Vector pts=collectPoints(f,ix,iy,delta);	    
	       
	        Vector vec=new Vector();
			
	        field="";
   	        for(int i=0;i<pts.size();i++)
	        {
   	        	Point2D.Double pt=(Point2D.Double)pts.get(i);
 	        	// Polygon points are stored as text rounded to two decimals, the same form
 	        	// readTable parses back.
 	        	vec.add(SettingsUtil.formatNumber(pt.x,2)+separator+SettingsUtil.formatNumber(pt.y,2));	
		    }
	       
	        // The assembled table is handed to readTable once filled, so fields come from the
	        // table rather than from the local variables.
	        Hashtable table=new Hashtable();
			
			table.put(strings[32],name);
			
	        table.put(strings[57],minCol);
	        table.put(strings[72],maxCol);
	        table.put(strings[64],minRow);
	        table.put(strings[73],maxRow);
	        table.put(strings[40],minX);
	        table.put(strings[10],maxX);
	        table.put(strings[8],minY);
	        table.put(strings[20],maxY);
	        table.put(strings[25],columnIndex);
	        table.put(strings[17],rowIndex);
	        table.put(strings[47],scaleY);
	        table.put(strings[3],scaleX);
 	        table.put(strings[83],transform);
 	        table.put(strings[76],rotation);
 	        table.put(strings[60],path);
 
   	        table.put(strings[42],samples);
  	        table.put(strings[38],xcolmin);
	        table.put(strings[1],ycolmin);
	        table.put(strings[49],xcolmax);
	        table.put(strings[58],ycolmax);
   	        table.put(strings[87],xrowmin);
	        table.put(strings[21],yrowmin);
	        table.put(strings[85],xrowmax);
	        table.put(strings[18],yrowmax);

   	        table.put(strings[14],vec);
   	        
    	    //read back the grid values from the table
 	        readTable(table);
	   }
	
	/**
	 * Builds a frame from two edge vectors leaving pt1 in the plane plus the unit z axis, and
	 * stores its formatted form.
	 */
	private void updateTransform(Point2D.Double pt1,Point2D.Double pt2, Point2D.Double pt3)
	{
		Vector3 vecX=new Vector3(pt2.x-pt1.x,pt2.y-pt1.y,0);
		Vector3 vecY=new Vector3(pt3.x-pt1.x,pt3.y-pt1.y,0);
 		Vector3 vecZ=new Vector3(0,0,1);
 		
		transform=MathUtil.formatTransform(vecX,vecY,vecZ);
	}
	 	
	/**
	 * Sample index recorded when this column's lowest row first appeared; -99 is passed as the
	 * fallback for an unknown column.
	 */
	private int minColumnOf(int col)
	{
		return SettingsUtil.getInt((Hashtable)SettingsUtil.getValue(columnIndex,""+col,(Hashtable)null),strings[26],-99);
	}

	/**
	 * Reads the column's first sample with the strings[84] mode, while startValueOf reads the same
	 * sample with the strings[35] mode used elsewhere.
	 */
	private int startCodeOf(int col,DataFile f,int field)
	{
		return f.getValue(minColumnOf(col),field,strings[84]);
	}

	private int startValueOf(int col,DataFile f,int field)
	{
		return f.getValue(minColumnOf(col),field,strings[35]);
	}
	
	/**
	 * Looks up the strings[69] entry of this column's index table, with -99 as the fallback.
	 */
	private int maxColumnOf(int col)
	{
		return SettingsUtil.getInt((Hashtable)SettingsUtil.getValue(columnIndex,""+col,(Hashtable)null),strings[69],-99);	
	}

	/**
	 * Row counterparts of the column lookups, reading rowIndex with -99 as the fallback.
	 */
	private int minRowOf(int row)
	{
		return SettingsUtil.getInt((Hashtable)SettingsUtil.getValue(rowIndex,""+row,(Hashtable)null),strings[79],-99);
	}
	
	private int maxRowOf(int row)    
	{
		return SettingsUtil.getInt((Hashtable)SettingsUtil.getValue(rowIndex,""+row,(Hashtable)null),strings[69],-99);	
	}
 	
	/**
	 * Works on the middle column, found by integer division: columns 2..9 give (9+2)/2 = 5.
	 */
	private void updateScaleX(DataFile f,int irow,int ix, int iy,double delta)
	{
 		int cx=(maxCol+minCol)/2;
 		
	    int c1=minColumnOf(cx);
        int c2=maxColumnOf(cx);
         
        // The row values at the column's two end samples give the number of steps the measured
        // distance spans.
        int v1=f.getValue(c1,irow,strings[35]);
        int v2=f.getValue(c2,irow,strings[35]);
         
        // Scale is end-to-end distance divided by the row step count, rounded by MathUtil: 20
        // units over rows 3 to 7 gives 20/4 = 5.
        double xpt1=f.getValue(c1,ix,strings[35])*delta;
        double ypt1=f.getValue(c1,iy,strings[35])*delta;
        double xpt2=f.getValue(c2,ix,strings[35])*delta;
        double ypt2=f.getValue(c2,iy,strings[35])*delta;
         
       //scale of grid points as distance between coordinates over row(or col) difference
 	  scaleX=MathUtil.roundTo(MathUtil.distance(new Point2D.Double(xpt1,ypt1),new Point2D.Double(xpt2,ypt2))/(v2-v1),1);
	}
 
	/**
	 * Same measure along the middle row, dividing by the column values at that row's two end
	 * samples.
	 */
	private void updateScaleY(DataFile f,int icol,int ix, int iy,double delta)
	{
 		int ry=(maxRow+minRow)/2;
 		
	    int r1=minRowOf(ry);
        int r2=maxRowOf(ry); 
        
        int v1=f.getValue(r1,icol,strings[35]);
        int v2=f.getValue(r2,icol,strings[35]);

        double xpt1=f.getValue(r1,ix,strings[35])*delta;
        double ypt1=f.getValue(r1,iy,strings[35])*delta;
        double xpt2=f.getValue(r2,ix,strings[35])*delta;
        double ypt2=f.getValue(r2,iy,strings[35])*delta; 
         
       //scale of grid points as distance between coordinates over row(or col) difference
 	   scaleY=MathUtil.roundTo(MathUtil.distance(new Point2D.Double(xpt1,ypt1),new Point2D.Double(xpt2,ypt2))/(v2-v1),1);
	}
 	
	/**
	 * Angle between the x axis and the vector from the first to the last sample of the lowest
	 * column.
	 */
	private void updateRotation(DataFile f,int ix, int iy,double delta)
	{
		 //sample rotation by relation between col max and col min at first column
 		 
 		 int i1=minColumnOf(minCol);
		
	     double xpt1=f.getValue(i1,ix,strings[35])*delta;
	     double ypt1=f.getValue(i1,iy,strings[35])*delta;
	     
	     int i2=maxColumnOf(minCol);
		 	        
         double xpt2=f.getValue(i2,ix,strings[35])*delta;
         double ypt2=f.getValue(i2,iy,strings[35])*delta;
		 
		 double v2[]={xpt2-xpt1,ypt2-ypt1};
		 double v1[]={1,0};
 		 
		 rotation=MathUtil.angleBetween(v1,v2);
	}
	
	/**
	 * Walks the grid boundary as a loop: columns up along their first samples, rows up, columns
	 * down, then rows down, so cols 0..3 and rows 0..2 give 4+3+4+3 = 14 points, with corners
	 * possibly repeated.
	 */
	private Vector collectPoints(DataFile f,int ix, int iy,double delta)
	{
		 Vector pts=new Vector();  

		  double x=0,y=0;
		  
	       	for(int c=minCol;c<=maxCol;c++)
	        {
	        	int i=minColumnOf(c);
		        
	            x=f.getValue(i,ix,strings[35])*delta;
		        y=f.getValue(i,iy,strings[35])*delta;
		           
		        try{
		          pts.add(new Point2D.Double(x,y)); 
 		          } catch(Exception e)
		          {System.out.println(strings[82]);};
	        }
		        
	       	for(int r=minRow;r<=maxRow;r++)
	         {
	        	 int i=maxRowOf(r);
		         
	             x=f.getValue(i,ix,strings[35])*delta;
		         y=f.getValue(i,iy,strings[35])*delta;
		           
		         try{
		           pts.add(new Point2D.Double(x,y));
		         } catch(Exception e)
		          {System.out.println(strings[65]);};
	         }	 
	       	
 		       for(int c=maxCol;c>=minCol;c--)
 	    	   {
 	    	      int i=maxColumnOf(c);
 		        
 	    	      x=f.getValue(i,ix,strings[35])*delta;
 	    	      y=f.getValue(i,iy,strings[35])*delta;
 		           
 		         try{
   		           pts.add(new Point2D.Double(x,y));
 		         } catch(Exception e)
 		          {System.out.println(strings[13]);};
 		       }
 	        	 
 	    	   for(int r=maxRow;r>=minRow;r--)
 	    	   {
 	    		   int i=minRowOf(r);
 	    		   x=f.getValue(i,ix,strings[35])*delta;
 	    		   y=f.getValue(i,iy,strings[35])*delta;
 	    		   try{
 	    	       	pts.add(new Point2D.Double(x,y));
 		            } catch(Exception e)
		          {System.out.println(strings[28]);};
 	    	   }	 
	        return pts;
	 }
 	
 	/**
 	 * Clears the index first, so a missing side file leaves indexByKey null rather than stale.
 	 */
 	private void loadIndex()  
 	{
 	    indexByKey=null;

 	    String path_idx=FileUtils.removeExtension(filePath());
 	    path_idx+=strings[24];

	    if(!FileUtils.fileExists(path_idx))
	        return;

	    indexByKey=new Hashtable();
 	    
	        try{
 		   	  String line=null; 		   	     
	          FileReader fr=new FileReader(path_idx);
	          BufferedReader br=new BufferedReader(fr);
	          
	          String delim="";
	          
	          int idx=-1;
	          String key="";
	          
	          int iter=0;
	          int i=0;
	   
			  while(iter==0)
	          {
		          line=br.readLine();
	              // Reading stops at end of file or at the first empty line; any parse error ends
	              // loading silently with the entries read so far.
	              if(line==null || line.length()==0)
	           	    break;
	          	  
	              line=SettingsUtil.clean(line);

	              idx=line.indexOf(delim);

	              key=line.substring(0,idx);
	              i=Integer.valueOf(line.substring(idx+1));
	       		  
	              indexByKey.put(key,i);
	          }

 	       br.close();
 	       
 	       } catch(Exception e1) 
 	       {
 	       };
 	   }
  	
	/**
	 * Uses the same keys readTable reads, so a saved table loads back into the same fields; it
	 * needs the corner points to be set.
	 */
	public Hashtable toHashtable()
	{
		Hashtable table=new Hashtable();
		
		table.put(strings[56],name);
		
        table.put(strings[81],minCol);
        table.put(strings[33],maxCol);
        table.put(strings[44],minRow);
        table.put(strings[6],maxRow);
        table.put(strings[74],minX);
         table.put(strings[22],minY);
 		table.put(strings[39],maxX);
		table.put(strings[30],maxY);
		table.put(strings[7],columnIndex);
		table.put(strings[34],rowIndex);
        table.put(strings[46],scaleY);
        table.put(strings[62],scaleX);
        table.put(strings[75],transform);
 		table.put(strings[52],rotation);
   		table.put(strings[55],pt_colmin.x);
 		table.put(strings[66],pt_colmin.y);
 		table.put(strings[86],pt_colmax.x);
 		table.put(strings[51],pt_colmax.y);
   		table.put(strings[11],pt_rowmin.x);
 		table.put(strings[36],pt_rowmin.y);
 		table.put(strings[31],pt_rowmax.x);
 		table.put(strings[19],pt_rowmax.y);
 
 		// The polygon is written only when present, as text points rounded to two decimals.
 		if(poly!=null)
		{
			Vector xx = new Vector();
			String field="";
			
			for(int i=0;i<poly.size();i++)
			{
	        	Point2D.Double pt=(Point2D.Double)poly.get(i);
	        	xx.add(SettingsUtil.formatNumber(pt.x,2)+separator+SettingsUtil.formatNumber(pt.y,2));
			}
			Object obj=table.put(strings[45],(Object)xx);
		}
		
		return table;
	}
	
	/**
	 * Returns false on any write error; the header line with the configured encoding is written
	 * before the table.
	 */
	private boolean save()
	{
 		String path=filePath();
 		
        Hashtable table=toHashtable();

        try{
		FileWriter fw=null;
        BufferedWriter bw = null;
 	    fw = new FileWriter(path);
 	    bw = new BufferedWriter(fw);
 	    
 	    String encoding=AppConfig.encoding;
 	    bw.write(strings[50]+encoding);
	    TextDataFile.writeTable(bw,table);
 	    bw.close();
 		return true;
        } catch (Exception e)
          {};
 		
        return false;
 
	}

	/**
	 * Picks one of three field index pairs by the start of xPrefix, returning the first index when
	 * val is empty ignoring case and the second otherwise, e.g. a prefix starting with strings[67]
	 * yields 181 or 185.
	 */
	public int chooseCode(String val)
	{
	    int i1=AppConfig.invalidIndex,i2=AppConfig.invalidIndex;

	    // -99 for a missing prefix, but an unmatched prefix falls through to
	    // AppConfig.invalidIndex.
	    if(xPrefix==null)
	    	return -99;
	    
	    if(xPrefix.startsWith(strings[0]))
 	     {i1=73;i2=77;}
	   
	    else if(xPrefix.startsWith(strings[67]))
	    {i1=181;i2=185;} 
	    
	    else if(xPrefix.startsWith(strings[16]))
	    {i1=189;i2=193;}    
 	     
 	    return val.equalsIgnoreCase("") ? i1 : i2;
	 }
	
	/**
	 * Same choice driven by yPrefix, returning the first index only when val equals strings[16]
	 * ignoring case.
	 */
	public int chooseCodeFor(String val)
	{
	    int i1=AppConfig.invalidIndex,i2=AppConfig.invalidIndex;
	   
	    if(yPrefix==null)
	    	return -99;

	    if(yPrefix.startsWith(strings[63]))
 	     {i1=73;i2=77;}
 	   
	    else if(yPrefix.startsWith(strings[61]))
 	     {i1=181;i2=185;}
 	    
	    else if(yPrefix.startsWith(strings[16]))
	     {i1=189;i2=193;}
	      
	    return val.equalsIgnoreCase(strings[16]) ? i1 : i2;
	}
  	
	/**
	 * Returns {column, row} as rounded indices, or null if any step throws.
	 */
	public int[] toGrid(double x, double y)
	{
		double xcol,ycol;
		int ix=-99,iy=-99;
		double dx,dy;
		
 	    try{
		//this deals with rotation (or transform) through the extremes.
		Point2D.Double pt=new Point2D.Double(x,y);
		
 		// Each coordinate is measured against one grid edge through pt_colmin, which accounts for
 		// rotation without using the rotation field.
 		xcol=MathUtil.crossAt(pt,pt_colmin,pt_rowmin);
		ycol=MathUtil.crossAt(pt,pt_colmin,pt_colmax);
		
		//scale projected lengths to grid steps
		dx=xcol/scaleX;
		dy=ycol/scaleY;
		
		// The projection along the row edge, in steps, offsets minRow, and the one along the
		// column edge offsets minCol: with minRow 2, scaleX 5 and xcol 12, iy is
		// MathUtil.roundIndex(2 + 2.4).
		iy=MathUtil.roundIndex(minRow+dx);
 		ix=MathUtil.roundIndex(minCol+dy);
		
 		int g[] = {ix, iy};
 		return g;
	   
		} catch (Exception e)
		{
			return null;
		}		
	}

	private String key(int vc,int v)
	{
		return ""+vc+keySeparator+v;
	}
	
	/**
	 * The first argument becomes the column part of the key, matching how computeGrid built keys;
	 * unknown pairs give AppConfig.invalidIndex.
	 */
	public int lookupIndex(int iy, int ix)
	{
		String key=key(iy,ix);
		
		int i=SettingsUtil.getInt(indexByKey,key,AppConfig.invalidIndex);
		return i;
	}

	/**
	 * These bounds come from the four corner points only, unlike the minX and related fields,
	 * which cover every sample.
	 */
	public double minX()
	{
		return Math.min(pt_colmin.x,Math.min(pt_rowmin.x,Math.min(pt_colmax.x,pt_rowmax.x)));
	}

	public double maxX()
	{
 		return Math.max(pt_colmin.x,Math.max(pt_rowmin.x,Math.max(pt_colmax.x,pt_rowmax.x)));
	}

	public double minY()
	{
 		return Math.min(pt_colmin.y,Math.min(pt_rowmin.y,Math.min(pt_colmax.y,pt_rowmax.y)));
	}

	public double maxY()
	{
 		return Math.max(pt_colmin.y,Math.max(pt_rowmin.y,Math.max(pt_colmax.y,pt_rowmax.y)));
	}

}
