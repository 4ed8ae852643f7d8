/*
 * A regex used to select result files, paired with the name of the page written for them; the
 * no-arg constructor and setters let it be filled one property at a time, as a bean.
 */
package testing.classificators.view;

public class Value {

	protected String filename;
	protected String value;
	
	public Value() {
		
	}

	public Value(String value, String filename) {
		this.value = value;
		this.filename = filename;
	}

	@Override
	public String toString() {
		return "Value [value=" + value + ", filename=" + filename + "]";
	}

	public final String getFilename() {
		return filename;
	}

	public final String getValue() {
		return value;
	}

	public final void setFilename(String filename) {
		this.filename = filename;
	}

	public final void setValue(String value) {
		this.value = value;
	}
}
