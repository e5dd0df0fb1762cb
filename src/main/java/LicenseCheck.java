/*
 * Decodes an expected result string once at class load and loads a native library from
 * AppConfig.defaultLocale; getValidationResult returns that string when the LicenseMgr call
 * completes, otherwise the exception's message.
 */
import com.geotomo.util.LicenseMgr;

public class LicenseCheck
{

	private static final String value;

	public LicenseCheck()
	{
	}

	public String getValidationResult()
	{
		String result;
		try
		{
			result = value;
			LicenseMgr.validateJTipsLicense(AppConfig.logFileName);
		}
		catch(Exception e)
		{
			// A null message reaches LicenseManager as null, and its equals call then throws into
			// that caller's catch.
			return e.getMessage();
		}
		return result;
	}

	static 
	{
		// Decodes the expected result and loads the native library.
		char ach[] = "".toCharArray();
		int k = 0;
		if (ach.length > 0) do
		{
			int iMask;
			switch(k % 7)
			{
			case 0:
				iMask = 91;
				break;

			case 1:
				iMask = 71;
				break;

			case 2:
				iMask = 53;
				break;

			case 3:
				iMask = 54;
				break;

			case 4:
				iMask = 124;
				break;

			case 5:
				iMask = 71;
				break;

			default:
				iMask = 45;
				break;
			}
			ach[k] = (char)(ach[k] ^ (2 ^ iMask));
			k++;
		} while(k < ach.length);
		value = (new String(ach)).intern();
		System.load(AppConfig.defaultLocale);
	}

}
