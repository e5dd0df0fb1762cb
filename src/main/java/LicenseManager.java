/*
 * Works out whether the program is licensed and how many days remain, then turns that state into
 * display text. The constructor runs initLicense, which sets native library paths in AppConfig and
 * reads the license type from a data file. refresh then sends that type to one of three checks: a
 * cached validity period, the native checks in LicenseCheck and TipsLicenseCheck, or a
 * LicenseFile. Each check fills licenseValid, daysLeft, dateKnown and daysLeftAlt, which the text
 * getters and isActivated read afterwards.
 */
import java.util.Date;
import java.util.Hashtable;

public class LicenseManager
{

	private static final String strings[] = new String[47];
	private boolean jTipsLibReady;
	private boolean licenseLibReady;
	public String dataFilePath;
	public String licenseType;
	public Hashtable properties;
	public String statusMessage;
	public boolean licenseValid;
	public int daysLeft;
	public boolean dateKnown;
	public int daysLeftAlt;
	/**
	 * Starts true and only queryLicenseFile changes it, so for the other routes isActivated rests
	 * on licenseValid alone.
	 */
	private boolean activated;
	String key;

	public LicenseManager()
	{
		jTipsLibReady = false;
		licenseLibReady = false;
		dataFilePath = null;
		properties = null;
		statusMessage = null;
		licenseValid = false;
		daysLeft = -1;
		dateKnown = false;
		daysLeftAlt = -1;
		activated = true;
		key = null;
		// Exceptions from initLicense are swallowed, so the manager still builds with whatever
		// fields were set before the failure.
		try
		{
			initLicense();
			return;
		}
		catch(Exception exception) { return; }
	}

	private void initLicense()
	{
		String szKey = ImportOptionsDialog.getSharedValue();
		String szProductSuffix;
		if(key == null)
			key = AppConfig.productName;
		jTipsLibReady = HostInfo.propertyHasMarker();
		licenseLibReady = HostInfo.propertyHasAnyMarker();
		// Both paths are cleared first, so a library that is not ready leaves null for the
		// LicenseCheck or TipsLicenseCheck static block to load.
		AppConfig.defaultLocale = null;
		AppConfig.localeTag = null;
		szProductSuffix = SettingsUtil.directoryPath(SettingsUtil.directoryPath(AppConfig.language) + strings[3]);
		if(licenseLibReady)
			AppConfig.defaultLocale = SettingsUtil.directoryPath(szProductSuffix) + strings[45];
		// With both libraries ready and a shared value present, localeTag stays null.
		if(jTipsLibReady && (!licenseLibReady || szKey == null))
			AppConfig.localeTag = SettingsUtil.directoryPath(szProductSuffix) + strings[43];
		dataFilePath = SettingsUtil.directoryPath(AppConfig.tempPath) + strings[35];
		properties = null;
		licenseType = null;
		try
		{
			properties = TextDataFile.readTable(dataFilePath);
			licenseType = SettingsUtil.getString(properties, strings[14], (String)null);
		}
		catch(Exception exception)
		{
			// A read failure leaves licenseType null, so refresh reports strings[25] instead of
			// calling evaluate.
			properties = null;
			licenseType = null;
		}
		return;
	}

	public void refresh()
	{
		// Guards evaluate, which calls licenseType.equals.
		if(licenseType == null)
		{
			licenseValid = false;
			daysLeft = -1;
			dateKnown = false;
			statusMessage = strings[25];
		} else
		{
			evaluate();
		}
	}

	public void evaluate()
	{
		// The result fields are reset so each branch starts invalid and unknown; statusMessage
		// keeps any earlier text.
		licenseValid = false;
		daysLeft = -1;
		String szKey = ImportOptionsDialog.getSharedValue();
		dateKnown = false;
		daysLeftAlt = -1;
		if(licenseType.equals(strings[12]))
		{
			readCachedDays();
			return;
		}
		if(licenseType.equals(strings[46]))
		{
			checkNativeLicense();
			return;
		}
		queryLicenseFile();
		if(licenseValid)
			licenseType = strings[5];
		if(properties == null)
			properties = new Hashtable();
		if(licenseType != null)
		{
			properties.put(strings[44], licenseType);
			// With a shared value the entry stays; without one, setFlags runs and control falls
			// through to remove the entry just stored.
			if(szKey != null)
				return;
			PlayerControlPanel.setFlags(PlayerControlPanel.getFlags());
		}
		properties.remove(strings[44]);
	}

	private void readCachedDays()
	{
		String value = SettingsUtil.getString(properties, strings[34], (String)null);
		try
		{
			// Any failure, such as a missing map entry or an array shorter than two, gives -1.
			Date dates[] = (Date[])HostInfo.getValidityPeriods().get(value);
			daysLeft = (int)SettingsUtil.toDays(dates[1]);
		}
		catch(Exception exception)
		{
			daysLeft = -1;
		}
		// Zero counts as valid, so toDays 0 gives a valid license with 0 days, while -3 stays
		// invalid but is still copied into daysLeftAlt.
		if(daysLeft >= 0)
		{
			licenseValid = true;
			dateKnown = true;
		}
		daysLeftAlt = daysLeft;
	}

	private void checkNativeLicense()
	{
		String szKey = ImportOptionsDialog.getSharedValue();
		if(licenseLibReady)
			try
			{
				if(FileUtils.fileExists(AppConfig.defaultLocale))
				{
					LicenseCheck proc = new LicenseCheck();
					String result = proc.getValidationResult();
					// A match sets a fixed 50 days on both counters; a mismatch returns with the
					// values evaluate reset.
					if(result.equals(strings[39]))
					{
						licenseValid = true;
						dateKnown = true;
						daysLeft = 50;
						daysLeftAlt = 50;
					}
					return;
				} else
				{
					statusMessage = strings[10];
					return;
				}
			}
			catch(Exception exception)
			{
				statusMessage = strings[20];
				// Only without a shared value does a failure fall through to the second library.
				if(szKey != null)
					return;
			}
		if(jTipsLibReady)
			try
			{
				if(FileUtils.fileExists(AppConfig.localeTag))
				{
					TipsLicenseCheck proc2 = new TipsLicenseCheck();
					String result2 = proc2.getValidationResult();
					if(result2.equals(strings[4]))
					{
						licenseValid = true;
						dateKnown = true;
						daysLeft = 50;
						daysLeftAlt = 50;
					}
					return;
				} else
				{
					statusMessage = strings[20];
					return;
				}
			}
			catch(Exception exception1)
			{
				statusMessage = strings[20];
				if(szKey != null)
					return;
			}
		// Reached when no ready library returned normally, overwriting any earlier message.
		statusMessage = strings[41];
	}

	private void queryLicenseFile()
	{
		LicenseFile lc = new LicenseFile(SettingsUtil.directoryPath(AppConfig.dataPath) + strings[27], key, null, null);
		licenseValid = lc.isValid();
		dateKnown = lc.hasSupport();
		activated = lc.hostMatches;
		daysLeft = lc.getDaysRemaining();
		daysLeftAlt = lc.getSupportDaysRemaining();
	}

	public String getRemainingText()
	{
		if(licenseType != null && licenseType.equals(strings[8]) && !activated)
			return strings[24];
		if(daysLeft == -1)
			return strings[1];
		// Example: daysLeft -10 gives strings[38], then 10, then strings[17]; -365 still shows a
		// number and -366 gives strings[37].
		if(daysLeft < -365)
			return strings[37];
		else
			return (new StringBuilder(strings[38])).append(String.valueOf(-daysLeft)).append(strings[17]).toString();
	}

	public String getDaysText()
	{
		if(daysLeft == 0)
			return strings[29];
		if(daysLeft == 1)
			return strings[9];
		// Here -365 already gives the fixed text.
		if(daysLeft <= -365)
			return strings[21];
		else
			return (new StringBuilder(strings[30])).append(daysLeft).append(strings[13]).toString();
	}

	public String getAltRemainingText()
	{
		// Negatives come first: -1 is unknown, -365 or below is fixed text, others show the count
		// negated, so -4 shows 4.
		if(daysLeftAlt < 0)
			if(daysLeftAlt == -1)
				return strings[33];
			else
			if(daysLeftAlt <= -365)
				return strings[40];
			else
				return (new StringBuilder(strings[6])).append(String.valueOf(-daysLeftAlt)).append(strings[15]).toString();
		if(daysLeftAlt == 0)
			return strings[32];
		if(daysLeftAlt == 1)
			return strings[16];
		else
			return (new StringBuilder(strings[26])).append(daysLeftAlt).append(strings[0]).toString();
	}

	public String getPeriodText()
	{
		if(daysLeft == 0)
			return strings[36];
		if(daysLeft == 1)
			return strings[42];
		// Negatives other than 0 and 1 land here too, so -2 shows as -2.
		if(daysLeft < 365)
			return (new StringBuilder(strings[2])).append(daysLeft).append(strings[13]).toString();
		else
			return strings[19];
	}

	public String getAltPeriodText()
	{
		if(daysLeftAlt < 0)
			if(daysLeftAlt == -1)
				return strings[11];
			else
			if(daysLeftAlt <= -365)
				return strings[22];
			else
				return (new StringBuilder(strings[23])).append(String.valueOf(-daysLeftAlt)).append(strings[17]).toString();
		if(daysLeftAlt == 0)
			return strings[31];
		if(daysLeftAlt == 1)
			return strings[18];
		if(daysLeftAlt < 365)
			return (new StringBuilder(strings[7])).append(daysLeftAlt).append(strings[13]).toString();
		else
			return strings[28];
	}

	static 
	{
		// Decodes the string table from two packed sources; each entry is preceded by its length.
		String szSrc = "";
		int iTemp = szSrc.length();
		int iPartLength = 5;
		int i = -1;
		int iKey = 127;
		boolean bLastSource = false;
		int j = 0;
		while(iTemp > 0)
		{
			// i starts at -1 so i++ reaches the first data char; a part covering 0 to 5 leaves i
			// at 5, charAt(5) gives the next length, and the next i++ skips it.
			i++;
			char ach[] = szSrc.substring(i, i + iPartLength).toCharArray();
			int l = 0;
			do
			{
				int iMask;
				switch(l % 7)
				{
				case 0:
					iMask = 77;
					break;

				case 1:
					iMask = 76;
					break;

				case 2:
					iMask = 86;
					break;

				case 3:
					iMask = 20;
					break;

				case 4:
					iMask = 25;
					break;

				case 5:
					iMask = 104;
					break;

				default:
					iMask = 49;
					break;
				}
				// Each char is XORed with iKey ^ the mask picked by its position mod 7.
				ach[l] = (char)(ach[l] ^ (iKey ^ iMask));
				l++;
			} while(l < ach.length);
			strings[j++] = (new String(ach)).intern();
			i += iPartLength;
			if(i < iTemp)
			{
				iPartLength = szSrc.charAt(i);
				continue;
			}
			// After the first source ends, the second starts with length 18 and key 13, and the
			// loop ends with it.
			if(bLastSource)
				break;
			szSrc = "";
			iTemp = szSrc.length();
			iPartLength = 18;
			i = -1;
			iKey = 13;
			bLastSource = true;
		}
	}

	/** Whether the program's features are kept to an activated licence; nothing lifts the limit. */
	public boolean limited = true;

	public boolean isActivated()
	{
		// Requires a valid result and, if queryLicenseFile ran, a matching host.
		return licenseValid && activated;
	}
}
