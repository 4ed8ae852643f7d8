package testing.xmlCfg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for dataFilesNameList complex type.
 * 
 * <pre>
 * &lt;complexType name="dataFilesNameList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataFilesNameList", propOrder = {
    "name"
})
public class DataFilesNameList {

    // Null until unmarshalling fills it or getName is first called.
    protected List<String> name;

    /**
     * Gets the live list of the name elements.
     */
    public List<String> getName() {
        // An absent element gives an empty list rather than null, and the returned list is the
        // field itself, so changes to it are what gets marshalled.
        if (name == null) {
            name = new ArrayList<String>();
        }
        return this.name;
    }

}
