/*
 * Mirrors LicenseCheck with its own mask table and key: decodes an expected string once at class
 * load, loads the native library at AppConfig.localeTag, and returns that string when the
 * LicenseMgr call completes, otherwise the exception message.
 */
import com.geotomo.util.LicenseMgr;

public class TipsLicenseCheck
{

	private static final String value;

	public TipsLicenseCheck()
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
				iMask = 114;
				break;

			case 1:
				iMask = 68;
				break;

			case 2:
				iMask = 63;
				break;

			case 3:
				iMask = 2;
				break;

			case 4:
				iMask = 127;
				break;

			case 5:
				iMask = 100;
				break;

			default:
				iMask = 110;
				break;
			}
			// Each char is XORed with 69 ^ the mask picked by its position mod 7.
			ach[k] = (char)(ach[k] ^ (69 ^ iMask));
			k++;
		} while(k < ach.length);
		value = (new String(ach)).intern();
		System.load(AppConfig.localeTag);
	}

}
