package testing.xmlCfg;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the testing.xmlCfg package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Namespace and local name must match the schema's root element, or unmarshalling a
     * configuration document cannot map the root to this type.
     */
    private final static QName _Configuration_QNAME = new QName("runnerCfg", "configuration");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: testing.xmlCfg
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Configuration }
     * 
     */
    public Configuration createConfiguration() {
        // Plain construction; every field starts as null or 0 until set.
        return new Configuration();
    }

    /**
     * Create an instance of {@link DataFilesNameList }
     * 
     */
    public DataFilesNameList createDataFilesNameList() {
        return new DataFilesNameList();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Configuration }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "runnerCfg", name = "configuration")
    public JAXBElement<Configuration> createConfiguration(Configuration value) {
        // Wraps a Configuration as the root element so it can be marshalled; the type alone has no
        // XmlRootElement. The null scope marks it as a global declaration.
        return new JAXBElement<Configuration>(_Configuration_QNAME, Configuration.class, null, value);
    }

}
