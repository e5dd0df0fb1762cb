/*
 * Reads a license file, decrypts it entry by entry, picks out the license line and the key entry
 * that starts with the user's key, and works out whether the key, the host or user binding, and
 * the license and support dates hold. The constructor first sets every field to a failing default
 * and then calls load. load fills the fields and ends by building the license message and then the
 * support message, since both builders read the flags load has just set. isValid, hasSupport and
 * the day getters only read those results afterwards.
 */
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LicenseFile
{

	PasswordCipher cipher;
	/**
	 * placeholder marks any field the file did not supply; load compares the date fields against
	 * it to decide whether to parse them at all.
	 */
	String keyPrefix, keySuffix, placeholder;

	public String licenseType, product, boundHost, boundUser;
	String hostId, userId;
	String key, licenseId, licenseEndDate, supportEndDate;
	public long daysRemaining, supportDaysRemaining;
	/**
	 * expired starts true so a file that never loads counts as invalid; load resets it to false
	 * before the date check.
	 */
	boolean keyMatches, hostMatches, expired, supportExpired;
	public String licenseMessage, supportMessage;

	public LicenseFile(String licenseFileName, String usersKey, String usersHostName, String usersName)
	{
		cipher = new PasswordCipher(decodedStrings[0]);
		keyPrefix = "";
		keySuffix = "";
		placeholder = decodedStrings[12];
		licenseType = null;
		product = null;
		SignalSmoother2.getKey();
		this.boundHost = null;
		this.boundUser = null;
		this.hostId = null;
		this.userId = null;
		this.key = null;
		this.licenseId = null;
		this.licenseEndDate = null;
		this.supportEndDate = null;
		this.daysRemaining = -1;
		this.supportDaysRemaining = -1;
		this.keyMatches = false;
		this.hostMatches = false;
		this.expired = true;
		this.supportExpired = true;
		this.licenseMessage = null;
		this.supportMessage = null;

		this.hostId = usersHostName;
		this.userId = usersName;
		// Any exception thrown inside load replaces both messages with the failure texts; fields
		// that load set before the throw keep their values.
		try
		{
			load(licenseFileName, usersKey);
		} catch (Exception e)
		{
			this.licenseMessage = (new StringBuilder(decodedStrings[15])).append(usersKey).toString();
			this.supportMessage = decodedStrings[9];
		}

		if (!DataSeries.isQuiet())
		{
			SignalSmoother2.setKey("");
		}
	}

	public void load(String licenseFileName, String usersKey)
	{
		String str = SignalSmoother2.getKey();
		File licenseFile = new File(licenseFileName);

		// A missing file returns before any flag changes, so the constructor defaults keep isValid
		// false.
		if (!licenseFile.exists())
		{
			this.licenseMessage = decodedStrings[21];
			this.supportMessage = decodedStrings[20];
			return;
		}

		int len = (int) licenseFile.length();
		byte[] licenseFileBytes = null;

		// Read errors are swallowed; if the stream never opened, the buffer stays null and the
		// String constructor below throws, which the constructor's catch handles.
		try
		{
			FileInputStream fis = new FileInputStream(licenseFile);
			licenseFileBytes = new byte[len];
			fis.read(licenseFileBytes);

			fis.close();
			fis = null;
		} catch (Exception e)
		{
		}

		String[] licenseFileObscuredContents = (new String(licenseFileBytes)).split("");
		String[] licenseFileDecryptedContents = new String[licenseFileObscuredContents.length];

		for (int i = 0; i < licenseFileObscuredContents.length; i++)
		{
			// Every entry is decrypted with the cipher that was keyed from table entry 0.
			licenseFileDecryptedContents[i] = cipher.decrypt(licenseFileObscuredContents[i]);
		}

		// Entry 13 ends with the two-digit index of the license line; 99 redirects to the index stored in entry 28
		String[] indexEntry = (licenseFileDecryptedContents[13]).split("");
		int licenseLine = Integer.valueOf(indexEntry[0].substring(indexEntry[0].length() - 2));
		if (licenseLine == 99)
		{
			indexEntry = (licenseFileDecryptedContents[28]).split("");
			licenseLine = Integer.valueOf(indexEntry[0].substring(indexEntry[0].length() - 2));
		}

		String[] licenseSplit = licenseFileDecryptedContents[licenseLine].split("");
		// The license line has nine fields; a shorter line trips the index exception and gets the
		// placeholder for each missing field.
		String[] licenseDecrypted = new String[9];

		// Missing fields are filled with the placeholder
		for (int i = 0; i < licenseDecrypted.length; i++)
		{
			try
			{
				licenseDecrypted[i] = licenseSplit[i];
			} catch (Exception e)
			{
				licenseDecrypted[i] = placeholder;
			}
		}

		this.licenseId = licenseDecrypted[0];
		this.product = licenseDecrypted[1];
		this.licenseType = licenseDecrypted[2];

		String lastProp = licenseDecrypted[3];
		// Field 3 holds a host, optionally followed by a user after a separator; an empty host
		// part becomes null so that only the user binding can match.
		if (lastProp.contains(""))
		{
			int separatorIndex = lastProp.indexOf("");
			this.boundHost = lastProp.substring(0, separatorIndex);
			if (this.boundHost.equals(""))
			{
				this.boundHost = null;
			}
			this.boundUser = lastProp.substring(separatorIndex + 1);
		} else
		{
			this.boundHost = licenseDecrypted[3];
			this.boundUser = null;
		}

		this.key = placeholder;
		// The id read from field 0 is discarded here; only a matching key entry sets licenseId
		// again.
		this.licenseId = placeholder;
		this.licenseEndDate = placeholder;
		this.supportEndDate = placeholder;

		// Remaining fields are key entries: key, license id, license end date, support end date
		for (int i = 4; i < licenseDecrypted.length; i++)
		{
			String keyLicenseId = licenseDecrypted[i];

			// startsWith also accepts longer keys, e.g. "AB" matches an entry "ABC…". The exact
			// comparison happens later, against the key part. An entry with all four parts ends
			// the loop; a shorter one may let later entries overwrite it, depending on getKey's
			// result.
			if (keyLicenseId.startsWith(usersKey) && keyLicenseId.contains(""))
			{
				String[] keyParts = keyLicenseId.split(decodedStrings[11]);
				this.key = keyParts[0];
				try
				{
					this.licenseId = keyParts[1];
				} catch (Exception e)
				{
					this.licenseId = placeholder;
				}

				try
				{
					this.licenseEndDate = keyParts[2];
				} catch (Exception e)
				{
					this.licenseEndDate = placeholder;
				}

				try
				{
					this.supportEndDate = keyParts[3];
					break;
				} catch (Exception e)
				{
					this.supportEndDate = placeholder;
					if (str != null)
					{
						break;
					}
				}
			}
		}

		// With no matching entry the key stays the placeholder, so keyMatches is false unless the
		// user's key equals it.
		this.keyMatches = this.key.equals(usersKey);
		this.hostMatches = false;
		if (this.boundHost != null)
		{
			// The host check is case-insensitive and falls back to the local host name when the
			// caller gave none.
			if (hostId == null)
			{
				hostId = HostInfo.getLocalHostName();
			}

			if (boundHost.equalsIgnoreCase(hostId))
			{
				this.hostMatches = true;
			}
		}
		if (!this.hostMatches)
		{
			if (boundUser != null)
			{
				// The user binding is tried only when the host did not match, and it compares
				// against the system user name, replacing the name passed to the constructor.
				userId = HostInfo.getUserName();
				if (boundUser.equalsIgnoreCase(userId))
				{
					this.hostMatches = true;
				}
			}
		}

		Date endDate;
		long dateDiff;

		this.daysRemaining = -1;
		this.expired = false;
		// A placeholder end date means no expiry: expired stays false and daysRemaining stays -1.
		if (!this.licenseEndDate.equalsIgnoreCase(placeholder))
		{
			SimpleDateFormat licenseEndDateFormat = new SimpleDateFormat(decodedStrings[10], Locale.ENGLISH);

			try
			{
				endDate = licenseEndDateFormat.parse(this.licenseEndDate);
				Date now = new Date();
				dateDiff = endDate.getTime() - now.getTime();
				// There are 86400000 ms in a day, and integer division truncates toward zero: 36
				// hours left gives 1, and 12 hours past gives 0, which is not expired.
				daysRemaining = dateDiff / 86400000;
				this.expired = this.daysRemaining < 0;
			} catch (Exception e)
			{
				this.daysRemaining = -1;
				this.expired = true;
			}
		}

		this.supportDaysRemaining = -1;
		this.supportExpired = false;
		if (!this.supportEndDate.equalsIgnoreCase(placeholder))
		{
			// A support date that fails to parse leaves -1 days and supportExpired false.
			SimpleDateFormat supportEndDateFormat = new SimpleDateFormat(decodedStrings[6], Locale.ENGLISH);

			try
			{
				endDate = supportEndDateFormat.parse(this.supportEndDate);
				Date now = new Date();
				dateDiff = endDate.getTime() - now.getTime();
				supportDaysRemaining = dateDiff / 86400000;
				this.supportExpired = this.supportDaysRemaining < 0;
			} catch (Exception e)
			{
			}
		}

		this.buildLicenseMessage(usersKey);
		this.buildSupportMessage(usersKey);
	}

	public boolean isValid()
	{
		return this.keyMatches && this.hostMatches && !this.expired;
	}

	public boolean hasSupport()
	{
		// The result rests on the day count, not on supportExpired, so a missing support date
		// gives no support.
		return this.supportDaysRemaining >= 0;
	}

	public int getDaysRemaining()
	{
		// The long day count is narrowed to int.
		return (int) this.daysRemaining;
	}

	public int getSupportDaysRemaining()
	{
		return (int) this.supportDaysRemaining;
	}

	private void buildLicenseMessage(String usersKey)
	{
		String str = SignalSmoother2.getKey();
		this.licenseMessage = decodedStrings[18];

		// The checks run in priority order (key, then host, then expiry), and the first one that
		// fails picks the message.
		if (!this.keyMatches)
		{
			this.licenseMessage = (new StringBuilder(decodedStrings[24])).append(usersKey)
					.append(decodedStrings[3]).toString();
			return;
		}

		if (!this.hostMatches)
		{
			this.licenseMessage = decodedStrings[23];
			return;
		}

		if (this.expired)
		{
			// A value of -1 marks an unreadable date and below -365 marks one long past. When
			// getKey returned null, these early returns are skipped and the day-count message
			// replaces them. The count's sign is flipped, so -10 shows as 10.
			if (this.daysRemaining == -1)
			{
				this.licenseMessage = decodedStrings[26];
				if (str != null)
				{
					return;
				}
			}
			if (this.daysRemaining < -365)
			{
				this.licenseMessage = decodedStrings[25];
				if (str != null)
				{
					return;
				}
			}
			this.licenseMessage = (new StringBuilder(decodedStrings[13])).append(
					String.valueOf(-this.daysRemaining)).append(decodedStrings[2]).toString();
		}
	}

	private void buildSupportMessage(String usersKey)
	{
		String str = SignalSmoother2.getKey();
		this.supportMessage = decodedStrings[8];
		// The expired branch mirrors the license one. After it, the thresholds are tested in
		// order: 0 days, 1 day, then any count up to 30, which is shown in the text. Above 30 the
		// default text is used.
		if (this.supportExpired)
		{
			if (this.supportDaysRemaining == -1)
			{
				this.supportMessage = decodedStrings[5];
				if (str != null)
				{
					return;
				}
			}
			if (this.supportDaysRemaining < -365)
			{
				this.supportMessage = decodedStrings[16];
				if (str != null)
				{
					return;
				}
			}
			this.supportMessage = (new StringBuilder(decodedStrings[17]))
					.append(String.valueOf(-this.supportDaysRemaining)).append(decodedStrings[22])
					.toString();
			if (str != null)
			{
				return;
			}
		}

		if (this.supportDaysRemaining == 0)
		{
			this.supportMessage = decodedStrings[19];
			if (str != null)
			{
				return;
			}
		}
		if (this.supportDaysRemaining == 1)
		{
			this.supportMessage = decodedStrings[1];
			if (str != null)
			{
				return;
			}
		}
		if (this.supportDaysRemaining <= 30)
		{
			this.supportMessage = (new StringBuilder(decodedStrings[4])).append(String.valueOf(this.supportDaysRemaining))
					.append(decodedStrings[14]).toString();
			if (str != null)
			{
				return;
			}
		}

		this.supportMessage = decodedStrings[7];
	}

	/**
	 * The table is filled once by the static initializer, before any constructor runs.
	 */
	private static final String[] decodedStrings;

	// Both blocks hold length-prefixed segments; the first segment length is fixed
	private static String[] decodeStrings(String[] strs)
	{
		int n = 0;

		String data = "";
		int len = "".length();
		char cCR = 15;
		int off = -1;
		while (len > 0)
		{
			off++;
			strs[n++] = decodeSegment(data.substring(off, off + cCR), 110);
			off = off + cCR;
			if (off >= len)
			{
				break;
			}
			cCR = data.charAt(off);
		}

		data = "";
		len = "".length();
		cCR = '(';
		off = -1;
		if (len == 0) return strs;
		while (true)
		{
			off++;
			strs[n++] = decodeSegment(data.substring(off, off + cCR), 106);
			off = off + cCR;
			if (off >= len)
			{
				return strs;
			}
			cCR = data.charAt(off);
		}
	}

	private static String decodeSegment(String str, int dec)
	{
		// Each character is XORed with dec XOR a mask that cycles through seven values by
		// position. The input must be non-empty, because the do-while touches index 0 before
		// testing the length.
		char[] chars = str.toCharArray();
		int k = 0;
		do
		{
			int mask;
			switch (k % 7)
			{
			case 0:
				mask = 56;
				break;
			case 1:
				mask = 34;
				break;
			case 2:
				mask = 14;
				break;
			case 3:
				mask = 48;
				break;
			case 4:
				mask = 8;
				break;
			case 5:
				mask = 70;
				break;
			default:
				mask = 7;
				break;
			}
			chars[k] = (char) (chars[k] ^ (dec ^ mask));
			k++;
		} while (k < chars.length);

		return (new String(chars)).intern();
	}

	static
	{
		// The table has 27 slots, indexed directly throughout the class.
		decodedStrings = decodeStrings(new String[27]);
	}
}
