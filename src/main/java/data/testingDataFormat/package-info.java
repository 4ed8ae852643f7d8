/**
 * Binds every class in this package to the "signal" XML namespace with qualified elements.
 */
@XmlSchema(namespace = "signal", elementFormDefault = XmlNsForm.QUALIFIED)
package data.testingDataFormat;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
