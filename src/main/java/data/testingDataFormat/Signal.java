package data.testingDataFormat;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for signal complex type.
 * 
 * <pre>
 * &lt;complexType name="signal">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="point" type="{signal}point" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "signal", propOrder = { "point" })
public class Signal {

    // Stays null until getPoint first runs, when no point element set it.
    protected List<Point> point;

    /**
     * Gets the live list of the point elements.
     */
    public List<Point> getPoint() {
        // Created on first access, so a signal without point elements gives an empty list rather
        // than null.
        if (point == null) {
            point = new ArrayList<Point>();
        }
        // The list itself is returned and there is no setter, so callers add points to it
        // directly.
        return this.point;
    }

}
