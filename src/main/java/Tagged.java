/**
 * Immutable pair of a SizeUnit and an int index. toString joins them with two labels decoded once
 * in the static initializer.
 */
class Tagged
{

    private SizeUnit label;
    private int index;
    private static final String labels[];

    public Tagged(SizeUnit unit, int i)
    {
        label = unit;
        index = i;
    }

    public SizeUnit getLabel()
    {
        return label;
    }

    public int getIndex()
    {
        return index;
    }

    @Override
    public String toString()
    {
        // The output order is labels[1], the unit, labels[0], then the index.
        return labels[1] + label + labels[0] + index + "";
    }

    /**
     * XORs each char with key XOR a mask picked by index mod 7, then interns the result. Because
     * of the do-while, an empty part would fail on index 0.
     */
    private static String decode(String part, int key)
    {
        char ac[] = part.toCharArray();
        int i = 0;
        do
        {
            int mask;
            switch(i % 7)
            {
            case 0:
                mask = 80;
                break;

            case 1:
                mask = 26;
                break;

            case 2:
                mask = 97;
                break;

            case 3:
                mask = 85;
                break;

            case 4:
                mask = 116;
                break;

            case 5:
                mask = 98;
                break;

            default:
                mask = 80;
                break;
            }
            ac[i] = (char)(ac[i] ^ (key ^ mask));
            i++;
        } while(i < ac.length);
        return new String(ac).intern();
    }

    /**
     * The packed string's first part is 2 chars long; each later part's length comes from the char
     * just before it. Every part is decoded with key 52 and stored in order.
     */
    static 
    {
    	String as[] = new String[2];
    	int count = 0;
    	// each part after the first is preceded by a char holding its length
    	String packed = "";
    	int length = packed.length();
    	int partLength = 2;
    	int pos = 0;
    	while(length > 0)
    	{
    	    as[count++] = decode(packed.substring(pos, pos + partLength), 52);
    	    pos += partLength;
    	    if(pos >= length)
    	        break;
    	    partLength = packed.charAt(pos);
    	    pos++;
    	}
    	labels = as;
    }
}
