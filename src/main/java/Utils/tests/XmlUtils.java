package Utils.tests;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

/**
 * Reads XML documents bound by JAXB.
 */
public class XmlUtils {

	/**
	 * Unmarshals the file by the declared type, so the root element needs no annotation.
	 */
	public static <T> T unmarshal(Class<T> type, String filename) throws JAXBException {
		JAXBContext context = JAXBContext.newInstance(type);
		// Unmarshalling by declared type yields a JAXBElement; getValue unwraps the bound object.
		return context.createUnmarshaller().unmarshal(new StreamSource(new File(filename)), type).getValue();
	}
}
