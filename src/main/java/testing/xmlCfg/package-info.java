/**
 * Puts this package's XML elements, including local children such as logpath, in the runnerCfg
 * namespace.
 */
@XmlSchema(namespace = "runnerCfg", elementFormDefault = XmlNsForm.QUALIFIED)
package testing.xmlCfg;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
