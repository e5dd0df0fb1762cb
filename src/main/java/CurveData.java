/*
 * Builds stepwise per-bin profiles from a value series and matching depth and sound-speed samples.
 * loadValues reads the values and may round them. binValues turns each value into a bin index
 * stored in bins. computeStatistics walks depth and soundSpeed in runs that end at those indices,
 * filling the per-bin arrays and their cumulative forms. computeScaledValues spreads density and
 * average back over sample positions. The calls must run in that order, since each reads the bins,
 * binWidth and sampleCount fields set by the one before.
 */
import java.util.Vector;

public class CurveData {
    
    
    /** Number of bins. */
    public int binCount = 1;
    
    /** Gradient threshold and width of the bins. */
    double epsilon = 1.0E-20, binWidth = 1.0;
    
    /** Input values and their bin indices. */
    Vector values = null, bins = null; 
    
    /** Number of sample points */
    int sampleCount = 100;
    
    /** Per-bin statistics and the values derived from them. */
    public double[] sigma, average, density, weight, gradient, total, 
                    deviation, scaledIndex, scaleFactor,
                    smoothedDensity, scaledValues;
    
    /** Constructor. */
    public CurveData(){
    } 
    
    
    /** Function to load Values from Files. */
    public Vector loadValues(String fileName, String delimiter, String gridPoints){
        
        Vector vector = null;
        
        try{
            
            // Any failure while reading, a missing file included, makes the method return null
            // instead of throwing.
            try{
                // Read the data from file.
                vector =  TextDataFile.readValues(fileName, delimiter);
                
            } catch(Exception e) {
                
                return null;
                
            }
            
            Double value = null;
            
            // Values are rounded with MathUtil.roundValue only when gridPoints is empty; otherwise
            // they are returned as read, and a null gridPoints throws NullPointerException here.
            if (gridPoints.equals("")){
                
                for(int i=0; i<vector.size(); i++){
                    
                    value = (Double)vector.get(i);
                    
                    vector.setElementAt( MathUtil.roundValue(value.doubleValue()), i);
                }
                
            }
            
        } catch(Exception exception){
            throw exception;
        }
        
        return vector;
    }
    
    /** Function to Bin the Values from Input. */
    public void binValues(Vector values, double binSize){
        
        // A null input clears bins, so a later computeStatistics returns at once.
        if(values == null){
            
            bins =null;
            
            return;
            
        } // End of if
        
        this.values = values;
        
        this.binWidth = binSize;
        
        int numberOfBins = 0;
        
        bins = new Vector();
        
        for(int i=0; i<this.values.size();i++){
            // Each value is divided by the bin width before conversion, so a value of 25.0 with
            // binSize 10.0 passes 2.5 to MathUtil.toBinIndex.
            numberOfBins = MathUtil.toBinIndex( ((Double)this.values.get(i)).doubleValue()/this.binWidth );
            
            bins.add(Integer.valueOf(numberOfBins));
        } // End of for-loop
        
    }
    
    /** Function to compute the statistics for the data. */
    public void computeStatistics(double[] depth, double[] soundSpeed){
        
        double sum1 = 0.0, sum2 = 0.0, sum3 = 0.0, sum4 = 0.0, temp = 0.0;
        
        int index = 0;
        
        if(bins == null)
            return;
        
        // sampleCount is taken from depth here, so evaluateAll later yields one entry per depth
        // sample.
        sampleCount = depth.length;
        
        binCount = bins.size();
        
        sigma = new double[binCount];
        average = new double[binCount];
        density = new double[binCount];
        weight = new double[binCount];
        
        
        
        int numberOfBins = -99, count = 0, lastBin = 0;
        for(index = 0; index < binCount; index++){
            
            // Each entry is read as the last depth index of its run, which starts one past the
            // previous run's end; an entry below that start gives an empty run.
            numberOfBins = ((Integer)bins.get(index)).intValue();
            
            sum1 = 0.0;
            sum2 = 0.0;
            sum3 = 0.0;
            sum4 = 0.0;
            
            if(count >= depth.length){
                lastBin = index;
                break;
            }
            
            // Indices past the last depth sample are clamped so the run stops at the array end,
            // and the next bin then takes the break above.
            if(numberOfBins >= depth.length)
                numberOfBins = depth.length-1;
            
            for(int k=count; k<=numberOfBins; k++){
                
                // With temp = binWidth/depth, sigma squared works out to sum(depth)/sum(1/depth)
                // and density to the run length over sum(1/depth); for binWidth 1 and depths 1 and
                // 2 in one run, sum1 = 1.5, sum2 = 3, sigma = sqrt(2) and density = 2/1.5 ≈ 1.33.
                temp = binWidth / depth[k];
                
                sum4 += binWidth;
                
                sum1 += temp;
                
                sum2 += (Math.pow(depth[k], 2.0) * temp);
                
                sum3 += soundSpeed[k];
            }
            
            sigma[index] = Math.sqrt(sum2/sum1);
            // average is the plain mean of soundSpeed over the run's samples.
            average[index] = sum3/(numberOfBins-count+1);
            density[index] = sum4/sum1;
            weight[index] = sum1;
            // The next run starts just after this run's last index.
            count = numberOfBins+1;
            lastBin = index;
        }
        
        // Remaining bins repeat the preceding bin.
        for(int i=lastBin+1; i<binCount; i++){
            sigma[i] = sigma[i-1];
            average[i] = average[i-1];
            density[i] = density[i-1];
            weight[i] = weight[i-1];
        }
        
        gradient = new double[density.length];
        
        double upper = 0.0, lower = 0.0, sum = 1.0;
        
        // Each gradient is (lower - upper)/(lower + upper) of density times average, so lower 3
        // and upper 1 give 0.5; a sum under epsilon is replaced by 1 to avoid dividing by a
        // near-zero value.
        for(int i=0; i<binCount-1; i++){
            
            upper = density[i+1] * average[i+1];
            
            lower = density[i] * average[i];
            
            sum = upper + lower;
            
            if(sum < epsilon)
                sum = 1.0;
            
            gradient[i] = (lower - upper)/sum;
            
        }
        
        // These two writes need binCount of at least 2, or an ArrayIndexOutOfBoundsException is
        // thrown.
        gradient[binCount-1] = 0.0;
        gradient[binCount-2] = 0.0;
        
        total = new double[binCount];
        
        deviation = new double[binCount];
        
        scaledIndex = new double[binCount];
        
        // The sums restart at index 0 for every i, so this takes quadratic time; for weights 1.5
        // and 0.5 with sigma squared 2 and 16, total[1] = 2, deviation[1] = sqrt(11/2) ≈ 2.35 and
        // scaledIndex[1] = binWidth/2.
        for(int i=0; i<binCount; i++){
            
            sum1 = 0.0;
            sum2 = 0.0;
            
            for(int j=0; j<=i; j++){
                
                sum1 += weight[j];
                sum2 += (weight[j] * Math.pow(sigma[j], 2.0));
            }
            
            total[i] = sum1;
            deviation[i] = Math.sqrt(sum2/sum1);
            scaledIndex[i] = i*binWidth/sum1;
        }
        
    } // End of computeStatistics function.
    
    /** Function to Compute the Scaled Values. */
    public void computeScaledValues(){
        
        // Must run after computeStatistics, which sets density, average and sampleCount; all three
        // result arrays have sampleCount entries.
        smoothedDensity = evaluateAll(density);
        
        scaleFactor = evaluateAll(average);
        
        scaledValues = new double[smoothedDensity.length];
        
        
        for(int i=0; i<scaledValues.length; i++){
            
            scaledValues[i] = smoothedDensity[i] *  scaleFactor[i] ;
            
        }
    }
    /** Function the evaluate all the data */
    private double[] evaluateAll(double[] data){
        
        double[] tempArray = new double[sampleCount];
        
        
        for( int instance = 0; instance < sampleCount; instance++ ){
            
            tempArray[instance] = evaluateAt(instance, data);
            
        } // End of for-loop.
        
        return tempArray;
        
    }
    
    /** Function to evaluate the data */
    private double evaluateAt(int count, double[] data){
        
        Object object = null;
        
        double returnData = data[0];
        
        
        // Returns the value of the first bin whose stored index is at least count, which makes
        // data a step function over sample positions; with bins [1, 3], sample 2 maps to data[1],
        // and samples past 3 fall through to the last entry.
        for(int i=0; i < bins.size(); i++){
            
            object = bins.get(i);
            
            if( count <= Integer.valueOf( ((Integer)object).intValue() ).intValue()  ){
                
                
                return data[i];
                
            }
            
        }
        
        return data[data.length-1];
        
    } // End of evaluataAt function.
    
    
    
} // End of CurveData class.
