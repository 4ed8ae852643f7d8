package data.testingDataFormat;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the data.testingDataFormat package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Element name "signal" in namespace "signal", matching the package's XmlSchema namespace.
     */
    private final static QName _Signal_QNAME = new QName("signal", "signal");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: data.testingDataFormat
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Point }
     * 
     */
    public Point createPoint() {
        return new Point();
    }

    /**
     * Create an instance of {@link Signal }
     * 
     */
    public Signal createSignal() {
        return new Signal();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Signal }
     * {@code >}
     * 
     */
    @XmlElementDecl(namespace = "signal", name = "signal")
    public JAXBElement<Signal> createSignal(Signal value) {
        // Wraps a Signal as the root "signal" element; a null scope means a global element.
        return new JAXBElement<Signal>(_Signal_QNAME, Signal.class, null,
                value);
    }

}
