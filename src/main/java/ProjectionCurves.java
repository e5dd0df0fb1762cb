import java.util.Hashtable;

public class ProjectionCurves {
    
    
    public String method = strings[0];

    
    public String error = null;
    
    private static final String[] strings;
    
    // Restores the string constants of this class.
    static {
        String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char segmentLength = '\u0002';
        int position = -1;
        while (length > 0) {
            position++;
            decoded[count++] = decode(packed.substring(position, position + segmentLength), 43);
            if ((position += segmentLength) >= length) {
                break;
            }
            segmentLength = packed.charAt(position);
        }
        packed = "";
        length = packed.length();
        segmentLength = '\t';
        position = -1;
        while (length > 0) {
            position++;
            decoded[count++] = decode(packed.substring(position, position + segmentLength), 64);
            if ((position += segmentLength) >= length) {
                break;
            }
            segmentLength = packed.charAt(position);
        }
        strings = decoded;
    }
    
    private static String decode(String segment, int key) {
        char[] chars = segment.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 119;
                    break;
                case 1:
                    mask = 123;
                    break;
                case 2:
                    mask = 4;
                    break;
                case 3:
                    mask = 4;
                    break;
                case 4:
                    mask = 25;
                    break;
                case 5:
                    mask = 116;
                    break;
                default:
                    mask = 90;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
    
    
    // Constructor.
    public ProjectionCurves(){
    }
    
    
    // Function to compute curves for projection solution.
    public Hashtable[] computeCurves(double[] soundSpeed, double[] depth, double[] alpha){
        
        // Allocate memory for results.
        Hashtable[] curve = new Hashtable[SoundSpeedTable.tableSize];
        
        // Initialize the return error.
        error = null;
        
        
        double  dPiota = 0.0, s2 = 0.0, 
                nHoriz = 0.0, depthP = 0.0, 
                piotaVector = 0.0, alpha_c = 0.0, cc = 0.0;
        double[] Rcmp = null, Zcmp = null, Dcmp = null;
        
        try{
            for(int i=0; i<SoundSpeedTable.tableSize; i++){
                
                Rcmp = new double[soundSpeed.length];
                Zcmp = new double[soundSpeed.length];
                Dcmp = new double[soundSpeed.length];
                
                int angle = SoundSpeedTable.polyOrder  *  i;
                
                alpha_c = Math.toRadians(angle);
                
                piotaVector = Math.sin(alpha_c) / soundSpeed[0];
                cc = 2 * Math.tan(alpha_c ) * alpha[0];
                nHoriz = 2 * alpha[0] / (  Math.cos(alpha_c) * soundSpeed[0]  );
                
                if (method.equals(strings[4]) ){
                    
                    depthP = Math.asin(piotaVector * depth[0]);
                    cc = ( Math.tan(alpha_c) + Math.tan(depthP) )  *  alpha[0];
                    nHoriz = nHoriz/2  +  alpha[0] /(  Math.cos(depthP) * depth[0]  );
                }
                
                Rcmp[0] = cc;
                Zcmp[0]= nHoriz;
                Dcmp[0] = angle;
                
                // First layer in which the ray no longer propagates, or -1.
                int cutoff = -1;
                
                for(int k=1; k<alpha.length;k++){
                    
                    dPiota = alpha[k]-alpha[k-1];
                    s2 = (Math.pow(piotaVector,2.0) * Math.pow(soundSpeed[k],2.0));
                    
                    if ( s2 > 0.999){
                        cutoff = k;
                        break;
                    }
                    
                    s2 = Math.sqrt(1.0 - s2);
                    
                    if (method.equals(strings[2])){
                        
                        Zcmp[k] = Zcmp[k-1] + 2.0 * dPiota / soundSpeed[k] / s2;
                        Rcmp[k] = Rcmp[k-1] + 2.0 * dPiota * piotaVector * soundSpeed[k] / s2;
                        
                    } else {
                        
                        double sqrt = Math.sqrt(1.0 - Math.pow(piotaVector, 2.0) * Math.pow(depth[k], 2.0));
                        Zcmp[k] = Zcmp[k-1] + dPiota / soundSpeed[k] / s2 + dPiota / depth[k] / sqrt;
                        Rcmp[k] = Rcmp[k-1] + dPiota * piotaVector * soundSpeed[k] / s2 + dPiota * piotaVector * depth[k] / sqrt;
                    }
                    
                    Dcmp[k] = Math.toDegrees(Math.asin(soundSpeed[k] * piotaVector));
                    
                } // End of for-loop
                
                // Layers from the cutoff on get no value.
                if (cutoff != -1){
                    for(int k=cutoff; k<alpha.length; k++){
                        Zcmp[k] = AppConfig.noValue;
                        Rcmp[k] = AppConfig.noValue;
                        Dcmp[k] = AppConfig.noValue;
                    }
                }
                
                // Store this hashtable in array.
                
                Hashtable rayCurve = new Hashtable();
                rayCurve.put(strings[5],  Rcmp);
                rayCurve.put(strings[6],  Zcmp);
                rayCurve.put(strings[1],  Dcmp);
                
                
                curve[i] = rayCurve;
                
            } // End of for-loop
            
        } catch (Exception exception) {
            
            
            
            error = strings[3];
            
            return null;
            
        }
        
        return curve;
        
    }
    
}
