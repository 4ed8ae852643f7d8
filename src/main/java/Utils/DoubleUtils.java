package Utils;

import Utils.tests.NumberLocale;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class DoubleUtils {

	/**
	 * Returns the instance of {@link NumberFormat} used for parsing the number
	 * based on the presence of the '%' character in the input number string.
	 * 
	 * @param number
	 * @return
	 */
	public static NumberFormat getNumberFormat(final String number) {
		// The locale is chosen from the text of the number itself, before the format is picked.
		Locale locale = NumberLocale.getLocaleForNumber(number);

		// A '%' sign switches to the percent format, so "50%" parses as 0.5.
		if (number.contains("%")) {
			return NumberFormat.getPercentInstance(locale);
		}

		return NumberFormat.getNumberInstance(locale);
	}

	public static Number getNumber(final String number) throws ParseException {
		// NumberFormat.parse reads as much of the string as forms a number and ignores trailing
		// characters; it throws ParseException only when nothing at the start can be parsed.
		return getNumberFormat(number).parse(number);
	}

	/**
	 * Parses the given string into a double number intance according to
	 * {@link #getNumberFormat(String)} method.
	 * 
	 * @param number
	 * @return
	 */
	public static double getDouble(final String number) throws ParseException {
		return getNumber(number).doubleValue();
	}

}
