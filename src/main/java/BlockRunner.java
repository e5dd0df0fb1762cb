// =========================================================================
// Class BlockRunner: Calculates the row differences between two inputs
//              block by block and writes them to a new file
// =========================================================================

public class BlockRunner
{
  public boolean stopped=false;
  
  MainFrame3 owner;                                          // owner
  /**
   * input supplies the first reader, row count, column count and rate; only the parser of output
   * is used, as the second reader.
   */
  SiteRecord input,output;
	public DataFile writer;                                  // Output file
	DataFile readerIn,readerOut;                             // In/Out readers
  int blockCount=1;                                        // number of blocks
	int totalItems=0;                                        // total items
	int columns=1;                                          // columns
  double tolerance=0.001;                                   // tolerance
  String [] names=new String[40];                          // input column names
	String name=null;                                        // destination file name
  
  /**
   * Shared by all instances and set to 10000 when the class loads; setUp and processBlock divide
   * the rows by it, so it must be positive.
   */
  static int blockSize;
  static short mode;        

  
  public BlockRunner(MainFrame3 owner,SiteRecord input1,SiteRecord 
    input2,String [] names1, String name1) 
   {
    this.owner = owner;
    this.input=input1;
    this.output=input2;	
    this.names= names1;
    this.name = name1;

  // Exceptions from setUp are discarded, so a failed setup can leave readers or writer null
  // without telling the caller.
  try {
    setUp();
   }
  catch (Exception e) {}
 }

 // Open File(s)
 private void setUp() throws Exception
  {
	try
  {
    readerIn=input.parser;
    totalItems=input.getCount();
    columns=input.getTotal();
    tolerance=input.getRate();

 // output is not a writer !
 
    readerOut=output.parser;
	 
   // number of blocks
    blockCount=totalItems/blockSize;
    // Round up: 25000 items with blockSize 10000 gives 2, raised to 3 since 20000 < 25000; 0 items
    // gives 0 blocks and run does nothing.
    if(blockCount*blockSize<totalItems)
      blockCount++;
}
	catch (Exception e) {throw e;}
    // writer stays null whenever creating the file, writing its header or opening the writer
    // fails.
    writer=null;
  try
  {
    writer= new DataFile(name);
    // configure must follow the assignment above since it fills writer.header, and it saves that
    // header to the file before createWriter opens it.
    configure(readerIn.header,name,names);
    writer.createWriter();
  }
	catch (Exception e) { writer=null;}
  }
  


 private void configure(ConfigRecord header,String fileName,String []lines)
  {
   writer.header=new ConfigRecord(fileName);
   writer.header.copyFrom(header);
   writer.header.lines=lines;
   writer.header.sampleFormat=BlockRunner.mode;
   writer.header.channelCount=(short)Math.abs(readerIn.rowCount);
   writer.header.saveToFile(fileName);
   System.out.println (strings[21]);
  }
  

  
  // Run
	public void run()
  {
   System.out.println(totalItems+strings[14]+
   BlockRunner.blockSize+strings[10]);
   long startTime=System.currentTimeMillis();

   // Read once; only when it is true does run release the files and report the outcome after the
   // loop.
   boolean sm=SettingsDialog16.isReadOnly();
   stopped=false;
   
   for(int block=0;block<blockCount;block++)
   {
    try{
      processBlock(block);
        System.gc();

       // estimate the remaining time after the first block
       if(block==0 && blockCount>1) {
        long done=System.currentTimeMillis()-startTime;
        // Remaining seconds extrapolated from the first block: 3 blocks with a first block of
        // 30000 ms give 2*30000/1000 = 60 s.
        double afterDone=(blockCount-1)*done/1000.0;
        
        double minutes=afterDone/60.0;
        String total=String.valueOf(SettingsUtil.formatNumber(afterDone,MathUtil.decimalsFor(afterDone)))+
        strings[16];
        
        // 60 s is exactly 1.0 minute and stays in seconds; only estimates over one minute switch
        // the text to minutes.
        if(minutes>1.0) {
          total=String.valueOf(SettingsUtil.formatNumber(minutes,MathUtil.decimalsFor(minutes)))+strings[12];
        }
          
        // Only estimates above 45 seconds ask the user; any answer other than yes stops before the
        // next block.
        if(afterDone>45) {
          MessageDialog dialog=new MessageDialog(owner,strings[2],300,120);
          dialog.showMessageWithOptions(strings[20]+total+strings[8],false);
          if (dialog.answeredYes==false) {
            stopped=true;
            break;
          }
        }
    }
  }
   catch (Exception E2){
     // Prints the 1-based first row of the failed block and releases the files, yet the loop still
     // goes on to the next block.
     System.out.println(strings[3]+(block*BlockRunner.blockSize+1));
     release();
    }
   }
  
   // When the flag is false, run leaves the readers and writer open and the caller must call
   // release.
   if (sm)
   {
    if(stopped)
    {
     new MessageDialog(owner,strings[9],300,90).showMessage(strings[0]);
     release();
     return;
    }
    long timeElapsed=System.currentTimeMillis()-startTime;
    System.out.println(String.valueOf(totalItems)+strings[17]+
    String.valueOf(timeElapsed)+strings[11]);
    release();
   }
  }


  // close files
   public void release(){
   // Each close has its own try, so a failure in one, such as a null writer, does not skip the
   // other.
   try{
    readerIn.finishReader();
   }
  catch (Exception e) {}
  try{
    writer.closeWriter();
  }
  catch (Exception e1) {}
}


//  process block  
  private void processBlock( int block)
  {
   boolean sm=SettingsDialog16.isReadOnly();
   
   // Inclusive range: block 2 of 25000 items gives start 20000 and end 29999, clipped to 24999, so
   // batchItems is 5000.
   int start=block*blockSize;
   int end=start+blockSize-1;
   
   if(end>=totalItems) {
    end=(totalItems-1);
   }
   
   int batchItems=end-start+1;
   
   try
	 {
	  readerIn.createReader();
    readerOut.createReader();
   }
   catch (Exception E)
   {System.out.println(strings[7]);
   release();
    }
  long startTime=System.currentTimeMillis();
  
	// Rows from getRow replace these preallocated rows; each returned row needs at least columns
	// entries for the difference loop.
	float [][]srcRowData=new float[batchItems][columns];
  float [][] destRowData=new float[batchItems][columns];
  float [][]rowData=new float[batchItems][columns];
	Channel []listItem=new Channel[batchItems];

// iterate the block
  int j=0;
  
  for (int i=start;i<=end;i++) 
  {
  try
  { srcRowData[j]=readerIn.getRow(i);
    destRowData[j]=readerOut.getRow(i);
    // read the item of the row
  listItem[j]=readerIn.getItem(i);

  // iterate item
  for(int k=0;k<columns;k++)
  {
     // The output value is the first reader's row minus the second reader's row, column by column.
     rowData[j][k]=srcRowData[j][k]-destRowData[j][k];
    }
 }
  catch (Exception e) {
     System.out.println(strings[19]+String.valueOf(i+1));
     release();
    }
     // j advances even after a failed row, so batch index and source row stay paired; a failed row
     // keeps what was filled, zeros by default.
     j++;
    }

  try{
    for (int i=0;i<batchItems;i++)
    {
      writer.setItem(start+i,listItem[i]);
      writer.setRow(start+i,rowData[i]);
     }
    }
	  catch (Exception e4)  {
   System.out.println(strings[4]+String.valueOf(start+1)+
   strings[6]+String.valueOf(end+1));
   release();
  }
  
  // report progress
 long timeElapsed=System.currentTimeMillis()-startTime;
 System.out.println(strings[1]+String.valueOf(block+1)+strings[13]+blockCount
  +strings[18]+String.valueOf(timeElapsed)+strings[5]);
}


private static final String []strings;
static {
	String[] decoded = new String[22];
	int index = 0;
	String resource = "";
	int resourceLength = resource.length();
	int chunk = 23;
	int start = -1;
	int key = 71;
	while (resourceLength > 0) {
		start++;
		char[] chars = resource.substring(start, start + chunk).toCharArray();
		// every char is masked with the key and a rotating 7 entry table
		int i = 0;
		do {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 109;
				break;
			case 1:
				mask = 5;
				break;
			case 2:
				mask = 15;
				break;
			case 3:
				mask = 92;
				break;
			case 4:
				mask = 13;
				break;
			case 5:
				mask = 35;
				break;
			default:
				mask = 126;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
			i++;
		} while (i < chars.length);
		decoded[index++] = new String(chars).intern();
		start = start + chunk;
		if (start < resourceLength) {
			chunk = resource.charAt(start);
			continue;
		}
		if (key == 116)
			break;
		// go on with the second resource
		resource = "";
		resourceLength = resource.length();
		chunk = 26;
		start = -1;
		key = 116;
	}
	strings = decoded;
	blockSize = 10000;
	mode = 5;
}
}
