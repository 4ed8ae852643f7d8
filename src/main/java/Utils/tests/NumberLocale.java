/*
 * Maps a decimal separator to a Locale, and picks a number's separator as whichever of '.' or ','
 * occurs last in it.
 */
package Utils.tests;

import java.util.Locale;

public class NumberLocale {
	public static Locale getLocale(String decimalSeparator) {
		Locale loc = null;
		
		if(".".equals(decimalSeparator)) {
			loc = Locale.US;
		}
		else if(",".equals(decimalSeparator)) {
			loc = Locale.GERMAN;
		}
		else {
			// Any separator other than "." or ",", including null, is rejected here.
			throw new IllegalArgumentException("Decimal separator should be '.' or ','!");
		}
		
		return loc;
	}
	
	public static String getNumberDecimalSeparator(String number) {
		int pointPos = number.lastIndexOf('.');
		int commaPos = number.lastIndexOf(',');
		
		// For "1,234.5" the point at index 5 beats the comma at 1, giving ".". If neither
		// character is present, both are −1 and "," is returned.
		if(pointPos > commaPos) 
			return ".";
		
		return ",";
	}
	
	public static Locale getLocaleForNumber(String number) {
		String separator = getNumberDecimalSeparator(number);
		return NumberLocale.getLocale(separator);
	}
}
