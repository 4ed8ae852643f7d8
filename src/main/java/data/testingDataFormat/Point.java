package data.testingDataFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for point complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="point">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="x" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="y" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="max" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="min" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "point")
public class Point {

    /**
     * Every field is a nullable XML attribute; an absent attribute stays null.
     */
    @XmlAttribute
    protected Double x;
    @XmlAttribute
    protected Double y;
    @XmlAttribute
    protected Boolean max;
    @XmlAttribute
    protected Boolean min;

    /**
     * Gets the value of the x property.
     * 
     * @return possible object is {@link Double }
     * 
     */
    public Double getX() {
        return x;
    }

    /**
     * Sets the value of the x property.
     * 
     * @param value
     *            allowed object is {@link Double }
     * 
     */

    public void setX(Double value) {
        this.x = value;
    }

    /**
     * Gets the value of the y property.
     * 
     * @return possible object is {@link Double }
     * 
     */
    public Double getY() {
        return y;
    }

    /**
     * Sets the value of the y property.
     * 
     * @param value
     *            allowed object is {@link Double }
     * 
     */
    public void setY(Double value) {
        this.y = value;
    }

    /**
     * Gets the value of the max property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isMax() {
        // An absent max attribute reads as false, so callers never see null here.
        if (max == null) {
            return false;
        } else {
            return max;
        }
    }

    /**
     * Sets the value of the max property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setMax(Boolean value) {
        this.max = value;
    }

    /**
     * Gets the value of the min property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public boolean isMin() {
        // An absent min attribute reads as false as well.
        if (min == null) {
            return false;
        } else {
            return min;
        }
    }

    /**
     * Sets the value of the min property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setMin(Boolean value) {
        this.min = value;
    }

}
