/*
 * StringTemplate renderer that formats attributes using the template's format string as a
 * DecimalFormat pattern, falling back to toString when no format is given.
 */
package testing.classificators;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.antlr.stringtemplate.AttributeRenderer;

public class DynamicNumberFormat implements AttributeRenderer {

	@Override
	public String toString(Object value) {
		return value.toString();
	}

	@Override
	public String toString(Object value, String format) {
		NumberFormat nf = new DecimalFormat(format);
		return nf.format(value);
	}

}
